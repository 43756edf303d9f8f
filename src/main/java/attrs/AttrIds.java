package attrs;

/** Attribute resource id arrays. */
public abstract class AttrIds {
	/**
	 * Ids in each array are in ascending order; inserting one shifts the position of every later
	 * entry. The arrays holding app attributes are androidx.core's own styleables, whose ids are
	 * this build's; the gradient arrays hold the framework ids of androidx.core's GradientColor and
	 * GradientColorItem.
	 */
	public static final int[] colorStateListItemAttrs = androidx.core.R.styleable.ColorStateListItem;
	public static final int[] fontFamilyAttrs = androidx.core.R.styleable.FontFamily;
	public static final int[] fontFamilyFontAttrs = androidx.core.R.styleable.FontFamilyFont;
	public static final int[] gradientColorAttrs = new int[] {
		16843165,
		16843166,
		16843169,
		16843170,
		16843171,
		16843172,
		16843265,
		16843275,
		16844048,
		16844049,
		16844050,
		16844051,
	};
	public static final int[] gradientColorItemAttrs = new int[] {
		16843173,
		16844052,
	};
}
