package com.obvenex.edgelightpro.utils;

/** Live wallpaper named by HomeActivity; its engine draws nothing yet (its job is written by a later issue). */
public class EdgeLiveService extends android.service.wallpaper.WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
