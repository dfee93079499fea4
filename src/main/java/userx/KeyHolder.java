package userx;

/**
 * Immutable holder of one key string.
 */
public final class KeyHolder {

    public final String key;

    public KeyHolder(long creationTimeMillis, String key) {
        this.key = key;
    }
}
