/*
 * Holds a title string and an image path string as private fields.
 */
package cn.belreren.etao.bean;

public final class ShareData {
    private String title;
    private String imagePath;

}
