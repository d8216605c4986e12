/*
 * Binds BorderTypeItem entries to rows whose background marks the selected border type and whose
 * image is loaded by URL through Glide. The selection lives in the SELECTED_BORDER_TYPE
 * preference, which holds an item's imageUrl; when that preference is empty, the item with imageId
 * "20031" is drawn as selected. A debounced tap casts the listener to
 * HomeActivity.BorderTypeCallback and works on its activity directly: it prepares the selection,
 * refreshes the activity's border type adapter, records the item, saves its imageUrl to the
 * preference and runs the command for that URL. Without network only a toast is shown and nothing
 * is saved.
 */
package app.adapter;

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
import com.obvenex.edgelightpro.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import border.BorderTypeItem;
import com.bumptech.glide.request.RequestOptions;
import config.AppConstants;
import config.AppPreferences;

public final class BorderTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the adapter and the caller share
     * one list object.
     */
    public List<BorderTypeItem> borderTypes;
    public final Context context;
    public BorderTypeListener borderTypeListener;
    public final AppPreferences preferences;
    /**
     * Time of the last accepted tap in elapsed-realtime milliseconds, shared by every row of this
     * adapter.
     */
    public long lastClickTime;

    public interface BorderTypeListener {

    }


    public final class BorderTypeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final RelativeLayout root;
        public BorderTypeViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgBorderTypeImage);
            root = view.findViewById(R.id.relBorderTypeRoot);
        }
    }

    public BorderTypeAdapter(Context context, ArrayList borderTypeList) {
        this.borderTypes = new ArrayList();
        this.lastClickTime = 0;
        this.context = context;
        this.borderTypes = borderTypeList;
        this.preferences = new AppPreferences(context);
    }

    @Override
    public int getItemCount() {
        return this.borderTypes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BorderTypeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_border_type_data, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Keeps holders out of the recycle pool, so each bound row keeps its own views and
            // click listener and is never reused for another position.
            holder.setIsRecyclable(false);
            View root = ((BorderTypeViewHolder) holder).root;
            BorderTypeItem borderType = this.borderTypes.get(holder.getAdapterPosition());
            if (preferences.getString(AppConstants.SELECTED_BORDER_TYPE).isEmpty()) {
                // Nothing saved yet: the item with id "20031" counts as selected.
                if (!borderType.imageId.equalsIgnoreCase("20031")) {
                    root.setBackground(context.getResources().getDrawable(R.drawable.bg_type_unselected));
                } else {
                    root.setBackground(context.getResources().getDrawable(R.drawable.bg_type_selected_green));
                }
            } else if (!borderType.imageUrl.equalsIgnoreCase(preferences.getString(AppConstants.SELECTED_BORDER_TYPE))) {
                root.setBackground(context.getResources().getDrawable(R.drawable.bg_type_unselected));
            } else {
                root.setBackground(context.getResources().getDrawable(R.drawable.bg_type_selected_green));
            }
            Glide.with(context).load(borderType.imageUrl).apply(new RequestOptions().placeholder(R.drawable.default_bg_bordertype).error(R.drawable.default_bg_bordertype)).into(((BorderTypeViewHolder) holder).image);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore repeated taps within one second.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return;
                    }
                    // The stamp is set before the listener check, so a tap made while no listener
                    // is set still blocks taps for one second.
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (borderTypeListener != null) {
                        // The listener must be a HomeActivity.BorderTypeCallback. This cast sits
                        // outside the inner try, so a listener of any other type throws out of
                        // onClick.
                        HomeActivity activity = ((HomeActivity.BorderTypeCallback) borderTypeListener).activity;
                        try {
                            if (activity.appPrefs.isNetworkAvailable()) {
                                HomeActivity.prepareSelection(activity);
                                // The item is read from activity.borderTypeDataList at the
                                // bind-time position, so that list must match this adapter's list
                                // index for index.
                                BorderTypeItem item = activity.borderTypeDataList.get(position);
                                activity.borderTypeDataAdapter.notifyDataSetChanged();
                                activity.borderImageUrl = item.imageId;
                                activity.isBorderPending = true;
                                // The stored value is the imageUrl, which later binds compare
                                // against, while borderImageUrl above gets the imageId.
                                activity.appPrefs.putString(AppConstants.SELECTED_BORDER_TYPE, item.imageUrl);
                                activity.runCommand(item.imageUrl);
                            } else {
                                activity.appPrefs.showToast(activity.getString(R.string.internet_error));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
