/*
 * Declares an empty final class with no fields or methods.
 */
package device.signals;

public final class EmptyPlaceholder {
}
