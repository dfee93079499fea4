package zone.bi.mobile.fingerprint.api;

import device.signals.FingerprintSdk;

import spay.payment.MethodSignature;

/**
 * A factory for creating an instance of FingerprintSdk
 */
public interface FingerprintSdkFactory {

    /**
     * Creates a new instance of FingerprintSdk.
     * @param caller method signature of the caller
     * @return an instance of the FingerprintSdk
     */
    FingerprintSdk create(MethodSignature caller);
}
