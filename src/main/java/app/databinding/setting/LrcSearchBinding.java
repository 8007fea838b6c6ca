/*
 * Binds the layout holding an LrcView to the fields declared in LrcViewBinding, taking each view
 * from a five-slot array that mapBindings fills from the inflated tree. The layout has no
 * variables and no observed fields, so a binding pass only clears the dirty flag, and the views
 * are driven from outside.
 */
package app.databinding.setting;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.musicplayer.mp3player.equalizergo.R;

import me.wcy.lrcview.LrcView;

public class LrcSearchBinding extends LrcViewBinding {
    /**
     * Maps view ids to slots in the mapBindings array; the four views found by id take slots 1 to
     * 4, and slot 0 is left for the root container.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lrcView, 1);
        sViewsWithIds.put(R.id.lrc_textview, 2);
        sViewsWithIds.put(R.id.search_lrc_tips, 3);
        sViewsWithIds.put(R.id.try_search_lyric, 4);
    }

    public long mDirtyFlags = -1L;

    public LrcSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LrcSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[0],
                (TextView) bindings[2],
                (LrcView) bindings[1],
                (LinearLayout) bindings[3],
                (TextView) bindings[4]);
        // Clears the binding tag that mapBindings used to locate the container; the root tag set
        // next lets the binding be looked up from its root view.
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // One pending pass keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
}
