package com.torletor.platform.loyalty.di.achievements;

import com.torletor.platform.loyalty.di.DaggerLoyaltyComponent$AchievementsSubComponentFactory;
import com.torletor.platform.loyalty.di.DaggerLoyaltyComponent$LoyaltyComponentImpl$3;

import dagger.internal.Factory;

/**
 * Exposes the achievements subcomponent factory by asking factoryProvider on every call. Nothing
 * is cached, and the cast fails at get() if the delegate returns another type.
 */
public final class AchievementsModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerLoyaltyComponent$LoyaltyComponentImpl$3 factoryProvider;

    public AchievementsModule_ProvidesSubComponentFactoryFactory(
        DaggerLoyaltyComponent$LoyaltyComponentImpl$3 factoryProvider
    ) {
        this.factoryProvider = factoryProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return (DaggerLoyaltyComponent$AchievementsSubComponentFactory) this.factoryProvider.get();
    }
}
