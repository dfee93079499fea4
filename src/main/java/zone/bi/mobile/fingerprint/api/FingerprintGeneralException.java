package zone.bi.mobile.fingerprint.api;

/**
 * An exception type that is thrown when a general error related to fingerprinting has occured.
 */
public final class FingerprintGeneralException extends RuntimeException {

    public FingerprintGeneralException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause, so its stack trace survives.
     */
    public FingerprintGeneralException(String message, Throwable cause) {
        super(message, cause);
    }
}
