package device.signals;

/**
 * Empty class with no fields or methods, so nothing depends on it.
 */
public final class ReservedHolderB {
}
