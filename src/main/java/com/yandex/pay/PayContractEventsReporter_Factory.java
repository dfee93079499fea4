/*
 * Dagger factory that builds a new PayContractEventsReporter on each get() call from the PayApi,
 * Metrica and CoroutineScopes handed out by three providers given to the constructor.
 */
package com.yandex.pay;

import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;
import com.yandex.pay.data.network.pay.PayApi;

import dagger.internal.Factory;

public final class PayContractEventsReporter_Factory implements Factory {
    public final javax.inject.Provider<PayApi> payApiProvider;

    /**
     * The parameter order here (metrica, payApi, scopes) differs from the argument order get()
     * passes to the reporter (api, metrica, scopes).
     */
    public PayContractEventsReporter_Factory(dagger.internal.Provider  metricaProvider, javax.inject.Provider payApiProvider, javax.inject.Provider scopesProvider) {
        this.payApiProvider = payApiProvider;
        this.metricaProvider = metricaProvider;
        this.scopesProvider= scopesProvider;
    }
    public final dagger.internal.Provider  metricaProvider;
    public final javax.inject.Provider<CoroutineScopes> scopesProvider;
    @Override
    public final Object get() {
        PayApi api = payApiProvider.get();
        // The metrica provider is raw-typed, so its value is cast; a value that is not a Metrica
        // makes get() throw ClassCastException.
        Metrica metrica = (Metrica) metricaProvider.get();
        CoroutineScopes scopes = scopesProvider.get();
        return new PayContractEventsReporter(api, metrica, scopes);
    }
}
