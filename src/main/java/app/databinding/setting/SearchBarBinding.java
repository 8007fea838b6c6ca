/*
 * Keeps a search bar in step with a SearchViewModel: its query LiveData is shown in searchEdit,
 * typing writes back into query through searchTextCallback, and the clear button empties query,
 * results and message. dirtyFlags uses 0x1 for a query change, 0x2 for a new view model and 0x4
 * for first bind or invalidateAll. Setters and onFieldChange set bits under the lock;
 * executeBindings takes and clears them, installs the listeners only on 0x4 and rereads the query
 * on any bit.
 */
package app.databinding.setting;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import java.util.Collections;

import org.pelnotra.widget.EditTextEx;

import app.ui.listener.PositionClickListener;
import app.ui.viewmodel.search.SearchViewModel;

public class SearchBarBinding extends SearchBarBaseBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Finds the bar and the result list by id at binding indices 3 and 4; indices 0 to 2 come from
     * layout tags.
     */
    public static final SparseIntArray sparseIntArray;

    static {
        SparseIntArray viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.searchBar, 3);
        viewIdMap.put(R.id.rvSearchResult, 4);
        sparseIntArray = viewIdMap;
    }

    public final View.OnClickListener clearClickListener;

    public InverseBindingListener searchTextCallback;
    public final LinearLayout rootLayout;

    public long dirtyFlags;

    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sparseIntArray));
    }

    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData slot, index 0, holds the query.
        super(bindingComponent, root, 1,
                (ImageButton) bindings[2],
                (EditTextEx) bindings[1],
                (RecyclerView) bindings[4],
                (FrameLayout) bindings[3]);

        // Copies the edit text into query on each text change; a null view model or query drops
        // it. Reading searchViewModel at change time lets a later setter take effect without
        // rebuilding the callback.
        searchTextCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String searchText = SearchBarBinding.this.searchEdit.getText().toString();
                SearchViewModel vm = SearchBarBinding.this.searchViewModel;
                if (vm != null) {
                    MutableLiveData<String> query = vm.query;
                    if (query != null) {
                        query.setValue(searchText);
                    }
                }
            }
        };
        // Overwritten with 0x4 under the lock at the end of the constructor.
        dirtyFlags = -1L;

        this.clearButton.setTag(null);

        this.searchEdit.setTag(null);

        LinearLayout rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        rootLayout = rootView;

        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // onItemClick ignores the source id, so the 1 here only tags the clear button's listener.
        clearClickListener = new PositionClickListener(this, 1);

        synchronized (this) {
            // Only the first-bind bit is set, so the next executeBindings() installs the clear
            // listener and the text watcher.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
        switch (fieldIndex) {
            case 0:
                MutableLiveData<String> searchText = (MutableLiveData<String>) field;
                // Marks 0x1 when the registered query changes; returning true lets ViewDataBinding
                // schedule the rebind. Other ids and slots return false.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 1;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        SearchViewModel vm = SearchBarBinding.this.searchViewModel;
        if (vm != null) {
            MutableLiveData<String> data = vm.query;
            // Clearing is skipped when the query is null or empty, so results and message keep
            // their values then. Example: query "abc" becomes "", results an empty list and
            // message "".
            if (data.getValue() != null && !data.getValue().isEmpty()) {
                vm.query.setValue("");
                vm.results.setValue(Collections.emptyList());
                vm.message.setValue("");
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String searchText = null;

        // Taking and clearing the flags in one locked step keeps bits set during the pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SearchViewModel vm = this.searchViewModel;
        // 0x7 covers every bit, so any change rereads query and re-registers it at slot 0.
        if ((dirtyFlags & 0x7L) != 0L) {
            LiveData<String> searchText2 = null;
            if (vm != null) {
                searchText2 = vm.query;
            }
            updateLiveDataRegistration(0, searchText2);
            searchText = searchText2 != null ? searchText2.getValue() : null;
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            this.clearButton.setOnClickListener(clearClickListener);
            // Only the inverse listener is passed, so searchTextCallback runs on each text change.
            TextViewBindingAdapter.setTextWatcher(this.searchEdit, null, null, null, this.searchTextCallback);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // TextViewBindingAdapter.setText leaves the field alone when the text already matches,
            // so a value echoed back from searchTextCallback does not reset the edit.
            TextViewBindingAdapter.setText(this.searchEdit, searchText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setSearchViewModel(SearchViewModel viewModel) {
        searchViewModel = viewModel;
        synchronized (this) {
            // 0x2 makes the next executeBindings() reread the query from the new view model.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x4, which 0x7 includes, so the next pass reattaches the
            // listeners and rereads the query.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 matches notifyPropertyChanged in setSearchViewModel; other ids return false.
        if (variableId == 8) {
            setSearchViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }
}
