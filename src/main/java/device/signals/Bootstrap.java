/*
 * Initializes StringCipher with a fixed sixteen-byte key when this class loads.
 */
package device.signals;

public final class Bootstrap {

    static {
        // Placeholder key
        StringCipher.init(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    }
}
