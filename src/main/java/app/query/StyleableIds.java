/*
 * Static attribute-id arrays kept in ascending order, as Android styled-attribute lookups require.
 */
package app.query;

public abstract class StyleableIds {
    public static final int[] themeAttrs = {16842755, 2130968578, 2130969014, 2130969015, 2130969849};
    public static final int[] paddingAttrs = {2130969564};
    public static final int[] marginAttrs = {2130969216};
}
