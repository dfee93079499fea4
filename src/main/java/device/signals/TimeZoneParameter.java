/*
 * Reports the default time zone's current offset from UTC in minutes, as a string.
 */
package device.signals;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class TimeZoneParameter extends Parameter {

    @Override
    public final Serializable getValue() throws CollectionException {
        Calendar calendarUTC = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        long millis = calendarUTC.getTimeInMillis();
        // getOffset includes daylight saving at that instant. For example, 10800000 ms divided by
        // 60000 gives "180", and a western zone gives a negative value.
        return Long.toString(TimeZone.getDefault().getOffset(millis) / 60000L);
    }

    public TimeZoneParameter(ParameterType parameterType) {
        super(parameterType);
    }
}
