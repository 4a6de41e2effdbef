/*
 * Holds one notice as mutable fields for a count, a scene, content, an image url and a title, each
 * with a getter and setter and no validation.
 */
package cn.belreren.etao.bean.message;

public final class NoticeBean {

    /**
     * Primitive int, so an unset count reads 0 rather than null.
     */
    private int count;
    private String scene;
    private String content;
    private String imgurl;
    private String title;

    /**
     * Explicit no-argument constructor, so all string fields start null.
     */
    public NoticeBean() {
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getScene() {
        return scene;
    }

    public String getTitle() {
        return title;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
