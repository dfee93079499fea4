/*
 * Dependency factory that builds a new PaymentRequestAction on every get() call. It combines an
 * AppModule, a SessionStoreFactory and four providers, casting each value obtained to the matching
 * constructor parameter type.
 */
package spay.payment;

import androidx.annotation.NonNull;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentRequestActionFactory implements Factory {
    @NonNull
    public final AppModule module;
    @NonNull
    public final SessionStoreFactory config;
    @NonNull
    public final Provider store;
    @NonNull
    public final javax.inject.Provider repositoryProvider;
    @NonNull
    public final javax.inject.Provider helperProvider;
    @NonNull
    public final Provider resolverProvider;

    public PaymentRequestActionFactory(
        @NonNull AppModule module,
        @NonNull SessionStoreFactory config,
        @NonNull Provider store,
        @NonNull Provider repositoryProvider,
        @NonNull Provider helperProvider,
        @NonNull Provider resolverProvider
    ) {
        this.module = module;
        this.config = config;
        this.store = store;
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
        this.resolverProvider = resolverProvider;
    }

    @Override
    @NonNull
    public Object get() {
        // Arguments are positional: BonusSource from the module, SessionStore from the session
        // factory, then BindingEndpoint, ComponentScope, FeatureFlags and ConfigHolder from the
        // providers. A mismatched source type fails at its cast.
        return new PaymentRequestAction(
            (BonusSource) module.get(),
            (SessionStore) config.get(),
            (BindingEndpoint) store.get(),
            (ComponentScope) repositoryProvider.get(),
            (FeatureFlags) helperProvider.get(),
            (ConfigHolder) resolverProvider.get()
        );
    }
}
