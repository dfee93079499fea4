package device.signals;

import android.os.Build;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class SdkVersionParameter extends Parameter {

    @Override
    public Serializable getValue() throws CollectionException {
        final int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion == 35) {
            return ByteStrings.fromBytes(new byte[]{});
        } else if (sdkVersion == 34) {
            return ByteStrings.fromBytes(new byte[]{});
        } else if (sdkVersion == 33) {
            return ByteStrings.fromBytes(new byte[]{});
        } else if (sdkVersion == 32) {
            return ByteStrings.fromBytes(new byte[]{});
        } else if (sdkVersion == 31) {
            return ByteStrings.fromBytes(new byte[]{});
        } else if (sdkVersion == 30) {
            return ByteStrings.fromBytes(new byte[]{});
        } else if (sdkVersion == 29) {
            return ByteStrings.fromBytes(new byte[]{});
        } else if (sdkVersion == 28) {
            return ByteStrings.fromBytes(new byte[]{});
        } else if (sdkVersion == 26 || sdkVersion == 27) {
            return ByteStrings.fromBytes(new byte[]{});
        } else {
            return ByteStrings.fromBytes(new byte[]{});
        }
    }

    public SdkVersionParameter(ParameterType type) {
        super(type);
    }
}
