/*
 * Binds a list of EdgeColorItem entries into rows that show each item's image, loaded through
 * Glide with one drawable used both while loading and on error, plus a status image. The status
 * image is visible only on the row whose id matches the saved "SELECTED_BORDER_COLOR_FROM_URL"
 * preference, ignoring case. A tap passes the row's bind-time position to the listener after a
 * one-second debounce, and all rows share one lastClickTime. The adapter keeps no selection of its
 * own, so the status image only moves when the preference changes and the rows are bound again.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvenex.edgelightpro.R;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;
import model.EdgeColorItem;
import config.AppPreferences;

public final class BorderColorAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list object is kept as is, so changes to it only reach the screen after a
     * notify call.
     */
    public final ArrayList<EdgeColorItem> colors;
    public final Context context;
    public BorderColorListener listener;
    public final AppPreferences preferences;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap on any row; starting at 0 lets the
     * first tap through.
     */
    public long lastClickTime;

    public interface BorderColorListener {
        void onItemClick(int position);
    }


    public final class BorderColorViewHolder extends RecyclerView.ViewHolder {
        public final ImageView statusImage;
        public final ImageView colorImage;
        public final RelativeLayout root;

        public BorderColorViewHolder(View view) {
            super(view);
            colorImage = view.findViewById(R.id.imgBorderColor);
            statusImage = view.findViewById(R.id.imgBorderColorStatus);
            root = view.findViewById(R.id.relBorderColorRoot);
        }
    }

    public BorderColorAdapter(Context context, ArrayList colorList) {
        this.lastClickTime = 0;
        this.colors = colorList;
        this.context = context;
        this.preferences = new AppPreferences(context);
        WallpaperManager.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BorderColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_border_color, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // An empty preference hides the status image on every row; otherwise ids must match
            // ignoring case, so a saved "C12" matches an item id "c12".
            if (preferences.getString("SELECTED_BORDER_COLOR_FROM_URL").isEmpty() || !preferences.getString("SELECTED_BORDER_COLOR_FROM_URL").equalsIgnoreCase(this.colors.get(position).id)) {
                ((BorderColorViewHolder) holder).statusImage.setVisibility(View.GONE);
            } else {
                ((BorderColorViewHolder) holder).statusImage.setVisibility(View.VISIBLE);
            }
            Glide.with(context).load(this.colors.get(position).imageUrl).centerCrop().apply(new RequestOptions().placeholder(R.drawable.default_image_bg_color).error(R.drawable.default_image_bg_color)).into(((BorderColorViewHolder) holder).colorImage);

            ((BorderColorViewHolder) holder).root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore repeated taps within one second.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return;
                    }
                    // Example: an accepted tap at 5000 ms stores 5000; a tap at 5800 gives 800 and
                    // is dropped without touching the stamp, and one at 6000 passes. The stamp is
                    // written even when no listener is set.
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
