package device.signals;

/**
 * A collection failure built from a message alone, with fixed extra arguments "0" and 0.
 */
public final class ParameterException extends CollectionException {
    public ParameterException(String str) {
        super(str, "0", 0);
    }
}
