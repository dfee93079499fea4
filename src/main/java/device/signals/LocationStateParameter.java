/*
 * Adds nothing of its own: the type, context and cache go unchanged to ContextualParameter, which
 * supplies all behavior.
 */
package device.signals;

import android.content.Context;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class LocationStateParameter
extends ContextualParameter {
    public LocationStateParameter(ParameterType parameterType, Context context, ParamCache paramCache) {
        super(parameterType, context, paramCache);
    }
}
