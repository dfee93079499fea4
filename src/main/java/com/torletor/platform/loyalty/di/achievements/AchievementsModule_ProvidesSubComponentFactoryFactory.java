/*
 * Exposes the achievements subcomponent factory as a binding by forwarding to another provider:
 * get() returns whatever that provider yields, cast to the generated factory type, and creates
 * nothing itself.
 */
package com.torletor.platform.loyalty.di.achievements;

import com.torletor.platform.loyalty.di.DaggerLoyaltyComponent$AchievementsSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AchievementsModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final Provider factoryProvider;

    public AchievementsModule_ProvidesSubComponentFactoryFactory(
        Provider factoryProvider
    ) {
        this.factoryProvider = factoryProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Throws ClassCastException if the provider supplies a value of a different type.
        return (DaggerLoyaltyComponent$AchievementsSubComponentFactory) this.factoryProvider.get();
    }
}
