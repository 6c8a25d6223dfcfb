/*
 * Serializable holder for version data: a download url, a force update value, an update log and a
 * version number, all kept as strings.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {
    private String url;
    /**
     * forceUpdate is a String, not a boolean, so callers compare its text; this class does not
     * interpret it.
     */
    private String forceUpdate;
    private String updateLog;
    private String versionNo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

}
