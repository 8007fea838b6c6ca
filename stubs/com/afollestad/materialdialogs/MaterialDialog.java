package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for material-dialogs 0.9 MaterialDialog (not runnable here): a plain Dialog showing the
 * custom view given to its Builder.
 */
public class MaterialDialog extends Dialog {

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        if (builder.customView != null) {
            setContentView(builder.customView);
        }
    }

    public static class Builder {
        protected final Context context;
        protected View customView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
