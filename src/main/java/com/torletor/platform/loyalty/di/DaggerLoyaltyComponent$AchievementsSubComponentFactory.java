/*
 * Builds the achievements screen's object graph on each create call, giving that screen its own
 * providers. The arguments are wrapped as a constant provider and fed, with the parent's
 * data-source and dependency providers, into the interactor factory. The interactor provider then
 * feeds the view-model provider, so both lookups share one interactor per created instance.
 */
package com.torletor.platform.loyalty.di;

import com.torletor.platform.loyalty.achievements.AchievementsComponent;
import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements;
import com.torletor.platform.loyalty.di.achievements.AchievementsModule_AchievementsInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import ru.talrolor.ui.auth.di.SessionCoordinatorModule_ProvideProfileSessionTransitionFacade$lentaonlineFactory;

public final class DaggerLoyaltyComponent$AchievementsSubComponentFactory implements AchievementsComponent.Factory
{
    public final DaggerLoyaltyComponent$LoyaltyComponentImpl loyaltyComponentImpl;

    public DaggerLoyaltyComponent$AchievementsSubComponentFactory(
          DaggerLoyaltyComponent$LoyaltyComponentImpl loyaltyComponentImpl)
    {
        this.loyaltyComponentImpl = loyaltyComponentImpl;
    }

    @Override
    public final DaggerLoyaltyComponent$AchievementsSubComponentImpl create(WhereComeFromToAchievements arguments)
    {
        // Fails fast on null arguments, before any provider is built.
        Preconditions.checkNotNull(arguments);
        DaggerLoyaltyComponent$AchievementsSubComponentImpl impl = new DaggerLoyaltyComponent$AchievementsSubComponentImpl();
        // DoubleCheck memoises the interactor, so later lookups on this impl return the same
        // instance.
        impl.providesInteractorProvider = DoubleCheck.provider(new AchievementsModule_AchievementsInteractorModule_ProvidesInteractorFactory(loyaltyComponentImpl.getAchievementsDataSourceProvider, loyaltyComponentImpl.loyaltyDependenciesProvider, (InstanceFactory) InstanceFactory.create(arguments)));
        // Must run after the interactor line, because the interactor provider field is read here
        // by value and would otherwise still be null.
        impl.providesViewModelProvider = DoubleCheck.provider(new SessionCoordinatorModule_ProvideProfileSessionTransitionFacade$lentaonlineFactory(loyaltyComponentImpl.loyaltyDependenciesProvider, impl.providesInteractorProvider));
        return impl;
    }
}
