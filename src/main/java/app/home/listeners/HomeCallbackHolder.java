/*
 * Pairs a home activity with a LanguageAdapter as that adapter's LanguageListener. The class only
 * keeps the two references and adds no methods.
 */
package app.home.listeners;

import app.adapter.LanguageAdapter;
import com.obvenex.edgelightpro.activity.HomeActivity;

public final class HomeCallbackHolder implements LanguageAdapter.LanguageListener {
    public final LanguageAdapter owner;
    public final HomeActivity activity;

    public HomeCallbackHolder(HomeActivity activity, LanguageAdapter owner) {
        this.activity = activity;
        this.owner = owner;
    }

}
