/*
 * Dagger factory that builds a new ScreenViewModel on each get. The AppScope comes from
 * ViewModelFactory2, the ComponentScope, BindingEndpoint and ConfigHolder from providers, and the
 * StringResolver from StringResolverFactory.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenViewModelFactory implements Factory {

    public final Provider configProvider;

    public final StringResolverFactory routerProvider;

    public final dagger.internal.Provider screenStateProvider;

    public final dagger.internal.Provider storeProvider;

    public final ViewModelFactory2 module;

    public ScreenViewModelFactory(ViewModelFactory2 viewModelFactory, dagger.internal.Provider componentScope,
            dagger.internal.Provider bindingEndpoint, dagger.internal.Provider configHolder, StringResolverFactory stringResolver) {
        // The field names do not match their contents: configProvider yields the ComponentScope,
        // storeProvider the BindingEndpoint, screenStateProvider the ConfigHolder and
        // routerProvider the StringResolver.
        this.module = viewModelFactory;
        this.configProvider = componentScope;
        this.storeProvider = bindingEndpoint;
        this.screenStateProvider = configHolder;
        this.routerProvider = stringResolver;
    }

    @Override
    public final Object get() {
        AppScope appScope = (AppScope) this.module.get();
        ComponentScope componentScope = (ComponentScope) this.configProvider.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) this.storeProvider.get();
        ConfigHolder configHolder = (ConfigHolder) this.screenStateProvider.get();
        StringResolver stringResolver = (StringResolver) this.routerProvider.get();
        // Every provider is asked again on each get, so whether view models share dependencies
        // depends on how those providers are scoped.
        return new ScreenViewModel(appScope, componentScope, bindingEndpoint, configHolder, stringResolver);
    }
}
