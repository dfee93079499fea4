/*
 * Chooses the API base URL from the ordinal of SequenceHolder.sequence. Most branches wrap a
 * decoded host in an https address that ends with a slash, while ordinal 3 returns a fixed mock
 * endpoint.
 */
package spay.payment;

import kotlin.NoWhenBranchMatchedException;

public abstract class ApiUrlProvider {

    public static String getBaseUrl() {
        switch (EnumOrdinals.of(SequenceHolder.sequence)) {
            case 0:
                return "https://" + StringDecoder.decode("") + "/";
            case 1:
                return "https://" + StringDecoder.decode("") + "/";
            case 2:
            case 4:
                return "https://" + StringDecoder.decode("") + "/";
            case 3:
                return "https://api.mocki.io/v2/MOCK_ID/";
            case 5:
            case 6:
                return "https://" + StringDecoder.decode("") + "/";
            default:
                // An ordinal outside 0 to 6 has no branch, so the call fails with
                // NoWhenBranchMatchedException instead of returning a URL.
                throw new NoWhenBranchMatchedException();
        }
    }
}
