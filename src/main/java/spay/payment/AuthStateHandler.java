/*
 * Holds a fingerprint source and app config on top of a FeatureToggles base built with the
 * argument 0.
 */
package spay.payment;

public final class AuthStateHandler extends FeatureToggles {

    public final FingerprintSource fingerprintSource;
    public final AppConfig appConfig;

    public AuthStateHandler(FingerprintSource fingerprintSource, AppConfig appConfig) {
        super(0);
        this.fingerprintSource = fingerprintSource;
        this.appConfig = appConfig;
    }
}
