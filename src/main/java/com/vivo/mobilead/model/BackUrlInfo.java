/*
 * Holds an immutable pair of back url and button name. Because the class is Serializable, it can
 * be put in an Intent extra or a Bundle.
 */
package com.vivo.mobilead.model;

import java.io.Serializable;

/** The url that brings the user back to the host app after a deep link, and its button's name. */
public class BackUrlInfo implements Serializable {
    private final String backUrl;
    private final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getBtnName() {
        return btnName;
    }
}
