/*
 * Pairs a content string with an int id; setters return this so calls chain, e.g. new
 * SearchData().setId(3).setContent("a") gives id 3 and content "a".
 */
package cn.belreren.etao.bean.product;

public class SearchData {

    private String content;
    private int id;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public SearchData setContent(String content) {
        this.content = content;
        return this;
    }

    public SearchData setId(int id) {
        this.id = id;
        return this;
    }
}
