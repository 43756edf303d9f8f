package app.shape

import android.content.Context
import android.content.res.TypedArray
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import app.appearance.ShapeAppearanceBuilder
import com.facebook.appevents.ShapeUtils
import com.google.android.material.R.styleable as ShapeStyleables
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.RelativeCornerSize

/**
 * Four corner treatments, four corner sizes and four edge treatments that together describe a
 * shape outline. All of them are fixed at construction.
 */
class ShapeAppearanceModel {
    val topLeftCorner: CornerTreatment
    val topRightCorner: CornerTreatment
    val bottomRightCorner: CornerTreatment
    val bottomLeftCorner: CornerTreatment
    val topLeftCornerSize: CornerSize
    val topRightCornerSize: CornerSize
    val bottomRightCornerSize: CornerSize
    val bottomLeftCornerSize: CornerSize
    val topEdge: DefaultCallbacks
    val rightEdge: DefaultCallbacks
    val bottomEdge: DefaultCallbacks
    val leftEdge: DefaultCallbacks

    /**
     * Rounded corners of size 0 with default edges, which draws a plain rectangle.
     */
    constructor() {
        topLeftCorner = RoundedCornerTreatment()
        topRightCorner = RoundedCornerTreatment()
        bottomRightCorner = RoundedCornerTreatment()
        bottomLeftCorner = RoundedCornerTreatment()
        topLeftCornerSize = AbsoluteCornerSize(0f)
        topRightCornerSize = AbsoluteCornerSize(0f)
        bottomRightCornerSize = AbsoluteCornerSize(0f)
        bottomLeftCornerSize = AbsoluteCornerSize(0f)
        topEdge = ShapeUtils.createDefaultEdgeTreatment()
        rightEdge = ShapeUtils.createDefaultEdgeTreatment()
        bottomEdge = ShapeUtils.createDefaultEdgeTreatment()
        leftEdge = ShapeUtils.createDefaultEdgeTreatment()
    }


    /**
     * Each builder field is cast, so a field of any other type throws ClassCastException.
     */
    constructor(builder: ShapeAppearanceBuilder) {
        topLeftCorner = builder.topLeftCorner as CornerTreatment
        topRightCorner = builder.topRightCorner as CornerTreatment
        bottomRightCorner = builder.bottomRightCorner as CornerTreatment
        bottomLeftCorner = builder.bottomLeftCorner as CornerTreatment
        topLeftCornerSize = builder.topLeftCornerSize as CornerSize
        topRightCornerSize = builder.topRightCornerSize as CornerSize
        bottomRightCornerSize = builder.bottomRightCornerSize as CornerSize
        bottomLeftCornerSize = builder.bottomLeftCornerSize as CornerSize
        topEdge = builder.topEdge as DefaultCallbacks
        rightEdge = builder.rightEdge as DefaultCallbacks
        bottomEdge = builder.bottomEdge as DefaultCallbacks
        leftEdge = builder.leftEdge as DefaultCallbacks
    }



    /**
     * Returns whether the ShapeAppearanceModel defines a simple round rect: default edges,
     * rounded corners and equal corner sizes.
     *
     * @param bounds the bounds of the shape that we will draw.
     */
    fun isRoundRect(bounds: RectF): Boolean {
        // The exact class is compared, so a subclass of DefaultCallbacks used as an edge makes
        // this false.
        val areEdgesDefault = (leftEdge.javaClass == DefaultCallbacks::class.java
                && rightEdge.javaClass == DefaultCallbacks::class.java
                && topEdge.javaClass == DefaultCallbacks::class.java
                && bottomEdge.javaClass == DefaultCallbacks::class.java)
        // Sizes are resolved against the bounds first, so relative and absolute sizes compare as
        // pixel values. The float comparison is exact.
        val topLeftCornerSize = topLeftCornerSize.getCornerSize(bounds)
        val areCornerSizesEqual = (topRightCornerSize.getCornerSize(bounds) == topLeftCornerSize
                && bottomLeftCornerSize.getCornerSize(bounds) == topLeftCornerSize
                && bottomRightCornerSize.getCornerSize(bounds) == topLeftCornerSize)
        val areCornersRoundedCorner = (topRightCorner is RoundedCornerTreatment
                && topLeftCorner is RoundedCornerTreatment
                && bottomRightCorner is RoundedCornerTreatment
                && bottomLeftCorner is RoundedCornerTreatment)
        return (areEdgesDefault
                && areCornerSizesEqual
                && areCornersRoundedCorner)
    }

    companion object {
        /**
         * Creates a ShapeAppearanceBuilder from the shape appearance style and style overlay
         * referenced by the view attributes. Corners without a corner size get a size of 0.
         *
         * @param context Context to create the ShapeAppearanceModel Builder.
         * @param attrs AttributeSet from the View Constructor
         * @param defStyleAttr default style attribute for the view
         * @param defStyleRes default style resource for the view
         * @return ShapeAppearance Builder to further customize the model
         */
        fun createFromAttributes(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int): ShapeAppearanceBuilder {
            var defStyleAttr = defStyleAttr
            var defStyleRes = defStyleRes
            val defaultCornerSize = AbsoluteCornerSize(0f)
            val a =
                context.obtainStyledAttributes(
                    attrs,
                    ShapeStyleables.MaterialShape,
                    defStyleAttr,
                    defStyleRes)
            // The style and overlay resource ids are read from the resolved attributes. 0 means
            // none, and indexes 0 and 1 follow the order of ShapeStyleables.MaterialShape.
            defStyleAttr = a.getResourceId(0, 0)
            defStyleRes = a.getResourceId(1, 0)
            // Recycled before the overload below obtains its own TypedArray.
            a.recycle()
            return createFromAttributes(context, defStyleAttr, defStyleRes, defaultCornerSize)
        }

        /**
         * Creates a ShapeAppearanceBuilder from a style and an optional style overlay. Corners
         * without a corner size use the general corner size, or defaultCornerSize if that is
         * not set either.
         *
         * @param context Context to create the ShapeAppearanceModel Builder.
         * @param themeAttrId style resource applied to the context
         * @param styleOverlayAttrId style overlay resource, or 0 for none
         * @param defaultCornerSize corner size to use if no corner size is specified.
         * @return ShapeAppearance Builder to further customize the model
         */
        fun createFromAttributes(
            context: Context, themeAttrId: Int, styleOverlayAttrId: Int, defaultCornerSize: AbsoluteCornerSize
        ): ShapeAppearanceBuilder {
            var context = context
            context = ContextThemeWrapper(context, themeAttrId)
            if (styleOverlayAttrId != 0) {
                // Wrapping the themed context applies the overlay on top of the style, so the
                // overlay's values win.
                context = ContextThemeWrapper(context, styleOverlayAttrId)
            }
            val a = context.obtainStyledAttributes(ShapeStyleables.ShapeAppearance)
            return try {
                // The corner family defaults to 0, and each corner falls back to the general
                // family.
                val cornerFamily = a.getInt(ShapeStyleables.ShapeAppearance_cornerFamily, 0)
                val cornerFamilyTopLeft = a.getInt(ShapeStyleables.ShapeAppearance_cornerFamilyTopLeft, cornerFamily)
                val cornerFamilyTopRight = a.getInt(ShapeStyleables.ShapeAppearance_cornerFamilyTopRight, cornerFamily)
                val cornerFamilyBottomRight = a.getInt(ShapeStyleables.ShapeAppearance_cornerFamilyBottomRight, cornerFamily)
                val cornerFamilyBottomLeft = a.getInt(ShapeStyleables.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily)
                // The size fallback chain is: the corner's own size, then the general size, then
                // defaultCornerSize.
                val cornerSize =
                    readCornerSize(a, ShapeStyleables.ShapeAppearance_cornerSize, defaultCornerSize)
                val cornerSizeTopLeft =
                    readCornerSize(a, ShapeStyleables.ShapeAppearance_cornerSizeTopLeft, cornerSize)
                val cornerSizeTopRight =
                    readCornerSize(a, ShapeStyleables.ShapeAppearance_cornerSizeTopRight, cornerSize)
                val cornerSizeBottomRight =
                    readCornerSize(a, ShapeStyleables.ShapeAppearance_cornerSizeBottomRight, cornerSize)
                val cornerSizeBottomLeft =
                    readCornerSize(a, ShapeStyleables.ShapeAppearance_cornerSizeBottomLeft, cornerSize)
                val builder = ShapeAppearanceBuilder(1)
                val topLeftCorner = ShapeUtils.createCornerTreatment(cornerFamilyTopLeft)
                builder.topLeftCorner = topLeftCorner
                ShapeAppearanceBuilder.prepareCornerTreatment(topLeftCorner)
                builder.topLeftCornerSize = cornerSizeTopLeft
                val topRightCorner = ShapeUtils.createCornerTreatment(cornerFamilyTopRight)
                builder.topRightCorner = topRightCorner
                ShapeAppearanceBuilder.prepareCornerTreatment(topRightCorner)
                builder.topRightCornerSize = cornerSizeTopRight
                val bottomRightCorner = ShapeUtils.createCornerTreatment(cornerFamilyBottomRight)
                builder.bottomRightCorner = bottomRightCorner
                ShapeAppearanceBuilder.prepareCornerTreatment(bottomRightCorner)
                builder.bottomRightCornerSize = cornerSizeBottomRight
                val bottomLeftCorner = ShapeUtils.createCornerTreatment(cornerFamilyBottomLeft)
                builder.bottomLeftCorner = bottomLeftCorner
                ShapeAppearanceBuilder.prepareCornerTreatment(bottomLeftCorner)
                builder.bottomLeftCornerSize = cornerSizeBottomLeft
                builder
            } finally {
                a.recycle()
            }
        }

        /**
         * Reads the corner size as a dimension, or as a fraction given the size of the shape.
         *
         * @param a TypedArray to read the corner size attribute from.
         * @param index index to read the corner size attribute.
         * @param defaultValue CornerSize value to return if attribute is not defined.
         * @return Updated CornerSize.
         */
        fun readCornerSize(a: TypedArray, index: Int, defaultValue: CornerSize): CornerSize {
            // A missing attribute returns defaultValue, and so does any type other than a
            // dimension or a fraction.
            val value = a.peekValue(index) ?: return defaultValue
            return if (value.type == TypedValue.TYPE_DIMENSION) {
                // Rounds to whole pixels, and a non-zero size becomes at least 1px. For example,
                // 4dp at density 2.0 gives 8px.
                AbsoluteCornerSize(
                    TypedValue.complexToDimensionPixelSize(value.data, a.resources.displayMetrics)
                        .toFloat())
            } else if (value.type == TypedValue.TYPE_FRACTION) {
                // base and pbase are both 1, so "50%" and "50%p" both give 0.5 of the shape's
                // size.
                RelativeCornerSize(value.getFraction(1f, 1f))
            } else {
                defaultValue
            }
        }
    }
}
