/*
 * Converts between task type names and the integer codes 1 to 3 that ApiTaskRunnable branches on.
 */
package userx;

import signals.ExceptionThrower;

import payment.spay.NullCheckThrower;

public final class TaskTypeUtils {
    /**
     * An unknown name goes to ExceptionThrower.fail and a null name to NullCheckThrower.fail; the
     * trailing return of 0 only runs if those calls return.
     */
    public static int valueOf(String name) {
        if (name != null) {
            if (name.equals("REQUEST_CONFIGS")) {
                return 1;
            }
            if (name.equals("UPLOAD_SESSION")) {
                return 2;
            }
            if (name.equals("UPLOAD_ICON")) {
                return 3;
            }
            ExceptionThrower.fail("No enum constant userx.g.".concat(name));
            return 0;
        }
        NullCheckThrower.fail("Name is null");
        return 0;
    }

    /**
     * Inverse of valueOf; any value outside 1 to 3 throws a NullPointerException from throw null.
     */
    public static String name(int value) {
        switch (value) {
            case 1:
                return "REQUEST_CONFIGS";
            case 2:
                return "UPLOAD_SESSION";
            case 3:
                return "UPLOAD_ICON";
            default:
                throw null;
        }
    }
}
