/*
 * Exposes one public static int array of twelve values in ascending order, the only member of this
 * abstract holder.
 */
package ui.attrs;

public abstract class AttributeIds {

    public static final int[] attrIds = {
        16842948,
        16842987,
        16842993,
        2130968992,
        2130968993,
        2130968994,
        2130968995,
        2130968996,
        2130969190,
        2130969485,
        2130969584,
        2130969594
    };
}
