/*
 * Argument exception with a fixed message, thrown through one ready-made shared instance.
 */
package spay.payment;

public final class ConfigNullException extends IllegalArgumentException {
    public static final ConfigNullException INSTANCE = new ConfigNullException("Config is null");

    public ConfigNullException(String message) {
        super(message);
    }
}
