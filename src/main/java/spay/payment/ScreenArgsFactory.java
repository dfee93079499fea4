/*
 * Dagger factory that, on each get call, takes feature flags, component scope, owner, payment
 * flags and a request logger from its five providers. It rejects any null one and builds a new
 * ScreenArgs from them.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenArgsFactory implements Factory {
    public final Provider featureFlagsProvider;
    public final Provider componentScopeProvider;
    public final dagger.internal.Provider ownerProvider;
    public final dagger.internal.Provider flagsProvider;
    public final Provider requestLoggerProvider;

    /**
     * All five arguments are untyped providers, and their order must match the casts in get, or
     * get fails with ClassCastException.
     */
    public ScreenArgsFactory(dagger.internal.Provider featureFlags, dagger.internal.Provider componentScope,
                             dagger.internal.Provider owner, dagger.internal.Provider flags,
                             dagger.internal.Provider requestLogger) {
        this.featureFlagsProvider = featureFlags;
        this.componentScopeProvider = componentScope;
        this.ownerProvider = owner;
        this.flagsProvider = flags;
        this.requestLoggerProvider = requestLogger;
    }

    @Override
    public final Object get() {
        FeatureFlags featureFlags = (FeatureFlags) featureFlagsProvider.get();
        ComponentScope componentScope = (ComponentScope) componentScopeProvider.get();
        OwnerHolder owner = (OwnerHolder) ownerProvider.get();
        PaymentFlags flags = (PaymentFlags) flagsProvider.get();
        RequestLogger requestLogger = (RequestLogger) requestLoggerProvider.get();

        // The first null dependency throws NullPointerException, so ScreenArgs never receives a
        // null. These checks run after all five get calls, so every provider is invoked before any
        // check.
        featureFlags.getClass();
        componentScope.getClass();
        owner.getClass();
        flags.getClass();
        requestLogger.getClass();

        return new ScreenArgs(featureFlags, componentScope, owner, flags, requestLogger);
    }
}
