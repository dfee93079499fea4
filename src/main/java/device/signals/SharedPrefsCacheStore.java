/*
 * Persists cached parameter values in a private SharedPreferences file. Each parameter uses its
 * cache key for the value and a companion "_time" key for the creation time. The class in
 * transient_ picks the typed accessor: String, Integer, Long, Boolean or Float. setEntry writes or
 * removes an entry, and getEntry rebuilds a TimedValue from both keys.
 */
package device.signals;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.Objects;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class SharedPrefsCacheStore extends ParamCache {

	public final SharedPreferences preferences;

	public SharedPrefsCacheStore(Context context, String preferencesName) {
		super(0);
		preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
	}

	@Override
	public final <T extends Serializable> void setEntry(ParameterType parameterType, TimedValue<T> value) {
		// Removing an entry clears only the value key; the "_time" key stays.
		if (value == null) {
			preferences.edit().remove(parameterType.getCacheKey()).apply();
		} else {
			Object objectValue = value.value;
			// For any other class no value is written but the time still is, so a later getEntry
			// finds no value key and returns null.
			if (parameterType.transient_ == String.class) {
				preferences.edit().putString(parameterType.getCacheKey(), (String) objectValue).apply();
			} else if (parameterType.transient_ == Integer.class) {
				preferences.edit().putInt(parameterType.getCacheKey(), (Integer) objectValue).apply();
			} else if (parameterType.transient_ == Long.class) {
				preferences.edit().putLong(parameterType.getCacheKey(), (Long) objectValue).apply();
			} else if (parameterType.transient_ == Boolean.class) {
				preferences.edit().putBoolean(parameterType.getCacheKey(), (Boolean) objectValue).apply();
			} else if (parameterType.transient_ == Float.class) {
				preferences.edit().putFloat(parameterType.getCacheKey(), (Float) objectValue).apply();
			}
			// Each write is a separate editor applied asynchronously, so the value and time are
			// not committed as one unit.
			preferences.edit().putLong(parameterType.getCacheKey() + "_time", value.createdAt).apply();
		}
	}

	@Override
	public final <T extends Serializable> TimedValue<T> getEntry(ParameterType parameterType) {
		final Class valueClass = parameterType.transient_;
		final String key = parameterType.getCacheKey();
		// Only the value key decides whether an entry exists; a missing "_time" key yields time 0.
		if (preferences.contains(key)) {
			Object value;
			if (valueClass == String.class) {
				value = preferences.getString(parameterType.getCacheKey(), null);
			} else if (valueClass == Integer.class) {
				value = preferences.getInt(parameterType.getCacheKey(), -1);
			} else if (valueClass == Long.class) {
				value = preferences.getLong(parameterType.getCacheKey(), -1L);
			} else if (valueClass == Boolean.class) {
				value = preferences.getBoolean(parameterType.getCacheKey(), false);
			} else if (valueClass == Float.class) {
				value = preferences.getFloat(parameterType.getCacheKey(), -1.0F);
			} else {
				// Reached only when a value key exists for an unsupported class; that case throws
				// instead of returning null.
				throw new FingerprintGeneralException("unknown value class for SharedPreferencesCacheStore: " + valueClass.getCanonicalName());
			}
			long time = preferences.getLong(parameterType.getCacheKey() + "_time", 0L);
			// Guards the String branch, whose default is null, so a TimedValue never wraps a null
			// value.
			Objects.requireNonNull(value);
			return new TimedValue<>((T) value, time);
		}
		return null;
	}
}
