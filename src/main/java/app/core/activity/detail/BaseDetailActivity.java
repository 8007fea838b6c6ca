package app.core.activity.detail;

import app.core.activity.BaseActivity;

/**
 * Base of the album, artist and music-list detail screens.
 */
public class BaseDetailActivity extends BaseActivity {
}
