package com.vivo.mobilead.listener;

/** An ad view that tells the click report how it looked when clicked: alphas, positions and covered areas. */
public interface AdClickListener {
    String getAdAreaCover();

    String getCloseAreaCover();

    int getCloseAlpha();

    String getAdAlpha();

    String getBtnAlpha();

    String getAdCoordinate();

    String getCloseCoordinate();

    String getBtnCoordinate();
}
