/*
 * Dagger factory that, on each get call, pulls an AppScope, ComponentScope, BindingEndpoint and
 * OwnerHolder from its four providers and builds a new BindingSessionHandler from them.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindingSessionFactory implements Factory {
    public final ViewModelFactory2 dispatcherSource;
    public final Provider sessionRepository;
    public final dagger.internal.Provider endpointProvider;
    public final dagger.internal.Provider requestProvider;

    /**
     * Argument order matters: the first provider feeds the ComponentScope, the second the
     * BindingEndpoint and the third the OwnerHolder.
     */
    public BindingSessionFactory(ViewModelFactory2 viewModelFactory2, dagger.internal.Provider provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3) {
        this.dispatcherSource = viewModelFactory2;
        this.sessionRepository = provider;
        this.endpointProvider = provider2;
        this.requestProvider = provider3;
    }

    @Override
    public final Object get() {
        // Provider results are cast without checks, so a provider bound to the wrong type fails
        // here with ClassCastException.
        AppScope ioDispatcher = (AppScope) this.dispatcherSource.get();
        ComponentScope pictureDownloadWorker = (ComponentScope) this.sessionRepository.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) this.endpointProvider.get();
        OwnerHolder ownerHolder = (OwnerHolder) this.requestProvider.get();
        return new BindingSessionHandler(ioDispatcher, pictureDownloadWorker, bindingEndpoint, ownerHolder);
    }
}
