/*
 * Gives a parameter cache-backed reads and writes, keyed by its ParameterType, through the
 * ParamCache it supplies.
 */
package device.signals;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public interface SensorValueSource<T extends Serializable> {

    ParamCache getSource();

    default T getCached(long j) {
        return (T) getSource().getIfFresh(getType(), j);
    }

    default void cache(T t) {
        getSource().store(getType(), t);
    }

    ParameterType getType();
}
