/*
 * Provides an ArrayList typed to hold SerializableHashMap entries, with a presizing constructor
 * and a default one.
 */
package zone.bi.mobile.fingerprint.api.serialize.model;

import java.util.ArrayList;

public final class SerializableListOfSerializableHashMaps extends ArrayList<SerializableHashMap> {

    public SerializableListOfSerializableHashMaps(int initialCapacity) {
        super(initialCapacity);
    }

    public SerializableListOfSerializableHashMaps() {
        super();
    }
}
