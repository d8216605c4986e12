package app.callbacks;

import app.adapter.BorderTypeAdapter;
import app.adapter.CategoryFilterAdapter;
import app.adapter.CategoryNameAdapter;
import app.adapter.CategoryTabAdapter;
import app.adapter.MagicalBorderAdapter;
import app.adapter.MagicalBorderWallpaperAdapter;
import app.adapter.StaticImagePresetAdapter;
import app.adapter.WaterTouchAdapter;

/** A listener of every home adapter whose taps are handled by the activity it holds. */
public interface ActivityAware extends BorderTypeAdapter.BorderTypeListener, CategoryFilterAdapter.CategoryFilterListener,
        CategoryNameAdapter.CategoryNameListener, CategoryTabAdapter.CategoryTabListener, MagicalBorderAdapter.MagicalBorderListener,
        MagicalBorderWallpaperAdapter.MagicalWallpaperListener, StaticImagePresetAdapter.StaticImagePresetListener,
        WaterTouchAdapter.WaterTouchListener {
}
