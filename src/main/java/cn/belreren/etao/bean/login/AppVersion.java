/*
 * Describes one app release: a display version, a numeric version code, an update title and text,
 * a force flag, a package size and a download address. It also holds a list of earlier releases of
 * the same type, so one instance can carry a whole release history.
 */
package cn.belreren.etao.bean.login;

import java.util.List;

public final class AppVersion {
    private String version;
    /**
     * Defaults to 0 when never set, so an unset code compares lower than any positive code.
     */
    private int versionCode;
    private String updataTitle;
    private String updataInfo;
    /**
     * Defaults to false, and its getter is named getForce rather than isForce.
     */
    private boolean force;
    /**
     * Kept as text as given, with no parsing into a number.
     */
    private String apkSize;
    private String apkURL;
    /**
     * Each history entry is itself an AppVersion and may carry its own histories list. Nothing
     * here limits that nesting depth, and the field is null until set.
     */
    private List<AppVersion> histories;

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final int getVersionCode() {
        return versionCode;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final String getUpdataTitle() {
        return updataTitle;
    }

    public final void setUpdataTitle(String updataTitle) {
        this.updataTitle = updataTitle;
    }

    public final String getUpdataInfo() {
        return updataInfo;
    }

    public final void setUpdataInfo(String updataInfo) {
        this.updataInfo = updataInfo;
    }

    public final boolean getForce() {
        return force;
    }

    public final void setForce(boolean force) {
        this.force = force;
    }

    public final String getApkSize() {
        return apkSize;
    }

    public final void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public final String getApkURL() {
        return apkURL;
    }

    public final void setApkURL(String apkURL) {
        this.apkURL = apkURL;
    }

    public final List<AppVersion> getHistories() {
        return histories;
    }

    public final void setHistories(List<AppVersion> histories) {
        this.histories = histories;
    }
}
