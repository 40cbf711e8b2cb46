/*
 * Tests whether a string equals "exactly" or "unspecified"; null gives false, as equals is called
 * on the constant.
 */
package us.renbenix.bestie.edit.model.bean.decals;

public class Type {
    public static final String EXACTLY = "exactly";
    public static final String UNSPECIFIED = "unspecified";

    public static boolean isExactly(String align) {
        return EXACTLY.equals(align);
    }

    public static boolean isUnspecified(String align) {
        return UNSPECIFIED.equals(align);
    }
}
