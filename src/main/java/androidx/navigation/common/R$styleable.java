/*
 * Holds attribute tables for the navigation XML elements. Each int array lists resource attribute
 * ids in a fixed order, and each NavAction_, NavArgument_, NavDeepLink_, NavGraphNavigator_ and
 * Navigator_ constant is a position in the array with the same prefix. Code that reads a styled
 * attribute set with one of these arrays gets each value back by passing the matching index
 * constant.
 */
package androidx.navigation.common;

public final class R$styleable {
    /**
     * The order here must match the index constants below. NavAction_restoreState = 10 points at
     * the eleventh and last entry, so adding or reordering ids shifts every NavAction_ index.
     */
    public static final int[] NavAction = {16842960, 2130969084, 2130969154, 2130969168, 2130969389, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969777};
    public static final int[] NavArgument = {16842755, 16843245, 2130968646, 2130969663};
    public static final int[] NavDeepLink = {16844014, 2130968578, 2130969589, 2130970225};
    public static final int[] NavGraphNavigator = {2130969977};
    public static final int[] Navigator = {16842753, 16842960, 2130969784};
    public static final int NavAction_android_id = 0;
    public static final int NavAction_destination = 1;
    public static final int NavAction_enterAnim = 2;
    public static final int NavAction_exitAnim = 3;
    public static final int NavAction_launchSingleTop = 4;
    public static final int NavAction_popEnterAnim = 5;
    public static final int NavAction_popExitAnim = 6;
    public static final int NavAction_popUpTo = 7;
    public static final int NavAction_popUpToInclusive = 8;
    public static final int NavAction_popUpToSaveState = 9;
    public static final int NavAction_restoreState = 10;
    public static final int NavArgument_android_name = 0;
    public static final int NavArgument_android_defaultValue = 1;
    public static final int NavArgument_argType = 2;
    public static final int NavArgument_nullable = 3;
    public static final int NavDeepLink_android_autoVerify = 0;
    public static final int NavDeepLink_action = 1;
    public static final int NavDeepLink_mimeType = 2;
    public static final int NavDeepLink_uri = 3;
    public static final int NavGraphNavigator_startDestination = 0;
    public static final int Navigator_android_label = 0;
    public static final int Navigator_android_id = 1;
    public static final int Navigator_route = 2;
}
