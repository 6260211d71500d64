/*
 * A plain holder of public fields, mostly strings. Everything starts null except status, which
 * starts at 0.
 */
package com.vivo.mobilead.player;

/** What a player's play-duration report carries: the ad, where it showed, and how far it played. */
public class ReportParams {
    public String ad;
    public String source;
    public String scene;
    public String position;
    public int status;
    public String duration;
    public String progress;
    public String extra;
    public String token;
}
