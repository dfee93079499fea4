/*
 * Reports the current daylight-saving offset of the default time zone in minutes, as a string.
 */
package device.signals;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class TimeZoneProbe extends Parameter {

    public TimeZoneProbe(ParameterType parameterType) {
        super(parameterType);
    }

    @Override
    public final Serializable load() throws CollectionException {
        TimeZone timeZone = TimeZone.getDefault();
        // getDSTSavings is in milliseconds, so a one-hour shift gives 3600000 / 60000 = "60";
        // outside daylight time the result is "0".
        return String.valueOf(timeZone.inDaylightTime(new Date()) ? timeZone.getDSTSavings() / 60000L : 0L);
    }
}
