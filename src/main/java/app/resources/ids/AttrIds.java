/*
 * Holds one public static final array of twelve consecutive int values; the final reference still
 * leaves its elements writable.
 */
package app.resources.ids;

public final class AttrIds {
  public static final int[] ids = new int[] {
      2130969139,
      2130969140,
      2130969141,
      2130969142,
      2130969143,
      2130969144,
      2130969145,
      2130969146,
      2130969147,
      2130969148,
      2130969149,
      2130969150
  };
}
