package zone.bi.mobile.fingerprint.api.serialize;

/**
 * An exception type specific for situations related
 * to serializing fingerprint data.
 */
public final class FingerprintSerializeException extends Exception {

    /**
     * Checked, unlike FingerprintGeneralException, so callers must handle serialization failures.
     */
    public FingerprintSerializeException(String message) {
        super(message);
    }
}
