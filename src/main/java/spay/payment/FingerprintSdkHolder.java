/*
 * FingerprintSource that pairs a fingerprint SDK factory with a view-model instance; both are
 * fixed at construction and never reassigned.
 */
package spay.payment;

import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory;

public final class FingerprintSdkHolder implements FingerprintSource {

    public final FingerprintSdkFactory fingerprintSdkFactory;
    public final ViewModelInstance viewModelInstance;

    public FingerprintSdkHolder(FingerprintSdkFactory fingerprintSdkFactory, ViewModelInstance viewModelInstance) {
        this.fingerprintSdkFactory = fingerprintSdkFactory;
        this.viewModelInstance = viewModelInstance;
    }
}
