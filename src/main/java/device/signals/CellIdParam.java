package device.signals;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * Reports the ID of the first scanned cell as a string.
 */
public final class CellIdParam extends CellCollector<String> {
    public CellIdParam(Context context, ParameterType parameterType, ParamCache paramCache,
            CellScanner cellScanner, ParamErrorLogger paramErrorLogger) {
        super(context, parameterType, paramCache, cellScanner, paramErrorLogger);
    }

    @Override
    public final Serializable collect() throws CollectionException {
        List<DeviceDataSource> cells = getCells();
        if (!cells.isEmpty()) {
            return String.valueOf(cells.get(0).getCellId());
        }
        // With no cells the result is null rather than an exception.
        F$$ExternalSyntheticBUOutline0.m("Could not get the cell ID of the network");
        return null;
    }
}
