package com.vivo.mobilead.listener;

import org.json.JSONArray;
import org.json.JSONObject;

/** An ad view that also describes its parts (the ad, its buttons, its close button) for the click report. */
public interface ClickAreaProvider extends AdClickListener {
    JSONObject getAdCompntInfo();

    JSONArray getBtnCompntInfos();

    JSONObject getCloseCompntInfo();
}
