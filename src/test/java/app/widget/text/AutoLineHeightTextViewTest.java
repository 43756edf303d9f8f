/*
 * Checks where AutoLineHeightTextView takes its line height from: the text appearance named in the
 * XML attributes, the view's own lineHeight attribute, or a theme attribute that a style passed to
 * setTextAppearance refers to. Views are built in a context that carries a test theme. A theme
 * variant with the feature turned off shows that the text appearance's 200px is then not applied,
 * neither in the constructor nor in setTextAppearance.
 */
package app.widget.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoLineHeightTextViewTest {
    private static Context themed(int theme) {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
    }

    /**
     * Builds XML attributes with a text appearance and, when ownLineHeight is not null, an
     * explicit lineHeight that should override it.
     */
    private static AttributeSet appearance(String style, String ownLineHeight) {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/" + style);
        return ownLineHeight == null ? attrs.build() : attrs.addAttribute(android.R.attr.lineHeight, ownLineHeight).build();
    }

    @Test
    public void lineHeightComesFromTextAppearanceUnlessViewSetsOne() {
        Context context = themed(R.style.TestThemeWithLineHeight);
        assertEquals(200, new AutoLineHeightTextView(context, appearance("TestStyleWithLineHeight", null)).getLineHeight());
        // The view's own 100px wins over the appearance's 200.
        assertEquals(100, new AutoLineHeightTextView(context, appearance("TestStyleWithLineHeight", "100px")).getLineHeight());
    }

    @Test
    public void setTextAppearanceResolvesThemeAttributeUnlessFlagIsOff() {
        Context context = themed(R.style.TestThemeWithLineHeight);
        AutoLineHeightTextView view = new AutoLineHeightTextView(context, null);
        // This style refers to a theme attribute, so the 200 can only come from resolving it
        // against the theme.
        view.setTextAppearance(context, R.style.TestStyleWithThemeLineHeightAttribute);
        assertEquals(200, view.getLineHeight());

        Context disabled = themed(R.style.TestThemeWithLineHeightDisabled);
        AutoLineHeightTextView off = new AutoLineHeightTextView(disabled, appearance("TestStyleWithLineHeight", null));
        // With the feature off, the appearance's 200px is applied neither here nor after
        // setTextAppearance.
        assertNotEquals(200, off.getLineHeight());
        off.setTextAppearance(disabled, R.style.TestStyleWithLineHeight);
        assertNotEquals(200, off.getLineHeight());
    }
}
