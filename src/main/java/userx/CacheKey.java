/*
 * Cache key whose equality and hash depend only on key; timestamp and indices are ignored, and a
 * null key makes equals and hashCode throw NullPointerException.
 */
package userx;

public final class CacheKey {
    public long timestamp;
    public ContentKey key;
    public int[] indices;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CacheKey.class != o.getClass()) return false;
        CacheKey cacheKey = (CacheKey) o;
        return this.key.equals(cacheKey.key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
