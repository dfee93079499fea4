/*
 * Dependency-injection factory that builds a new PaymentEffectHandler from an owner holder, a
 * component scope and an app scope on each get().
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentEffectHandlerFactory implements Factory {
    public final Provider ownerHolderProvider;
    public final javax.inject.Provider componentScopeProvider;
    public final ViewModelFactory2 appScopeSource;

    public PaymentEffectHandlerFactory(
            Provider app,
            Provider context, ViewModelFactory2 installationIdInteractor) {
        // Arguments map by position: app becomes ownerHolderProvider, context becomes
        // componentScopeProvider and installationIdInteractor becomes appScopeSource.
        ownerHolderProvider = app;
        componentScopeProvider = context;
        appScopeSource = installationIdInteractor;
    }

    public final Object get() {
        // A provider that returns the wrong type fails with ClassCastException.
        OwnerHolder ownerHolder = (OwnerHolder) ownerHolderProvider.get();
        ComponentScope componentScope = (ComponentScope) componentScopeProvider.get();
        AppScope appScope = (AppScope) appScopeSource.get();

        return new PaymentEffectHandler(
                ownerHolder,
                componentScope,
                appScope
        );
    }
}
