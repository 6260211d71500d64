/*
 * Ad views implement this so click reports can collect the alpha, coordinates and area cover of
 * their parts, mostly as strings. The three component-info methods default to null, so a view
 * overrides only those it can describe, and callers must handle null.
 */
package com.vivo.mobilead.listener;

import org.json.JSONArray;
import org.json.JSONObject;

/** An ad view that tells the click reports where its parts are and how visible they are. */
public interface AdClickListener {
    String getAdAlpha();

    String getBtnAlpha();

    /**
     * Unlike the other two alpha getters, the close button's alpha is an int, not a string.
     */
    int getCloseAlpha();

    String getAdCoordinate();

    String getBtnCoordinate();

    String getCloseCoordinate();

    String getAdAreaCover();

    String getCloseAreaCover();

    /** The ad part's own description, if the view has one. */
    default JSONObject getAdCompntInfo() {
        return null;
    }

    /** The buttons' descriptions, if the view has them. */
    default JSONArray getBtnCompntInfos() {
        return null;
    }

    /** The close button's description, if the view has one. */
    default JSONObject getCloseCompntInfo() {
        return null;
    }
}
