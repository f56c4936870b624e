/*
 * Exposes a fixed array of four int values as a public static constant.
 */
package app.di;

public abstract class ThemeAttrs {
    public static final int[] attrs = {2130968932, 2130968935, 2130969025, 2130969122};
}
