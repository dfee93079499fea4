// Stand-in for the Galvenor mobile SDK, which no registry serves: the shared string-building helper the code calls.
package cloud.galvenor.mobile_sdk.inapp.data.validators;

public final class FrequencyValidator$$ExternalSyntheticOutline0 {
    public static StringBuilder m(long value, String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).append(value);
    }
}
