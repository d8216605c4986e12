/*
 * Binds thumbnails from items into a grid and routes taps to HomeActivity. Binding only loads each
 * small image through Glide. After an adapter-wide one-second filter, the click handler casts the
 * listener to HomeActivity.WaterTouchListenerImpl, stores the tapped entry as the activity's
 * currentRailItem and starts the download from that entry's imageUrl.
 */
package app.adapter;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;
import model.WallpaperItem;

/**
 * Grid of static wallpaper thumbnails. Tapping one starts a DownloadBitmapTask for that item's
 * image, but only when the network is available.
 */
public final class WaterTouchAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<WallpaperItem> items;

    /**
     * Shared by every row, so a tap on one row at 2000 ms blocks taps on any row until 3000 ms.
     */
    public long lastClickTime = 0L;

    public interface WaterTouchListener {}
    /**
     * Must be a HomeActivity.WaterTouchListenerImpl when non-null, since the click handler casts
     * it to reach the activity; a null listener makes taps do nothing beyond updating
     * lastClickTime.
     */
    public WaterTouchListener listener;

    public final class WaterTouchHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public WaterTouchHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgWaterTouchWallpaper);
        }
    }

    public WaterTouchAdapter(Context context, ArrayList<WallpaperItem> arrayList) {
        this.items = arrayList;
        this.context = context;
        WallpaperManager.getInstance(context);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new WaterTouchHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_watertouch_wallpaper, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            // The default preset drawable covers both loading and a failed load.
            Glide.with(this.context).load(items.get(position).imageSmall).centerCrop()
                    .apply(new RequestOptions().placeholder(R.drawable.default_preset_wallpaper).error(R.drawable.default_preset_wallpaper))
                    .into(((WaterTouchHolder) viewHolder).thumbnail);
            ((WaterTouchHolder) viewHolder).thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore clicks within a second of the previous one
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (listener != null) {
                        HomeActivity activity = ((HomeActivity.WaterTouchListenerImpl) listener).activity;
                        try {
                            if (activity.appPrefs.isNetworkAvailable()) {
                                // The bound position indexes the activity's own staticWallpapers
                                // list, not items, so both lists must keep
                                // the same order.
                                activity.currentRailItem = activity.staticWallpapers.get(position);
                                // The task receives the imageUrl of currentRailItem, set just
                                // above, and is started with an empty argument array.
                                activity.new DownloadBitmapTask(activity.currentRailItem.imageUrl).execute(new String[0]);
                            } else {
                                // Offline taps leave currentRailItem unchanged and only show the
                                // internet error message.
                                activity.appPrefs.showToast(activity.getString(R.string.internet_error));
                            }
                        } catch (Exception e) {
                            // Failures here, such as a position outside staticWallpapers, are
                            // printed and the tap has no further effect.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Errors while binding are printed and leave the row partly bound.
            e.printStackTrace();
        }
    }
}
