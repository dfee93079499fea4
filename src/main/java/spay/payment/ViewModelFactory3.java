/*
 * Dagger factory that builds a new Navigator2 on each get() from eight sources: component scope,
 * owner holder, feature flags, analytics, preference store, payment config, app scope and bonus
 * source. FraudMonViewModelFactory and PaymentStateViewModelFactory cast this factory's result to
 * Navigator2, so their navigator argument comes from here.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory3 implements Factory {
    public final Provider analyticsProvider;
    public final BpFactory bpFactory;
    public final Provider componentScopeProvider;
    public final Provider featureFlagsProvider;
    public final dagger.internal.Provider ownerProvider;
    public final dagger.internal.Provider paymentConfigProvider;
    public final Provider preferenceStoreProvider;
    public final ViewModelFactory2 viewModelFactory2;

    /**
     * The six providers arrive in the order the fields are assigned below, followed by the app
     * scope and bonus source factories.
     */
    public ViewModelFactory3(dagger.internal.Provider provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3, dagger.internal.Provider provider4, dagger.internal.Provider provider5, dagger.internal.Provider provider6, ViewModelFactory2 viewModelFactory2, BpFactory bpFactory) {
        this.componentScopeProvider = provider;
        this.ownerProvider = provider2;
        this.featureFlagsProvider = provider3;
        this.analyticsProvider = provider4;
        this.preferenceStoreProvider = provider5;
        this.paymentConfigProvider = provider6;
        this.viewModelFactory2 = viewModelFactory2;
        this.bpFactory = bpFactory;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Each source is asked exactly once per call, in constructor order, so any scoping of
        // those providers decides whether instances are shared.
        ComponentScope componentScope = (ComponentScope) this.componentScopeProvider.get();
        OwnerHolder ownerHolder = (OwnerHolder) this.ownerProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) this.featureFlagsProvider.get();
        Analytics2 analytics2 = (Analytics2) this.analyticsProvider.get();
        PreferenceStore preferenceStore = (PreferenceStore) this.preferenceStoreProvider.get();
        PaymentConfig paymentConfig = (PaymentConfig) this.paymentConfigProvider.get();
        AppScope appScope = (AppScope) this.viewModelFactory2.get();
        BonusSource bonusSource = (BonusSource) this.bpFactory.get();
        // Six dependencies are null-checked with getClass(), which throws NullPointerException;
        // appScope and bonusSource reach Navigator2 unchecked.
        componentScope.getClass();
        ownerHolder.getClass();
        featureFlags.getClass();
        analytics2.getClass();
        preferenceStore.getClass();
        paymentConfig.getClass();
        return new Navigator2(componentScope, ownerHolder, featureFlags, analytics2, preferenceStore, paymentConfig, appScope, bonusSource);
    }
}
