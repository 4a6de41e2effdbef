/*
 * Holds three strings, icon, text and tip, with final accessors in a final class, so neither the
 * class nor its methods can be overridden; each field is null until set.
 */
package cn.belreren.etao.bean.product;

public final class PromisesBean {
    private String icon;
    private String text;
    private String tip;

    public final String getIcon() {
        return icon;
    }

    public final String getText() {
        return text;
    }

    public final String getTip() {
        return tip;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }
}
