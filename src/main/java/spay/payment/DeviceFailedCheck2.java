package spay.payment;

import java.util.LinkedHashMap;

/**
 * Result listing the device parameters that did not pass. Equality uses map equality, so insertion
 * order is kept for printing but ignored by equals and hashCode.
 */
public final class DeviceFailedCheck2 extends DeviceCheckResult {
    public final LinkedHashMap notPassedDeviceParams;

    public DeviceFailedCheck2(LinkedHashMap linkedHashMap) {
        this.notPassedDeviceParams = linkedHashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DeviceFailedCheck2) && this.notPassedDeviceParams.equals(((DeviceFailedCheck2) obj).notPassedDeviceParams);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.notPassedDeviceParams.hashCode();
    }

    @Override
    public final String toString() {
        return "DeviceFailedCheck(notPassedDeviceParams=" + this.notPassedDeviceParams + ')';
    }
}
