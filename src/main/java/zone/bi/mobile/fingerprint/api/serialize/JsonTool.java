package zone.bi.mobile.fingerprint.api.serialize;

import device.signals.CoordinateFormatter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonTool {

	/**
	 * Recursively sorts the keys of all objects, ignoring case.
	 *
	 * @param elem json element
	 * @return a copy of the element with sorted object keys
	 */
	public static JsonElement sortKeys(JsonElement elem) {
		if (elem instanceof JsonObject) {
			JsonObject obj = (JsonObject) elem;
			ArrayList<String> ka = new ArrayList<String>(obj.keySet());

			// List.sort is stable, so keys differing only in case keep their insertion order.
			ka.sort(String::compareToIgnoreCase);

			JsonObject i = new JsonObject();

			for (String e : ka) {
				i.add(e, sortKeys(obj.get(e)));
			}

			return i;
		} else if (elem instanceof JsonArray) {
			JsonArray jarray = new JsonArray();
			for (JsonElement i : (JsonArray) elem) {
				jarray.add(sortKeys(i));
			}
			return jarray;
		}

		// Primitives and JsonNull are returned as is, not copied.
		return elem;
	}

	/**
	 * Calculate the HMAC-SHA256 sum for a given object.
	 * 
	 * @param obj the object
	 * @param hashSecret the HMAC key
	 * @return the HMAC-SHA256 sum as lowercase hex string, or an empty string on failure
	 * @throws JSONException if the serialized object cannot be parsed by org.json
	 */
	public static String getHash(JsonObject obj, String hashSecret) throws JSONException {
		String html = null;
		JsonElement sortedObj = null;

		Gson g = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
				.disableHtmlEscaping().create();
		// The object passes through org.json and back through Gson, so the hashed text depends on
		// both libraries' formatting.
		html = g.toJson((Object) obj);

		JSONObject json = new JSONObject(html);
		html = json.toString();
		g = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
				.disableHtmlEscaping().create();

		sortedObj = g.fromJson(html, JsonObject.class);

		g = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
				.disableHtmlEscaping().create();
		// Removing every space also changes string values, so values differing only in spaces hash
		// the same.
		html = g.toJson((Object) sortedObj);

		/*
		 * remove spaces
		 */
		html = html.replace(" ", "");

		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			// getBytes() uses the platform default charset, so non-ASCII secrets or text can hash
			// differently between platforms.
			mac.init(new SecretKeySpec(hashSecret.getBytes(), "HmacSHA256"));
			byte[] digest = mac.doFinal(html.getBytes());
			if (digest != null) {
				StringBuilder hex = new StringBuilder(digest.length * 2);
				for (byte b : digest) {
					// Each byte gives two hex digits, high nibble first. The 0xff mask stops sign
					// extension from producing a negative index.
					hex.append(CoordinateFormatter.hexChars[(b & 0xff) >>> 4]);
					hex.append(CoordinateFormatter.hexChars[b & 0xf]);
				}
				return hex.toString().toLowerCase(Locale.ROOT);
			}
		} catch (Exception e) {
			// any failure yields an empty hash
		}

		// Reached on any exception or a null digest, so callers see failure only as an empty
		// string.
		return "";
	}

	/**
	 * Recursively sorts the elements of all arrays by their JSON text,
	 * so equal arrays produce equal output.
	 * 
	 * @param e
	 *            The element we work on.
	 * @return a copy of the element with sorted arrays
	 */
	public static JsonElement canonicalize(JsonElement e) {
		if (e instanceof JsonArray) {
			JsonArray arr = (JsonArray) e;

			Map<String, JsonElement> map = new HashMap<String, JsonElement>();

			/*
			 * Arrays are sorted by the JSON text of their canonicalized elements;
			 * elements with equal text collapse into one.
			 */

			for (JsonElement element : arr) {
				element = canonicalize(element);
				// Elements with identical JSON text are kept once, so [1,1] becomes [1].
				map.put((new Gson()).toJson(element), element);
			}

			// Sorting is on the JSON text, so numbers order as text: 10 comes before 9.
			java.util.List<String> sortedKeys = new LinkedList<String>(map.keySet());
			(sortedKeys).sort((String a, String b) -> a.compareTo(b));

			JsonArray ret = new JsonArray();
			for (String sortedKey : sortedKeys) {
				ret.add(map.get(sortedKey));
			}

			return ret;
		} else if (e instanceof JsonObject) {
			JsonObject obj = (JsonObject) e;

			JsonObject sortedObj = new JsonObject();

			// Object keys keep their original order; only nested arrays get sorted.
			for (String key : new ArrayList<String>(obj.keySet())) {
				sortedObj.add(key, canonicalize(obj.get(key)));
			}

			return sortedObj;
		} else {
			return e;
		}
	}

}
