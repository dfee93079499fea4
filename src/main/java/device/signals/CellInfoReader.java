/*
 * Turns the cell list gathered by the CellCollector base class into a serializable list of
 * string-keyed maps, one map per cell. load calls collectCells, copies each cell's fields into a
 * SerializableHashMap, and returns the list as the value of the ParameterType given at
 * construction.
 */
package device.signals;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableListOfSerializableHashMaps;

public final class CellInfoReader extends CellCollector<SerializableListOfSerializableHashMaps> {

    public CellInfoReader(Context context, ParameterType parameterType, ParamCache paramCache, CellScanner cellScanner, ParamErrorLogger paramErrorLogger) {
        super(context, parameterType, paramCache, cellScanner, paramErrorLogger);
    }

    @Override
    public final Serializable load() throws CollectionException {

        // The context, cache, scanner and error logger go to the base class, so collectCells works
        // from those.
        List<DeviceDataSource> networkInfoList = super.collectCells();
        // An empty cell list makes load return null rather than an empty list, so callers must
        // handle null.
        if (networkInfoList.isEmpty()) {
            MessageHelper.build("Could not get the cell ID of the network");
            return null;
        }

        // The list is sized to the cell count, because exactly one map is added per cell.
        SerializableListOfSerializableHashMaps result = new SerializableListOfSerializableHashMaps(networkInfoList.size());

        for (DeviceDataSource info : networkInfoList) {
            SerializableHashMap map = new SerializableHashMap();

            map.put("type", info.getType());
            map.put("cid", info.getCid());
            map.put("lac", info.getLac());

            // mcc and mnc are put only when non-null, so consumers must treat those two keys as
            // optional; the other keys are put on every map whatever their value.
            String mcc = info.getMcc();
            if (mcc != null) {
                map.put("mcc", mcc);
            }
            String mnc = info.getMnc();
            if (mnc != null) {
                map.put("mnc", mnc);
            }

            map.put("time", info.getTime());
            map.put("serving", info.getServing());
            map.put("level", info.getLevel());
            map.put("dbm", info.getDbm());

            result.add(map);
        }

        return result;
    }
}
