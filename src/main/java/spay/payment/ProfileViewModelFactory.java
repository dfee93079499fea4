/*
 * Dagger factory that creates a fresh ProfileViewModel on every get call. It resolves all eight
 * dependencies from the stored providers at call time rather than once at construction.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModelFactory implements Factory {
    public final ViewModelFactory2 stateProvider;
    public final Provider contextProvider;
    public final dagger.internal.Provider repositoryProvider;
    public final dagger.internal.Provider storeProvider;
    public final Provider sessionProvider;
    /**
     * configProvider supplies the SuspendWithContextFunction argument, dispatcherProvider the
     * DispatcherHolder and navigatorProvider the ConfigHolder, so these names do not describe what
     * each one yields.
     */
    public final SuspendFunctionProvider configProvider;
    public final Provider dispatcherProvider;
    public final dagger.internal.Provider navigatorProvider;

    public ProfileViewModelFactory(ViewModelFactory2 appScope, dagger.internal.Provider sessionRepository, dagger.internal.Provider sessionManager, dagger.internal.Provider sessionObserver, dagger.internal.Provider componentScope, SuspendFunctionProvider factoryHolder, dagger.internal.Provider appStateObserver, dagger.internal.Provider backNavigator) {
        this.stateProvider = appScope;
        this.contextProvider = sessionRepository;
        this.repositoryProvider = sessionManager;
        this.storeProvider = sessionObserver;
        this.sessionProvider = componentScope;
        this.configProvider = factoryHolder;
        this.dispatcherProvider = appStateObserver;
        this.navigatorProvider = backNavigator;
    }

    @Override
    public final Object get() {
        // Arguments follow constructor order; a provider that yields the wrong type fails here
        // with ClassCastException.
        return new ProfileViewModel((AppScope) this.stateProvider.get(), (ComponentScope) this.contextProvider.get(), (BindingEndpoint) this.repositoryProvider.get(), (OwnerHolder) this.storeProvider.get(), (Analytics2) this.sessionProvider.get(), (SuspendWithContextFunction) this.configProvider.get(), (DispatcherHolder) this.dispatcherProvider.get(), (ConfigHolder) this.navigatorProvider.get());
    }
}
