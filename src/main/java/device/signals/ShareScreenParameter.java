/*
 * Reports whether any display besides the built-in one is attached, as a Boolean. It is true when
 * DisplayManager is present and lists more than one display, and false otherwise, including when
 * the manager is null. exportValue returns the same value as collectValue.
 */
package device.signals;

import android.hardware.display.DisplayManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * {@link Parameter} for checking if any external displays are connected to the device
 */
public final class ShareScreenParameter extends Parameter {

    public final DisplayInfo displayInfo;

    public ShareScreenParameter(DisplayInfo displayInfo) {
        super(ParameterType.ShareScreen);
        this.displayInfo = displayInfo;
    }

    @Override
    public final Serializable collectValue() throws CollectionException {
        boolean shareScreen;
        DisplayManager displayManager = displayInfo.displayManager;
        if ((displayManager != null) && (displayManager.getDisplays().length > 1)) {
            shareScreen = true;
        } else {
            shareScreen = false;
        }
        return shareScreen;
    }

    @Override
    public final Serializable exportValue() throws FingerprintGeneralException, CollectionException {
        return collectValue();
    }
}
