/*
 * Reports the display size in pixels from the context's current display metrics, under
 * ParameterType.ScreenSize.
 */
package device.signals;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.ListImplementation$$ExternalSyntheticOutline0;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class ScreenSizeParameter extends Parameter {
    public final Context context;

    @Override
    public final Serializable getValue() throws CollectionException {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height follow the current orientation, so the same device can give them in
        // either order. Helper m combines them with "x", e.g. from 1080 and 2400.
        return ListImplementation$$ExternalSyntheticOutline0.m(dm.widthPixels, dm.heightPixels, "", "x");
    }

    public ScreenSizeParameter(Context context) {
        super(ParameterType.ScreenSize);
        this.context = context;
    }
}
