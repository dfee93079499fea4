/*
 * ParamsFilter that holds an HttpClientConfig and a static, fixed list of four parameter key
 * names: authCode, clientId, dynatraceApplicationId and client_id.
 */
package spay.payment;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SensitiveParamsFilter implements ParamsFilter {
    public static final List<String> sensitiveKeys = CollectionsKt.listOf(new String[]{"authCode", "clientId", "dynatraceApplicationId", "client_id"});
    public final HttpClientConfig source;

    public SensitiveParamsFilter(HttpClientConfig httpClientConfig) {
        this.source = httpClientConfig;
    }
}
