/*
 * Tests the corner treatments, the attribute-built shape model and the path builder against a
 * 100x50 rectangle. Shapes become Android Paths and then Regions, so a test can probe single
 * pixels to tell a rounded corner from a cut one. The model helper builds an attribute set with a
 * style and an overlay, so each test can show which corner values the overlay replaces and which
 * it leaves as the style set them. Per the assertions, the base test style gives rounded corners
 * of 10px.
 */
package app.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import com.google.android.material.R;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapePath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShapeTest {
    /**
     * The base shape appearance that every model here starts from, with an overlay applied on top.
     */
    private static final String TEST = "@style/ShapeAppearance.MaterialComponents.Test";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The box is 100 wide and 50 high, so the half-size relative corner of the chip overlay
     * resolves to 25 here.
     */
    private final RectF bounds = new RectF(0, 0, 100, 50);

    private ShapeAppearanceModel model(String style, String overlay) {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.shapeAppearance, style)
                .addAttribute(R.attr.shapeAppearanceOverlay, overlay).build();
        // Style and overlay are read together; where both set a corner value, the assertions below
        // expect the overlay's value.
        return new ShapeAppearanceModel(ShapeAppearanceModel.Companion.createFromAttributes(context, attrs, 0, 0));
    }

    /**
     * Turns a path into a Region clipped to a box a little larger than any shape here, so
     * contains() can test single pixels and edges at 0 or 100 are not cut off.
     */
    private static Region region(Path path) {
        Region region = new Region();
        region.setPath(path, new Region(-10, -10, 200, 200));
        return region;
    }

    @Test
    public void cornerTreatmentsEndAtTheSameCornerPointByArcOrCut() {
        ShapePath rounded = new ShapePath();
        // Angle 90, interpolation 0.5 and size 20 give an effective corner of 10: both treatments
        // start at (0, 10) and end at (10, 0).
        new RoundedCornerTreatment().getCornerPath(rounded, 90, 0.5f, 20);
        ShapePath cut = new ShapePath();
        new CornerArcTreatment().getCornerPath(cut, 90, 0.5f, 20);
        for (ShapePath path : new ShapePath[] {rounded, cut}) {
            assertEquals(10, path.startY, 0);
            assertEquals(10, path.endX, 1e-4);
            assertEquals(0, path.endY, 1e-4);
        }
        Path arc = closedAtOrigin(rounded);
        Path line = closedAtOrigin(cut);
        // The arc bows out towards (0, 0) and the cut goes straight, so (3, 3) is left outside the arc only.
        assertTrue(region(arc).contains(1, 1) && !region(arc).contains(3, 3));
        assertTrue(region(line).contains(3, 3) && !region(line).contains(6, 6));
    }

    /**
     * Closes a corner segment back through the origin so it becomes a fillable area: the part
     * between the corner curve or line and the (0, 0) corner of its square.
     */
    private static Path closedAtOrigin(ShapePath shapePath) {
        Path path = new Path();
        path.moveTo(shapePath.startX, shapePath.startY);
        shapePath.applyToPath(new Matrix(), path);
        path.lineTo(0, 0);
        path.close();
        return path;
    }

    @Test
    public void modelFromAttributesTakesStyleThenOverlay() {
        ShapeAppearanceModel plain = model(TEST, "@null");
        assertTrue(plain.isRoundRect(bounds));
        assertEquals(10, plain.getBottomLeftCornerSize().getCornerSize(bounds), 0);

        // The overlay replaces only the top-left corner, so the other corners keep the style's
        // rounded treatment and the shape is no longer a plain round rect.
        ShapeAppearanceModel cutTopLeft = model(TEST, "@style/ShapeAppearanceOverlay.TopLeftCut");
        assertTrue(cutTopLeft.getTopLeftCorner() instanceof CornerArcTreatment);
        assertTrue(cutTopLeft.getBottomRightCorner() instanceof RoundedCornerTreatment);
        assertFalse(cutTopLeft.isRoundRect(bounds));

        // Top-right becomes 20 while the others stay 10; unequal sizes also make isRoundRect
        // false.
        ShapeAppearanceModel topRight = model(TEST, "@style/ShapeAppearanceOverlay.TopRightDifferentCornerSize");
        assertEquals(20, topRight.getTopRightCornerSize().getCornerSize(bounds), 0);
        assertFalse(topRight.isRoundRect(bounds));

        ShapeAppearanceModel half = model(TEST, "@style/ShapeAppearanceOverlay.MaterialComponents.Chip");
        assertTrue(half.getTopLeftCornerSize() instanceof RelativeCornerSize);
        assertEquals(25, half.getTopLeftCornerSize().getCornerSize(bounds), 0);
        // Without a style nothing is set: square corners of size 0.
        assertEquals(0, model("@null", "@null").getTopLeftCornerSize().getCornerSize(bounds), 0);
    }

    @Test
    public void pathFollowsRoundedAndCutCorners() {
        Path rounded = new Path();
        // Interpolation 1 applies the corners at full size; the interpolation of 0 further down
        // collapses them.
        new ShapePathBuilder().getPath(model(TEST, "@null"), 1, bounds, null, rounded);
        Path cut = new Path();
        new ShapePathBuilder().getPath(model(TEST, "@style/ShapeAppearanceOverlay.Cut"),
                1, bounds, null, cut);
        RectF box = new RectF();
        Rect whole = new Rect();
        for (Path path : new Path[] {rounded, cut}) {
            // Exact bounds (true), once rounded, must still give the full 100x50 box: corners are
            // trimmed inside the outline without shrinking it.
            path.computeBounds(box, true);
            box.round(whole);
            assertEquals(new Rect(0, 0, 100, 50), whole);
            // (99, 49) lies in the trimmed bottom-right corner of either shape, while the centre
            // is inside both.
            assertTrue(!region(path).contains(99, 49) && region(path).contains(50, 25));
        }
        // (3, 3) lies inside a 10px rounded corner's circle but outside a 10px cut.
        assertTrue(region(rounded).contains(3, 3) && !region(cut).contains(3, 3));
        // Interpolation 0 gives square corners.
        Path square = new Path();
        new ShapePathBuilder().getPath(model(TEST, "@null"), 0, bounds, null, square);
        // (0, 0) is inside only when no corner is trimmed.
        assertTrue(region(square).contains(0, 0));
    }
}
