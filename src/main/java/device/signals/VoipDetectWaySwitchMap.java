package device.signals;

import zone.bi.mobile.fingerprint.api.settings.VoipDetectWay;

public final class VoipDetectWaySwitchMap {
    /**
     * Array length follows the enum constant count. Ordinal 1 maps to 1, 2 to 2, 0 to 3, and any
     * other stays 0.
     */
    public static final int[] $SwitchMap$zone$bi$mobile$fingerprint$api$settings$VoipDetectWay = new int[VoipDetectWay.values().length];

    static {
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$settings$VoipDetectWay[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$settings$VoipDetectWay[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$settings$VoipDetectWay[0] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
