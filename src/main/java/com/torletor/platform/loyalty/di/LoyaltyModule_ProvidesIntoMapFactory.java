/*
 * Returns the LoyaltyApi from the wrapped provider, checking that it is not null.
 */
package com.torletor.platform.loyalty.di;

import com.torletor.platform.loyalty.LoyaltyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoyaltyModule_ProvidesIntoMapFactory implements Factory
{
    public final Provider<LoyaltyApi> apiProvider;

    public LoyaltyModule_ProvidesIntoMapFactory(LoyaltyModule_ProvidesLoyaltyApiFactory apiProvider)
    {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get()
    {
        LoyaltyApi api = apiProvider.get();
        // A null from the API provider throws here instead of being returned.
        Preconditions.checkNotNull(api);
        return api;
    }
}
