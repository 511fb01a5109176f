/*
 * Holds three fixed arrays of resource ids, grouped under checked, divider and tint names.
 */
package unnamed;

public abstract class ResourceIdArrays {
  public static final int[] checkedAttrs = {2130969240};
  public static final int[] dividerAttrs =
      new int[] {
        16842755,
        2130968586,
        2130969033,
        2130969034,
        2130969951
      };
  public static final int[] tintAttrs = {2130969635};
}
