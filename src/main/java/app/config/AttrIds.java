package app.config;

/**
 * Single-entry array of attribute resource ids, shared as a constant.
 */
public abstract class AttrIds
{

    // Attribute resource ids.
    public static final int[] attrIds = {2130969496};
}
