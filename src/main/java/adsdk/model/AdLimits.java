/*
 * Holds five limit settings of a placement; the constructor stores each argument as given, with no
 * range checks.
 */
package adsdk.model;

public class AdLimits {
    public int blockLimit;
    public int closeLimit;
    public boolean hidden;
    public int showLimit;
    public int clickLimit;

    public AdLimits(int blockLimit, int closeLimit, boolean hidden, int showLimit, int clickLimit) {
        this.blockLimit = blockLimit;
        this.closeLimit = closeLimit;
        this.hidden = hidden;
        this.showLimit = showLimit;
        this.clickLimit = clickLimit;
    }
}
