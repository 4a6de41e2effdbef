/*
 * Pairs an int code with one entry taken from the launch banner response.
 */
package cn.belreren.etao.bean.home;

public final class LaunchBannerBean {
    private int code;

    public final int getCode() {
        return code;
    }

    public final void setCode(int i) {
        code = i;
    }

    /**
     * Stays null until setPara is called. The code field does not change that.
     */
    private ListBean para;

    public final ListBean getPara() {
        return para;
    }

    public final void setPara(ListBean listBean) {
        para = listBean;
    }
}
