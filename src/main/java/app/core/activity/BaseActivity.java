package app.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's list and detail screens.
 */
public class BaseActivity extends AppCompatActivity {
}
