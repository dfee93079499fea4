/*
 * Dagger factory that builds a new ApiService on each get() call. It asks its five sources once
 * per call for a string resolver, preference store, component scope, retry policy and payment
 * repository, null-checks four of them, and passes all five to the ApiService constructor.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApiServiceFactory implements Factory {
    public final Provider componentScopeProvider;
    public final ResourceResolverFactory resolverFactory;
    public final Provider policyProvider;
    public final Provider preferenceStoreProvider;
    public final Provider repositoryProvider;

    /**
     * The argument order differs from the field layout: the second argument feeds the preference
     * store, the third the component scope and the fourth the retry policy.
     */
    public ApiServiceFactory(ResourceResolverFactory resourceResolverFactory, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.resolverFactory = resourceResolverFactory;
        this.preferenceStoreProvider = provider;
        this.componentScopeProvider = provider2;
        this.policyProvider = provider3;
        this.repositoryProvider = provider4;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        StringResolver stringResolver = (StringResolver) this.resolverFactory.get();
        PreferenceStore preferenceStore = (PreferenceStore) this.preferenceStoreProvider.get();
        ComponentScope componentScope = (ComponentScope) this.componentScopeProvider.get();
        RetryPolicy retryPolicy = (RetryPolicy) this.policyProvider.get();
        PaymentRepository2 paymentRepository2 = (PaymentRepository2) this.repositoryProvider.get();
        // Each getClass() call throws NullPointerException if that dependency came back null; the
        // string resolver is passed on without this check.
        preferenceStore.getClass();
        componentScope.getClass();
        retryPolicy.getClass();
        paymentRepository2.getClass();
        return new ApiService(stringResolver, preferenceStore, componentScope, retryPolicy, paymentRepository2);
    }
}
