package me.wcy.lrcview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for me.wcy.lrcview.LrcView (not served): shows the text lines of the LRC it is given,
 * without their time tags.
 */
public class LrcView extends TextView {

    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadLrc(String lrcText) {
        StringBuilder lines = new StringBuilder();
        if (lrcText != null) {
            for (String line : lrcText.split("\\r?\\n")) {
                String text = line.replaceAll("\\[[^\\]]*\\]", "").trim();
                if (!text.isEmpty()) {
                    lines.append(lines.length() > 0 ? "\n" : "").append(text);
                }
            }
        }
        setText(lines);
    }
}
