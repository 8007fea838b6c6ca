/*
 * Abstract data-binding base for a search bar layout: it keeps the clear button and the EditTextEx
 * query field together with a SearchViewModel slot, and leaves setSearchViewModel to the subclass
 * that binds them.
 */
package app.databinding.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewmodel.search.SearchViewModel;

import org.pelnotra.widget.EditTextEx;

public abstract class SearchBarBaseBinding extends ViewDataBinding {

    public final ImageButton clearButton;
    public final EditTextEx searchEdit;
    public SearchViewModel searchViewModel;

    /**
     * Passes the binding component, root and count of observed LiveData slots straight to
     * ViewDataBinding before storing the views.
     */
    public SearchBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageButton clearButton, EditTextEx searchEdit, RecyclerView rvSearchResult,
                                FrameLayout searchBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.searchEdit = searchEdit;
    }

    public abstract void setSearchViewModel(SearchViewModel searchViewModel);
}
