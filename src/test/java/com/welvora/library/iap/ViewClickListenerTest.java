/*
 * Robolectric tests of ViewClickListener, which dispatches a click by its kind number to a
 * text-field delegate: 12 clears the field, 13 opens or closes an AutoCompleteTextView drop-down,
 * and 14 toggles password masking. Each test builds real widgets, wraps a delegate in a listener,
 * calls onClick directly, and checks the widget state afterwards.
 */
package com.welvora.library.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Activity;

import textfield.ClearTextDelegate;
import textfield.IconDelegate;
import textfield.PasswordToggleDelegate;

/** The text-field delegates' clicks (kinds 12-14). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewClickListenerTest {

    @Test
    public void clearIconEmptiesTheFieldAndHidesItself() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
        field.setText("draft");
        ClearTextDelegate delegate = new ClearTextDelegate(field, icon);
        // Kind 12 routes to the clear delegate, and the icon itself is passed as the clicked view.
        new ViewClickListener(delegate, 12).onClick(icon);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void passwordEyeTogglesMaskingAndKeepsTheCursor() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        ImageView eye = new ImageView(RuntimeEnvironment.getApplication());
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor is set at 3 so the test can check that it survives the change of
        // transformation method.
        field.setSelection(3);
        PasswordToggleDelegate delegate = new PasswordToggleDelegate(field, eye);
        new ViewClickListener(delegate, 14).onClick(eye);
        // A null transformation shows the plain text, and the selected eye marks the shown state.
        assertNull(field.getTransformationMethod());
        assertTrue(eye.isSelected());
        assertEquals(3, field.getSelectionEnd());
        // A second, new listener toggles back, so the masking state is read from the field and the
        // eye, not kept in the listener.
        new ViewClickListener(delegate, 14).onClick(eye);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(eye.isSelected());
    }

    @Test
    public void dropDownArrowOpensAndClosesTheList() {
        // setup() brings the activity to resumed, and setContentView attaches the field to a
        // window, which a drop-down popup needs before it can show.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        activity.setContentView(field);
        // Two entries give the list something to display.
        field.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        new ViewClickListener(new IconDelegate(field), 13).onClick(field);
        assertTrue(field.isPopupShowing());
        // A new listener and delegate are used again, so closing cannot depend on state kept in
        // the first pair's instances.
        new ViewClickListener(new IconDelegate(field), 13).onClick(field);
        assertFalse(field.isPopupShowing());
    }
}
