/*
 * Holds the fields produced for one scan: a message, a parameter object, a scene, a text and an
 * int type. Each field has a getter and setter and starts as null, or 0 for type.
 */
package cn.belreren.etao.bean.home;

/**
 * 功能描述: 扫描结果Bean
 */
public final class ScanBean {
    private String message;

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String str) {
        message = str;
    }

    private ParaBean para;

    public final ParaBean getPara() {
        return para;
    }

    public final void setPara(ParaBean paraBean) {
        para = paraBean;
    }

    private String scene;

    public final String getScene() {
        return scene;
    }

    public final void setScene(String str) {
        scene = str;
    }

    private String text;

    public final String getText() {
        return text;
    }

    public final void setText(String str) {
        text = str;
    }

    /**
     * Scene is a string but type is an int. An unset type reads as 0.
     */
    private int type;

    public final int getType() {
        return type;
    }

    public final void setType(int i) {
        type = i;
    }
}
