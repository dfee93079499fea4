/*
 * Reports the cell type of the first cell that collectCells returns.
 */
package device.signals;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class CellNetworkTypeParameter
extends CellCollector<String> {
    public CellNetworkTypeParameter(Context context, ParameterType parameterType, ParamCache paramCache, CellScanner cellScanner, ParamErrorLogger paramErrorLogger) {
        super(context, parameterType, paramCache, cellScanner, paramErrorLogger);
    }

    @Override
    public final Serializable collectValue() throws CollectionException {
        List<DeviceDataSource> list = this.collectCells();
        if (list.isEmpty()) {
            // fail always throws ParameterException, so when there are no cells the return below
            // is never reached.
            ParameterErrors.fail("Could not get the cell type of the network");
            return null;
        }
        // Only the first entry counts, and any further cells are ignored.
        return list.get(0).getCellType();
    }

}
