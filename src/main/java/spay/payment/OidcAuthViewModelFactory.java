/*
 * Dagger factory that builds a new OidcAuthViewModel on each get call. It pulls one value from
 * each of its five providers at that moment and casts each to the constructor's parameter type.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OidcAuthViewModelFactory implements Factory {
    public final ViewModelFactory2 scope;
    public final Provider contextProvider;
    public final dagger.internal.Provider repositoryProvider;
    public final dagger.internal.Provider storeProvider;
    public final Provider sessionProvider;

    public OidcAuthViewModelFactory(ViewModelFactory2 appScope, dagger.internal.Provider sessionRepository, dagger.internal.Provider sessionManager, dagger.internal.Provider sessionObserver, dagger.internal.Provider componentScope) {
        this.scope = appScope;
        // Field names do not match what the providers supply. Each provider is stored in
        // constructor order and read in that order in get, so position, not name, decides which
        // argument it feeds.
        this.contextProvider = sessionRepository;
        this.repositoryProvider = sessionManager;
        this.storeProvider = sessionObserver;
        this.sessionProvider = componentScope;
    }

    @Override
    public final Object get() {
        return new OidcAuthViewModel((AppScope) this.scope.get(), (ComponentScope) this.contextProvider.get(), (BindingEndpoint) this.repositoryProvider.get(), (OwnerHolder) this.storeProvider.get(), (Analytics2) this.sessionProvider.get());
    }
}
