/*
 * Lazily creates the shared SdkInstance in its static field on first request and returns that same
 * object afterwards.
 */
package spay.payment;

import androidx.annotation.NonNull;

import spay.sdk.SdkInstance;

public final class SdkInstanceProvider {

    /**
     * The lock is this provider object, so concurrent calls through one provider create at most
     * one instance.
     */
    @NonNull
    public final synchronized SdkInstance getInstance() {
        SdkInstance instance = SdkInstance.instance;
        if (instance == null) {
            SdkInstance.instance = new SdkInstance();
            instance = SdkInstance.instance;
        }
        return instance;
    }
}
