/*
 * Dagger factory that exposes the cache of the loyalty program status service. Each get() resolves
 * the service and returns its cache.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusService;
import com.torletor.kmp.loyalty.programstatus.repository.LoyaltyProgramStatusCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideCachedLoyaltyProgramStatusRepositoryFactory implements Factory {
    public final Provider<LoyaltyProgramStatusService> serviceProvider;

    public KmpAppRootModule_ProvideCachedLoyaltyProgramStatusRepositoryFactory(Provider<LoyaltyProgramStatusService> provider) {
        this.serviceProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The cache is taken from the service, so every consumer of this binding shares whatever
        // cache that service holds.
        LoyaltyProgramStatusCache cache = this.serviceProvider.get().getCache();
        Preconditions.checkNotNullFromProvides(cache);
        return cache;
    }
}
