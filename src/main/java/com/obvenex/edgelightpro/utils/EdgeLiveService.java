package com.obvenex.edgelightpro.utils;

/** The second video live wallpaper (magical-border wallpapers): it plays the stored video the same way. */
public class EdgeLiveService extends LiveWallpaperService {
}
