/*
 * Maps a type code from 1 to 6 to a preference key name: three keys for the qr group and three for
 * the sub group.
 */
package app.bankinfo.model;

public final class PreferenceKeys {
    public static String getKey(int type) {
        switch (type) {
            case 1: return "qr_etag";
            case 2: return "qr_banks";
            case 3: return "qr_selected_list";
            case 4: return "sub_etag";
            case 5: return "sub_banks";
            case 6: return "sub_selected_list";
            // Any other code throws a NullPointerException, because throwing null does that.
            default: throw null;
        }
    }
}
