/*
 * Static attribute-id arrays kept in ascending order, as Android styled-attribute lookups require.
 * Results of such a lookup are indexed by position in the array, so inserting or reordering ids
 * shifts every later index. colorAttrs and styleAttrs share their first id.
 */
package attrs;

public abstract class AttrIds {
    public static final int[] colorAttrs = {16843173, 16843551, 16844359, 2130968632, 2130969324};
    public static final int[] sizeAttrs = {2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204};
    public static final int[] textAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969195, 2130969205, 2130969206, 2130969207, 2130969998};
    public static final int[] layoutAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] styleAttrs = {16843173, 16844052};
}
