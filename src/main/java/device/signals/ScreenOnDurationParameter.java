package device.signals;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class ScreenOnDurationParameter extends Parameter {

    public final StateSource stateSource;

    public boolean active;
    public long startTime;

    public ScreenOnDurationParameter(StateSource stateSource) {
        super(ParameterType.RdpConnectionDuration);
        this.stateSource = stateSource;
    }

    @Override
    public Serializable getValue() throws CollectionException {
        final int result;

        if (stateSource.getValue().equals(StateSource.ACTIVE)) {
            if (active) {
                final long duration = (System.currentTimeMillis() - startTime) / 1000L;
                result = Long.valueOf(duration).intValue();
            } else {
                active = true;
                startTime = System.currentTimeMillis();
                result = 0;
            }
        } else {
            active = false;
            startTime = 0L;
            result = 0;
        }

        return result;
    }
}
