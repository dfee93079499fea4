/*
 * Adapts the CategoriesRepository from its provider into a new CategoriesDataSourceImpl on every
 * get() call.
 */
package ru.talrolor.ui.loyalty.di;

import com.lansatec.cardnumberone.api.datasources.ahievements.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.loyalty.integrations.CategoriesDataSourceImpl;

public final class LoyaltyDataSourceModule_ProvideLoyaltyCategoriesSourceFactory implements Factory {
  public final Provider<CategoriesRepository> categoriesRepositoryProvider;

  /**
   * Takes a typed Provider of CategoriesRepository, so any matching binding fits and get() hands
   * the result straight to the data source without a cast.
   */
  public LoyaltyDataSourceModule_ProvideLoyaltyCategoriesSourceFactory(
      LoyaltyDataSourceModule module,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new CategoriesDataSourceImpl(categoriesRepositoryProvider.get());
  }
}
