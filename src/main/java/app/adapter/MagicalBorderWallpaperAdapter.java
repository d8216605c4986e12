/*
 * Binds WallpaperItem previews, loaded by URL through Glide with a fallback image. Each row's
 * status label depends on two conditions: the current live wallpaper must be this package's
 * service named by the magical_border_service string, and the saved
 * "SELECTED_VIDEO_FROM_MAGICAL_URL" value must equal the row's imageUrl. A debounced tap reaches
 * the HomeActivity behind the listener. Only when the network is up and the activity's download
 * panel is not visible does the tap record the item as currentRailItem and start a WallpaperTask
 * for its imageUrl.
 */
package app.adapter;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;
import config.AppPreferences;
import model.WallpaperItem;

/**
 * Water-touch wallpaper previews; a status label marks the one currently in use.
 */
public final class MagicalBorderWallpaperAdapter extends RecyclerView.Adapter {

    /**
     * Obtained once in the constructor and queried on every bind; getWallpaperInfo gives null when
     * the current wallpaper is not a live one, which the bind treats as not in use.
     */
    public final WallpaperManager wallpaperManager;
    public MagicalWallpaperListener listener;
    /**
     * The caller's list itself, read by position both on bind and on tap.
     */
    public final ArrayList<WallpaperItem> wallpapers;
    public final Context context;
    public final AppPreferences preferences;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap, shared by every row.
     */
    public long lastClickTime;

    /**
     * Has no methods; the click handler needs the listener that is set to be a
     * HomeActivity.MagicalWallpaperCallback.
     */
    public interface MagicalWallpaperListener {

    }

    public final class MagicalWallpaperViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout root;
        public final ImageView image;
        public final TextView status;

        public MagicalWallpaperViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.relImageLayout);
            image = view.findViewById(R.id.imgBoderWallpaper);
            status = view.findViewById(R.id.txtMagicalVideoStatus);
        }
    }

    public MagicalBorderWallpaperAdapter(Context context, ArrayList<WallpaperItem> wallpaperList) {
        this.lastClickTime = 0;
        this.wallpapers = wallpaperList;
        this.context = context;
        this.preferences = new AppPreferences(context);
        this.wallpaperManager = WallpaperManager.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MagicalWallpaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_magical_border_wallpaper, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The same drawable is shown while the image loads and when the load fails.
            Glide.with(context).load(wallpapers.get(position).imageUrl).centerCrop().apply(new RequestOptions().placeholder(R.drawable.default_preset_wallpaper).error(R.drawable.default_preset_wallpaper)).into(((MagicalWallpaperViewHolder) holder).image);
            // The status is only shown while this app's magical border live wallpaper is active.
            if (wallpaperManager.getWallpaperInfo() != null && wallpaperManager.getWallpaperInfo().getPackageName().equals(context.getPackageName()) && wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(context.getResources().getString(R.string.magical_border_service))) {
                // The saved URL is compared with the item's URL, ignoring case.
                if (this.preferences.getString("SELECTED_VIDEO_FROM_MAGICAL_URL").equalsIgnoreCase(wallpapers.get(position).imageUrl)) {
                    ((MagicalWallpaperViewHolder) holder).status.setVisibility(View.VISIBLE);
                } else {
                    ((MagicalWallpaperViewHolder) holder).status.setVisibility(View.GONE);
                }
            } else {
                ((MagicalWallpaperViewHolder) holder).status.setVisibility(View.GONE);
            }
            ((MagicalWallpaperViewHolder) holder).root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore repeated taps within one second.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return;
                    }
                    // Stamped before the network and panel checks, so a tap that they reject still
                    // blocks taps for the next second.
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (listener != null) {
                        // This cast sits outside the inner try, so a listener of another type
                        // throws out of onClick.
                        HomeActivity activity = ((HomeActivity.MagicalWallpaperCallback) listener).activity;
                        // Any failure in the checks or in starting the task is only logged.
                        try {
                            // A tap does nothing, silently, while offline, while the progress view
                            // is VISIBLE.
                            if (activity.appPrefs.isNetworkAvailable() && activity.downloadPanel.getVisibility() != View.VISIBLE) {
                                // currentRailItem is assigned from this adapter's list at the
                                // bind-time position before the WallpaperTask starts.
                                activity.new WallpaperTask((activity.currentRailItem = wallpapers.get(position)).imageUrl).execute(new String[0]);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A failure anywhere in binding is only logged, and the row keeps whatever status and
            // click listener an earlier bind gave it.
            e.printStackTrace();
        }
    }
}
