/*
 * Adapts the AchievementsRepository from its provider into a new AchievementsDataSourceImpl each
 * time get() is called.
 */
package ru.talrolor.ui.loyalty.di;

import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.loyalty.integrations.AchievementsDataSourceImpl;

public final class LoyaltyDataSourceModule_ProvideLoyaltyAchievementsSourceFactory implements Factory {
  public final Provider<AchievementsRepository> achievementsRepositoryProvider;

  /**
   * The repository comes in as a typed Provider, so any binding of AchievementsRepository fits and
   * get() passes its result on with no cast.
   */
  public LoyaltyDataSourceModule_ProvideLoyaltyAchievementsSourceFactory(
      LoyaltyDataSourceModule module,
      Provider<AchievementsRepository> achievementsRepositoryProvider) {
    this.achievementsRepositoryProvider = achievementsRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new AchievementsDataSourceImpl(achievementsRepositoryProvider.get());
  }
}
