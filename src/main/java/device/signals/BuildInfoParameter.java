package device.signals;

import android.os.Build;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;

public final class BuildInfoParameter extends Parameter {

    public final HashSet requested;

    public BuildInfoParameter(final HashSet requested) {
        super(ParameterType.BuildData);
        this.requested = requested;
    }

    @Override
    public Serializable getValue() throws CollectionException {
        final SerializableHashMap result = new SerializableHashMap();

        if (requested.contains(ParameterType.BOARD)) {
            result.put("BOARD", Build.BOARD);
        }

        if (requested.contains(ParameterType.BOOTLOADER)) {
            result.put("BOOTLOADER", Build.BOOTLOADER);
        }

        if (requested.contains(ParameterType.BRAND)) {
            result.put("BRAND", Build.BRAND);
        }

        if (requested.contains(ParameterType.DEVICE)) {
            result.put("DEVICE", Build.DEVICE);
        }

        if (requested.contains(ParameterType.DISPLAY)) {
            result.put("DISPLAY", Build.DISPLAY);
        }

        if (requested.contains(ParameterType.FINGERPRINT)) {
            result.put("FINGERPRINT", Build.FINGERPRINT);
        }

        if (requested.contains(ParameterType.HARDWARE)) {
            result.put("HARDWARE", Build.HARDWARE);
        }

        if (requested.contains(ParameterType.ID)) {
            result.put("ID", Build.ID);
        }

        if (requested.contains(ParameterType.MANUFACTURER)) {
            result.put("MANUFACTURER", Build.MANUFACTURER);
        }

        if (requested.contains(ParameterType.PRODUCT)) {
            result.put("PRODUCT", Build.PRODUCT);
        }

        if (requested.contains(ParameterType.RADIO)) {
            result.put("RADIO", Build.RADIO);
        }

        return result;
    }
}
