// Stand-in for the Galvenor mobile SDK, which no registry serves: the shared string-building helper the code calls.
package cloud.galvenor.mobile_sdk.inapp.domain.models;

public final class ABTest$$ExternalSyntheticOutline0 {
    public static String m(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
