/*
 * Checks under Robolectric that running ShowKeyboardRunnable on an EditText inside a real activity
 * gives the field focus and leaves the shadow input method manager reporting the soft keyboard as
 * shown.
 */
package app.ui.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.TestRunner;

@RunWith(TestRunner.class)
public class ShowKeyboardRunnableTest {

    @Test
    public void focusesTheFieldAndShowsTheKeyboard() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditText edit = new EditText(activity);
        activity.setContentView(edit);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The runnable is called directly on the test thread, so both effects must happen inside
        // run() itself rather than in some later post.
        new ShowKeyboardRunnable(edit, imm).run();

        assertTrue(edit.hasFocus());
        // The shadow records show and hide requests, so this checks the manager's recorded state,
        // not a drawn keyboard.
        assertTrue(Shadows.shadowOf(imm).isSoftInputVisible());
    }
}
