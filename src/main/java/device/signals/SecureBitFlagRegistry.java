/*
 * A final BitFlagRegistry that adds nothing to the parent's per-key bits.
 */
package device.signals;

public final class SecureBitFlagRegistry
extends BitFlagRegistry {
}
