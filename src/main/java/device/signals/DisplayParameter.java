/*
 * Reports external displays as a map keyed by position strings "0", "1", and so on. Each value is
 * a small map holding a display's id and name. Entries are produced only when DisplayManager is
 * present and lists more than one display, and data comes from DisplayInfo.listExternalDisplays.
 * exportValue returns the same map as collectValue.
 */
package device.signals;

import android.hardware.display.DisplayManager;

import java.io.Serializable;
import java.util.AbstractMap;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;

/**
 * {@link Parameter} for getting list of external displays, not the main one
 */
public final class DisplayParameter extends Parameter {

    public static final String idKey = ByteStrings.fromBytes(new byte[0]);
    public static final String nameKey = ByteStrings.fromBytes(new byte[0]);

    public final DisplayInfo displayInfo;

    public DisplayParameter(DisplayInfo displayInfo) {
        super(ParameterType.ShareScreenInfo);
        this.displayInfo = displayInfo;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Serializable exportValue() throws FingerprintGeneralException, CollectionException {
        return collectValue();
    }

    @Override
    public final SerializableHashMap collectValue() throws ParameterNotSupportedException, PermissionDeniedException,
            ParameterDisabledException, CollectionTimeoutException {
        SerializableHashMap resultMap = new SerializableHashMap();
        DisplayManager displayManager = displayInfo.displayManager;
        // More than one display means something besides the built-in screen is attached; otherwise
        // the map is returned empty.
        if ((displayManager != null) && (displayManager.getDisplays().length > 1)) {

            // The external list is queried again on each access rather than held in a local
            // variable.
            for (int i = 0; i < displayInfo.listExternalDisplays().size(); i++) {
                AbstractMap<String, Serializable> data = new SerializableHashMap();

                // At most seven entries are written. Indices 0 to 5 hold the matching display, and
                // index 6 holds the last one before the loop breaks. For example, with eight
                // external displays, "0" to "5" are displays 0 to 5 and "6" is display 7.
                if (i < 6) {
                    data.put(idKey, displayInfo.listExternalDisplays().get(i).first);
                    data.put(nameKey, displayInfo.listExternalDisplays().get(i).second);
                    resultMap.put(String.valueOf(i), (Serializable) data);
                } else {
                    // from the seventh entry on, only the last display is reported
                    int lastIndex = displayInfo.listExternalDisplays().size() - 1;
                    data.put(idKey, displayInfo.listExternalDisplays().get(lastIndex).first);
                    data.put(nameKey, displayInfo.listExternalDisplays().get(lastIndex).second);
                    resultMap.put(String.valueOf(i), (Serializable) data);
                    break;
                }
            }
        }
        return resultMap;
    }
}
