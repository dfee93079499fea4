package androidx.navigation.common;

public final class R$styleable {
    /**
     * Each array holds attribute ids for one styleable; an attribute's index is its position in
     * the array.
     */
    public static final int[] NavAction = {16842960, 2130969084, 2130969154, 2130969168, 2130969389, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969777};
    public static final int[] NavArgument = {16842755, 16843245, 2130968646, 2130969663};
    public static final int[] NavDeepLink = {16844014, 2130968578, 2130969589, 2130970225};
    public static final int[] NavGraphNavigator = {2130969977};
    public static final int[] Navigator = {16842753, 16842960, 2130969784};
}
