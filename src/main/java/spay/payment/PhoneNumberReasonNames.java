/*
 * Maps a phone number reason code to its name.
 */
package spay.payment;

public final class PhoneNumberReasonNames {
    public static String stringValueOf(final int value) {
        // 1 gives INITIAL_AUTH and 2 gives AUTH_FOR_FULL_EMISSION; any other code, such as 0,
        // returns the four-letter string "null", not a null reference.
        if (value != 1) {
            if (value != 2) {
                return "null";
            } else {
                return "AUTH_FOR_FULL_EMISSION";
            }
        } else {
            return "INITIAL_AUTH";
        }
    }
}
