package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {
    public final ViewModelFactory2 ydProvider;
    public final Provider foProvider;
    public final dagger.internal.Provider lrProvider;

    public ServiceFactory(dagger.internal.Provider foProvider, dagger.internal.Provider lrProvider,
                          ViewModelFactory2 ydProvider) {
        this.ydProvider = ydProvider;
        this.foProvider = foProvider;
        this.lrProvider = lrProvider;
    }

    @Override
    public Object get() {
        return new SPayInitScreen((AppScope) ydProvider.get(),
                (ComponentScope) foProvider.get(),
                (BindingEndpoint) lrProvider.get());
    }
}
