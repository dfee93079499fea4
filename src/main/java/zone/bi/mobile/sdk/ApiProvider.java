package zone.bi.mobile.sdk;

import device.signals.AppContextHolder;

/**
 * Interface which abstracts the access to implementations of the SDK APIs.
 */
public interface ApiProvider {

    /**
     * @return the fingerprint API instance
     */
    AppContextHolder getFingerprintApi();
}
