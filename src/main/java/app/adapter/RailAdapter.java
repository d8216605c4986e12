/*
 * Shows a rail of wallpaper thumbnails from items and forwards taps as positions. Each bind loads
 * the small image through Glide and sets the marker from the stored last-selected id. Clicks pass
 * an adapter-wide one-second filter before reaching OnRailListener.
 */
package app.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvenex.edgelightpro.R;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;
import config.AppConstants;
import config.AppPreferences;
import model.WallpaperItem;

/**
 * Thumbnail rail. A marker appears only on the row whose id matches the stored last selected
 * wallpaper, compared ignoring case.
 */
public final class RailAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<WallpaperItem> items;
    public final AppPreferences prefs;

    /**
     * Shared by every row, so the one-second filter spans the whole rail: a tap on one row at 5000
     * ms blocks a tap on another row at 5600 ms, since 600 is under 1000.
     */
    public long lastClickTime = 0L;

    public interface OnRailListener {
        /**
         * Receives the position captured when the row was last bound, which indexes items as it
         * stood at that time.
         */
        void onRailListener(int position);
    }
    public OnRailListener listener;

    public final class RailHolder extends RecyclerView.ViewHolder {
        public final ImageView selectedStatus;
        public final ImageView thumbnail;

        public RailHolder(View view) {
            super(view);
            selectedStatus = view.findViewById(R.id.imgSelectedImageStatus);
            thumbnail = view.findViewById(R.id.imgRailWallpaper);
        }
    }

    public RailAdapter(Context context, ArrayList<WallpaperItem> arrayList) {
        this.items = arrayList;
        this.context = context;
        this.prefs = new AppPreferences(context);
    }

    /**
     * Ids are just positions, so they shift when items are inserted or removed ahead of a row.
     */
    @Override
    public final long getItemId(int position) { return position; }

    @Override
    public final int getItemCount() { return items.size(); }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new RailHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_rail_wallpaper, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            // An empty stored value hides the marker on every row.
            if (prefs.getString(AppConstants.LAST_SELECTED_WALLPAPER).isEmpty()) {
                ((RailHolder) viewHolder).selectedStatus.setVisibility(View.GONE);
            } else if (prefs.getString(AppConstants.LAST_SELECTED_WALLPAPER).equalsIgnoreCase(items.get(position).imageId)) {
                ((RailHolder) viewHolder).selectedStatus.setVisibility(View.VISIBLE);
            } else {
                ((RailHolder) viewHolder).selectedStatus.setVisibility(View.GONE);
            }
            // The default background drawable covers both the loading time and a failed load.
            Glide.with(this.context).load(items.get(position).imageSmall).centerCrop()
                    .apply(new RequestOptions().placeholder(R.drawable.default_bg_image).error(R.drawable.default_bg_image))
                    .into(((RailHolder) viewHolder).thumbnail);
            ((RailHolder) viewHolder).thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Ignore clicks within a second of the previous one
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
                    lastClickTime = SystemClock.elapsedRealtime();
                    // A null listener still updates lastClickTime, so the tap counts toward the
                    // filter even though nothing is told.
                    if (listener != null) listener.onRailListener(position);
                }
            });
        } catch (Exception e) {
            // Errors while binding, such as a position outside items, are printed and leave the
            // row partly bound.
            e.printStackTrace();
        }
    }
}
