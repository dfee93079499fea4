/*
 * Declares getters for a serializable device data record: name, label, description, code,
 * priority, size, state, time and availability.
 */
package device.signals;

import java.io.Serializable;

public interface DeviceDataSource extends Serializable {
    Availability getAvailability();

    int getCode();

    String getDescription();

    String getLabel();

    String getName();

    int getPriority();

    long getSize();

    int getState();

    long getTime();
}
