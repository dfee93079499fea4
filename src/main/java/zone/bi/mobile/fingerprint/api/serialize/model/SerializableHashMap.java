package zone.bi.mobile.fingerprint.api.serialize.model;

import java.util.LinkedHashMap;

/**
 * A HashMap loosely typed for serialization.
 */
public final class SerializableHashMap extends LinkedHashMap {
}
