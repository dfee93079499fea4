/*
 * Process-wide static holder for fragment data. clearFragments resets both fragmentData and
 * fragments to null, and hash forwards to HashCodes.hashOf with 31 as its second argument.
 */
package userx;

import lansatec.subscriptions.buysubscription.HashCodes;

import com.google.gson.stream.JsonReader$1;

/**
 * Holder for fragments data.
 */
public abstract class FragmentsHolder {
    public volatile static JsonReader$1 INSTANCE;
    public static Object fragments = null;
    public static FragmentData fragmentData;
    public static long timeoutMillis = 150;

    public static void clearFragments() {
        FragmentsHolder.fragmentData = null;
        FragmentsHolder.fragments = null;
        Logger2.logInfo("FragmentsService", "clear fragments data holder");
    }

    public static int hash(String str, int value) {
        return HashCodes.hashOf(value, 31, str);
    }
}
