package device.signals;

import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.core.util.Pair;

import java.util.ArrayList;

/**
 * Collects information about connected external displays
 */
public final class DisplayInfo {
    public DisplayManager displayManager;

    /**
     * Get a list of {@link Pair} of id and name of the displays connected to the device,
     * excluding the default display and invalid display ids.
     * @return resulting list of external displays. (Empty if no external displays detected)
     */
    public final ArrayList<Pair<Integer, String>> listExternalDisplays() {
        ArrayList<Pair<Integer, String>> result = new ArrayList<>(1);
        if (displayManager != null) {
            Pair<Integer, String> item;
            for (Display display : displayManager.getDisplays()) {
                int displayId = display.getDisplayId();
                if (displayId != Display.DEFAULT_DISPLAY && displayId != Display.INVALID_DISPLAY) { // display id 0 and -1 should be excluded
                    item = new Pair<>(displayId, display.getName());
                    result.add(item);
                }
            }
        }
        return result;
    }
}
