// Stand-in for the rating-prompt library (com.rateing.material): a small star-rating screen.
// Four or five stars open this app's store page, fewer stars thank the user; "Later" closes.
package com.rateing.material;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

public class RatingActivity extends Activity {

    public static Callback callback;

    public static void setCallback(Callback cb) {
        callback = cb;
    }

    public interface Callback {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(getApplicationInfo().loadLabel(getPackageManager()));
        title.setTextSize(20);
        root.addView(title);
        RatingBar bar = new RatingBar(this);
        bar.setNumStars(5);
        bar.setStepSize(1f);
        bar.setOnRatingBarChangeListener((b, rating, fromUser) -> {
            if (fromUser) rated((int) rating);
        });
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button later = new Button(this);
        later.setText("Later");
        later.setOnClickListener(v -> finish());
        root.addView(later);
        setContentView(root);
    }

    void rated(int stars) {
        if (stars >= 4) {
            String id = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
            } catch (Exception e) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                } catch (Exception ignored) {
                }
            }
        } else {
            Toast.makeText(this, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
