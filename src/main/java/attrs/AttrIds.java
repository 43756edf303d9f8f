package attrs;

/** Attribute resource id arrays. */
public abstract class AttrIds {
	/**
	 * Ids in each array are in ascending order; inserting one shifts the position of every later
	 * entry.
	 */
	public static final int[] attrIdsFirst = new int[] {
		16843173,
		16843551,
		16844359,
		2130968635,
		2130969287,
	};
	public static final int[] attrIdsSecond = new int[] {
		2130969172,
		2130969173,
		2130969174,
		2130969175,
		2130969176,
		2130969177,
		2130969178,
	};
	public static final int[] attrIdsThird = new int[] {
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130969170,
		2130969179,
		2130969180,
		2130969181,
		2130970021,
	};
	public static final int[] attrIdsFourth = new int[] {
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
	public static final int[] attrIdsFifth = new int[] {
		16843173,
		16844052,
	};
}
