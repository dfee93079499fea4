/*
 * Combines the enabled Wi-Fi sub-parameters into one map keyed by each sub-parameter's type name.
 * The constructor picks providers from the requested types in a fixed order: BSSID, signal
 * strength, channel, SSID. collectValues takes the base result, an empty map from buildPayload,
 * and fills it provider by provider.
 */
package device.signals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;

public final class WifiNetworksCollector extends Parameter {

	public final ArrayList<Parameter> providers = new ArrayList<>();

	public WifiNetworksCollector(HashSet<ParameterType> types, BssidCollector bssidCollector, SignalStrengthCollector signalStrengthCollector, ChannelCollector channelCollector, SsidCollector ssidCollector) {
		super(ParameterType.WiFiNetworksData);
		if (types.contains(ParameterType.BSSID)) {
			providers.add(bssidCollector);
		}
		if (types.contains(ParameterType.SignalStrength)) {
			providers.add(signalStrengthCollector);
		}
		if (types.contains(ParameterType.Channel)) {
			providers.add(channelCollector);
		}
		if (types.contains(ParameterType.SSID)) {
			providers.add(ssidCollector);
		}
	}

	@Override
	public final Serializable buildPayload() throws CollectionException {
		return new SerializableHashMap();
	}

	@Override
	public final Serializable collectValues() throws FingerprintGeneralException, CollectionException {
		final SerializableHashMap map = (SerializableHashMap) super.collectValues();
		// When the base collection yields null, no provider is asked and null is returned.
		if (map == null) {
			return null;
		}
		for (Parameter field : providers) {
			ParameterType parameterType = field.parameterType;
			String key = parameterType.name();
			try {
				Serializable fieldValue = field.collectValues();
				// A null value removes the key, so the map holds only values that are present.
				if (fieldValue != null) {
					map.put(key, fieldValue);
				} else {
					map.remove(key);
				}
			} catch (CollectionException e) {
				// On failure, final__2 decides between storing the fallback value for that type
				// and omitting the key; one failing provider does not stop the rest.
				if (parameterType.final__2) {
					map.put(key, e.getFallback(parameterType));
				} else {
					map.remove(key);
				}
			}
		}
		return map;
	}
}
