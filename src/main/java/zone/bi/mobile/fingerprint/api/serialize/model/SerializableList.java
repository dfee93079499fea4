package zone.bi.mobile.fingerprint.api.serialize.model;

import java.util.LinkedList;

/**
 * A List loosely typed for serialization.
 */
public final class SerializableList extends LinkedList {
}
