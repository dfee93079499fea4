package device.signals;

import java.util.HashMap;

public class BitFlagRegistry {
    public final HashMap<String, Long> flags = new HashMap<>();

    // each key gets the next free bit
    public final void registerKey(String string2) {
        // Keys must be new, since re-registering reuses size() and two keys then share a bit.
        this.flags.put(string2, 1L << this.flags.size());
    }
}
