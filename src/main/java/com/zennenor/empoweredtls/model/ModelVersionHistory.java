/*
 * Read-only record of one app release. It is Serializable so Java serialization can store or pass
 * it whole.
 */
package com.zennenor.empoweredtls.model;

import java.io.Serializable;

public class ModelVersionHistory implements Serializable {
    private String versionCode;
    private String versionName;
    /**
     * priorityLevel is an int that reads 0 when unset. versionCode is text, so comparing codes
     * numerically needs a parse first.
     */
    private int priorityLevel;
    private String releaseNote;
    private String appLink;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getAppLink() {
        return appLink;
    }
}
