package com.zendaro.assets;

/**
 * Sizes in world units and timings in seconds shared by the screens and the table.
 */
public final class GameConstants {
    public static final int screenWidth = 800;
    public static final int screenHeight = 480;
    // A tile stands upright, so it is tileHeight wide and tileWidth tall.
    public static final int tileWidth = 60;
    public static final int tileHeight = 40;
    // Seconds a computer seat's tile flies, and seconds between its decisions.
    public static final float tileMoveDuration = 0.5f;
    public static final float decisionInterval = 1f;
    // Where the ranking is posted; a run points it at the ranking server with -Drank.url=...
    public static String rankUrl = System.getProperty("rank.url", "https://game-server.example/api/point");
}
