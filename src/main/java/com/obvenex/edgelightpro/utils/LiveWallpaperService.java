/*
 * Each engine owns one MediaPlayer tied to its surface: it is built and started when the surface
 * is created, paused or resumed with visibility, and released when the surface goes away. The path
 * is read again on every surface creation, so a newly stored video plays on the next surface.
 */
package com.obvenex.edgelightpro.utils;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;

import config.AppConstants;

/** Live wallpaper that plays the downloaded video stored under SELECTED_VIDEO_WALLPAPER_PATH, looping, on its surface. */
public class LiveWallpaperService extends android.service.wallpaper.WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public final class VideoEngine extends Engine {
        public MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            try {
                player = new MediaPlayer();
                player.setSurface(holder.getSurface());
                player.setDataSource(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(AppConstants.KEY_VIDEO_PATH, ""));
                player.setLooping(true);
                // Zero volume on both channels keeps playback silent.
                player.setVolume(0f, 0f);
                player.prepare();
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            try {
                // Once the surface is destroyed the player is null and this line throws; the catch
                // prints the exception instead of letting it escape the engine.
                if (visible) player.start();
                else player.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) player.release();
            player = null;
        }
    }
}
