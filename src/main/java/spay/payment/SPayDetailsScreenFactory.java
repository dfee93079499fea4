/*
 * Dagger factory that builds an SPayDetailsScreen from an app scope, a component scope, the owner
 * holder and the binding endpoint.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SPayDetailsScreenFactory implements Factory {

    public final AppScopeFactory appScopeFactory;

    public final Provider componentScopeProvider;

    public final dagger.internal.Provider ownerProvider;

    public final dagger.internal.Provider configProvider;

    public SPayDetailsScreenFactory(AppScopeFactory appScopeFactory, dagger.internal.Provider componentScopeProvider,
            dagger.internal.Provider ownerProvider, dagger.internal.Provider configProvider) {
        this.appScopeFactory = appScopeFactory;
        this.componentScopeProvider = componentScopeProvider;
        this.ownerProvider = ownerProvider;
        this.configProvider = configProvider;
    }

    /**
     * Resolves all four again on each call and passes config before owner, as the
     * SPayDetailsScreen constructor expects. The owner's state must hold an ErrorEvent at this
     * moment, because the screen reads it in its constructor and throws otherwise.
     */
    @Override
    public final Object get() {
        AppScope furyAppScope = (AppScope) this.appScopeFactory.get();
        ComponentScope furyActivityScope = (ComponentScope) this.componentScopeProvider.get();
        OwnerHolder ownerHolder = (OwnerHolder) this.ownerProvider.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) this.configProvider.get();
        return new SPayDetailsScreen(furyAppScope, furyActivityScope, bindingEndpoint, ownerHolder);
    }
}
