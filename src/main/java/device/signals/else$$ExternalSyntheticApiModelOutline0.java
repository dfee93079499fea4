package device.signals;

/**
 * Empty class with no fields or methods, so nothing depends on its contents.
 */
public final class else$$ExternalSyntheticApiModelOutline0 {
}
