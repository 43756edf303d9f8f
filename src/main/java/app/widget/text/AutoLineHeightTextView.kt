/*
 * A text view that fills in a missing line height from its text appearance when the theme flag
 * textAppearanceLineHeightEnabled resolves true (default true). At construction it first checks
 * the view's own attributes for a line height. Only if none is found does it read the text
 * appearance style and apply that style's line height. setTextAppearance reapplies the line height
 * after each appearance change. resolveLineHeight serves both paths and returns -1 when no index
 * yields a dimension.
 */
package app.widget.text

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.installation.CommonUtils
import com.alvador.xlsx.viewer.R
import com.google.android.material.R.styleable as Styleables
import com.google.android.material.theme.overlay.MaterialThemeOverlay

/**
 * MaterialThemeOverlay.wrap lets theme overlays set in the attributes apply before textViewStyle
 * defaults are resolved.
 */
class AutoLineHeightTextView(
    context: Context,
    attrs: AttributeSet?
) :
    AppCompatTextView(
        MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0),
        attrs,
        android.R.attr.textViewStyle
    ) {
    init {
        val context = getContext()
        if (CommonUtils.resolveBoolean(
                context,
                true,
                R.attr.textAppearanceLineHeightEnabled
            )
        ) {
            val theme = context.theme
            val a: TypedArray = theme.obtainStyledAttributes(
                attrs, Styleables.MaterialTextView, android.R.attr.textViewStyle, 0
            )

            // Indices 1 and 2 are tried in that order. -1 means neither held a usable dimension.
            val hasLineHeight: Boolean = resolveLineHeight(context, a, 1, 2) != -1
            // The first array is recycled before the second one is obtained.
            a.recycle()
            if (!hasLineHeight) {
                val attributeArray: TypedArray = theme.obtainStyledAttributes(
                    attrs,
                    Styleables.MaterialTextView, android.R.attr.textViewStyle, 0
                )

                // -1 means no style resource is set, and then nothing is applied.
                val textStyleResourceId = attributeArray.getResourceId(0, -1)
                attributeArray.recycle()
                if (textStyleResourceId != -1) {
                    applyLineHeightStyle(textStyleResourceId, theme)
                }
            }
        }
    }

    fun applyLineHeightStyle(textStyleResourceId: Int, theme: Resources.Theme) {
        val textAppearanceAttributes: TypedArray = theme.obtainStyledAttributes(
            textStyleResourceId, Styleables.MaterialTextAppearance
        )
        val lineHeight = resolveLineHeight(context, textAppearanceAttributes,
            Styleables.MaterialTextAppearance_android_lineHeight, Styleables.MaterialTextAppearance_lineHeight)
        textAppearanceAttributes.recycle()
        // Zero still counts as a real height. Only the -1 sentinel is skipped.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight)
        }
    }

    /**
     * super runs first, so the line height set here overrides any value applied by the appearance
     * itself.
     */
    override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
        if (CommonUtils.resolveBoolean(
                context,
                true,
                R.attr.textAppearanceLineHeightEnabled
            )
        ) {
            applyLineHeightStyle(resId, context.theme)
        }
    }

    companion object {
        @JvmStatic
        fun resolveLineHeight(context: Context, a: TypedArray, vararg indices: Int): Int {
            var value = -1
            for (i in indices) {
                // Stops at the first non-negative result. For indices (1, 2), if index 1 gives 24
                // px, index 2 is never read.
                if (value >= 0) {
                    break
                }
                val typedValue = TypedValue()
                // TYPE_ATTRIBUTE means the value points to a theme attribute, so it is resolved
                // against the current theme.
                if (a.getValue(i, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                    @SuppressLint("ResourceType") val textDimAttr: TypedArray =
                        context.theme.obtainStyledAttributes(intArrayOf(typedValue.data))
                    // Yields -1 if the referenced theme attribute is not a dimension.
                    value = textDimAttr.getDimensionPixelSize(0, -1)
                    textDimAttr.recycle()
                } else {
                    // Yields -1 when the index is unset, so the loop moves on to the next index.
                    value = a.getDimensionPixelSize(i, -1)
                }
            }
            return value
        }
    }
}
