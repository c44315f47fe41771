/*
 * Holds fixed arrays of attribute resource ids, filled once when the class is loaded. Any index
 * into an array depends on the order of the ids as written.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app;

public final class AttrIds {
    public static final int[] toolbarAttrs;

    static {
        // resource file ID
        toolbarAttrs = new int[]{2130968631,
                2130968632,
                2130969035,
                2130969036,
                2130969037,
                2130969038,
                2130969039};
    }

    public static final int[] buttonAttrs;

    static {
        buttonAttrs = new int[]{2130968971,
                2130968972,
                2130968973,
                2130968974};
    }

    public static final int[] cardAttrs;

    static {
        cardAttrs = new int[]{2130968758,
                2130968896,
                2130969000,
                2130969001,
                2130969004,
                2130969005,
                2130969052,
                2130969083,
                2130969215};
    }

    /**
     * Filled by a field initializer instead of a static block; both run in source order while the
     * class loads.
     */
    public static final int[] chartAttrs = new int[]{2130968723,
            2130968797,
            2130968834,
            2130968880,
            2130969003,
            2130969208};
}
