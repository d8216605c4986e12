/*
 * Lists LanguageItem entries, showing each name with its code in parentheses, and highlights the
 * row whose position equals the static HomeActivity.instanceCount. A tap, with no debounce, casts
 * the listener to HomeCallbackHolder and stores the tapped index in that static field. It then
 * refreshes the holder's owner adapter and sets the activity's selectedLanguage from the
 * activity's own languages list. This adapter only records the choice in memory and saves nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

import java.util.ArrayList;

import app.home.listeners.HomeCallbackHolder;
import model.LanguageItem;

public final class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * The caller's own list object, so items added after construction appear once the adapter is
     * notified.
     */
    public final ArrayList<LanguageItem> languages;
    public final Context context;
    /**
     * Must be a HomeCallbackHolder when set, because the click handler casts it with no try around
     * the cast.
     */
    public LanguageListener listener;

    public interface LanguageListener {
    }


    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView originalNameText;
        public final LinearLayout root;

        public LanguageViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txtLanguageName);
            originalNameText = view.findViewById(R.id.txtLanguageOriginalName);
            root = view.findViewById(R.id.lvLanguangeRoot);
        }
    }

    /**
     * Takes a HomeActivity but keeps it only as a Context for reading resources.
     */
    public LanguageAdapter(HomeActivity context, ArrayList items) {
        this.languages = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_languange_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            ((LanguageViewHolder) holder).nameText.setText(languages.get(position).name);
            ((LanguageViewHolder) holder).originalNameText.setText("(" + languages.get(position).code + ")");
            int selectedRow = HomeActivity.instanceCount;

            try {
                // Selected rows get the language background and white text on both labels; other
                // rows get the gray background, a dark name and the normal-label color for the
                // code.
                if (selectedRow == position) {
                    ((LanguageViewHolder) holder).root.setBackground(context.getResources().getDrawable(R.drawable.bg_select_language));
                    ((LanguageViewHolder) holder).nameText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    ((LanguageViewHolder) holder).originalNameText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    ((LanguageViewHolder) holder).root.setBackground(context.getResources().getDrawable(R.drawable.bg_empty_gray));
                    ((LanguageViewHolder) holder).nameText.setTextColor(context.getResources().getColor(R.color.grey_dark));
                    ((LanguageViewHolder) holder).originalNameText.setTextColor(context.getResources().getColor(R.color.filter_label_normal));
                }
                ((LanguageViewHolder) holder).root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            HomeCallbackHolder callbackHolder = (HomeCallbackHolder) listener;
                            // The value of the assignment, which is the tapped position, is kept
                            // locally and used for the lookup below.
                            int tappedPosition = HomeActivity.instanceCount = position;
                            // Rebinding reads the static index that was just written, so the
                            // highlight moves to the tapped row.
                            callbackHolder.owner.notifyDataSetChanged();
                            HomeActivity owner = callbackHolder.activity;
                            // owner.languages is read at the bind-time position and must line
                            // up with this adapter's list.
                            owner.selectedLanguage = owner.languages.get(tappedPosition);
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
