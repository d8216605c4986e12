/*
 * Binds BorderTypeItem2 tab names into text rows. The row whose position equals the static
 * HomeActivity.selectedTabIndex is drawn filled white with black text, and the others are outlined
 * with white text. A debounced tap casts the listener to HomeActivity.CategoryTabCallback, records
 * the tapped index, refreshes the activity's border type adapter and starts an ImageListTask with
 * the tapped tab's borderTypes. The list shown here and the list read on a tap are separate
 * fields, tied together only by position.
 */
package app.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import border.BorderTypeItem2;

public final class CategoryTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After the constructor runs, this holds the caller's list itself, so changes to that list
     * show after a notify call.
     */
    public List<BorderTypeItem2> tabs;
    public final Context context;
    public CategoryTabListener listener;
    /**
     * Milliseconds from SystemClock.elapsedRealtime of the last accepted tap on any tab.
     */
    public long lastClickTime;

    /**
     * Has no methods; a listener set here must be a HomeActivity.CategoryTabCallback, or the cast
     * in the click handler fails.
     */
    public interface CategoryTabListener {
    }


    public final class CategoryTabViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout root;
        public final TextView name;

        public CategoryTabViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.relStaticWallpaperNameRoot);
            name = view.findViewById(R.id.txtStaticCategoryName);
        }
    }

    public CategoryTabAdapter(Context context, ArrayList arrayList) {
        this.tabs = new ArrayList();
        this.lastClickTime = 0;
        this.context = context;
        this.tabs = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryTabViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_category_name, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The holder is never returned to the reuse pool, so its views keep the binding for
            // this position.
            holder.setIsRecyclable(false);
            CategoryTabViewHolder viewHolder = (CategoryTabViewHolder) holder;
            // The name is taken at the holder's adapter position, while the highlight compares the
            // position argument.
            viewHolder.name.setText(this.tabs.get(holder.getAdapterPosition()).name);
            int selectedRow = HomeActivity.selectedTabIndex;

            try {
                // Example: with selectedTabIndex 0 the first tab is filled; tapping the fourth tab
                // sets it to 3, and rebinding moves the fill there.
                if (selectedRow == position) {
                    viewHolder.root.setBackground(context.getResources().getDrawable(R.drawable.rounded_bg_fill_white));
                    viewHolder.name.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    viewHolder.root.setBackground(context.getResources().getDrawable(R.drawable.rounded_bg_empty_white));
                    viewHolder.name.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
                viewHolder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignore repeated taps within one second.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        // Also stamped when no listener is set, so those taps still start a new
                        // one-second window.
                        lastClickTime = SystemClock.elapsedRealtime();
                        if (listener != null) {
                            HomeActivity activity = ((HomeActivity.CategoryTabCallback) listener).activity;
                            try {
                                // Written before anything else so later rebinds highlight this row.
                                HomeActivity.selectedTabIndex = position;
                                activity.borderTypeAdapter.notifyDataSetChanged();
                                // Reads activity.borderTypeList at the bind-time position; it
                                // must line up with this adapter's tabs.
                                BorderTypeItem2 tab = activity.borderTypeList.get(position);
                                activity.new ImageListTask(tab.borderTypes).execute(new String[0]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
