/*
 * Groups image entries under a day label: each group holds a day string and a list of entries,
 * each with an int creation time, an image id and a path. The list is null until set, and nothing
 * sorts entries or checks that their times fall on the stated day.
 */
package cn.belreren.etao.bean.product;

import java.util.List;

public class SearchPictureHistoryBean {

    private String day;
    private List<SearchImgListBean> searchImgList;

    public String getDay() {
        return day;
    }

    public List<SearchImgListBean> getSearchImgList() {
        return searchImgList;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setSearchImgList(List<SearchImgListBean> searchImgList) {
        this.searchImgList = searchImgList;
    }

    public static class SearchImgListBean {

        private int createTime;
        private String imgId;
        private String path;

        public int getCreateTime() {
            return createTime;
        }

        public String getImgId() {
            return imgId;
        }

        public String getPath() {
            return path;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
