/*
 * Holds the memoised providers for one achievements screen, which the factory fills in.
 */
package com.torletor.platform.loyalty.di;

import com.torletor.platform.loyalty.achievements.AchievementsViewModel;
import com.torletor.platform.loyalty.achievements.mvi.AchievementsInteractor;

import dagger.internal.Provider;

public final class DaggerLoyaltyComponent$AchievementsSubComponentImpl {
    public Provider<AchievementsInteractor> providesInteractorProvider;

    public Provider<AchievementsViewModel> providesViewModelProvider;
}
