/*
 * Dagger factory that builds a new ScreenStateViewModel on each get call from an app scope, a
 * component scope, a binding endpoint and a config holder.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StateViewModelFactory implements Factory {
    public final AppScopeFactory appModule;
    /**
     * Yields the ComponentScope.
     */
    public final Provider scopeProvider;
    /**
     * Yields the BindingEndpoint.
     */
    public final dagger.internal.Provider requestProvider;
    /**
     * Despite its name, yields the ConfigHolder that the view model uses to map state to loading
     * text.
     */
    public final dagger.internal.Provider optionsProvider;

    public StateViewModelFactory(final AppScopeFactory appModule, final dagger.internal.Provider scopeProvider,
                                 final dagger.internal.Provider requestProvider,
                                 final dagger.internal.Provider optionsProvider) {
        super();
        this.appModule = appModule;
        this.scopeProvider = scopeProvider;
        this.requestProvider = requestProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched in constructor order and cast; a provider of the wrong type
        // throws ClassCastException before the view model exists.
        return new ScreenStateViewModel((AppScope) appModule.get(),
                (ComponentScope) scopeProvider.get(),
                (BindingEndpoint) requestProvider.get(),
                (ConfigHolder) optionsProvider.get());
    }
}
