/*
 * Holds typed references to the five views of the LrcView layout so callers reach them without
 * lookups; the subclass supplies them from its mapped binding array.
 */
package app.databinding.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import me.wcy.lrcview.LrcView;

public abstract class LrcViewBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView lrcTextView;
    public final LrcView lrcView;
    public final LinearLayout searchTipsLayout;
    public final TextView tryLyricSearch;
    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass may
     * register; LrcSearchBinding passes zero.
     */
    public LrcViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView lrcTextView, LrcView lrcView, LinearLayout searchTipsLayout, TextView tryLyricSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.lrcTextView = lrcTextView;
        this.lrcView = lrcView;
        this.searchTipsLayout = searchTipsLayout;
        this.tryLyricSearch = tryLyricSearch;
    }
}
