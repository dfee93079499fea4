/*
 * Builds a CategoriesViewModel on each get() call, with no caching here. The interactor and the
 * shared loyalty dependencies come from the two providers. The dependencies' context is wrapped in
 * an error text formatter, which is combined with the toggles repository into a
 * state-to-view-state mapper. The view model then receives the interactor, analytics and that
 * mapper.
 */
package com.torletor.platform.loyalty.di.categories;

import com.torletor.platform.loyalty.LoyaltyErrorTextFormatter;
import com.torletor.platform.loyalty.analytics.LoyaltyAnalytics;
import com.torletor.platform.loyalty.categories.CategoriesStateToViewStateMapper;
import com.torletor.platform.loyalty.categories.CategoriesViewModel;
import com.torletor.platform.loyalty.categories.mvi.CategoriesInteractor;
import com.torletor.platform.loyalty.di.LoyaltyDependencies;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CategoriesModule_FavoriteCategoriesInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<CategoriesInteractor> interactorProvider;

  public final Provider<LoyaltyDependencies> loyaltyDependenciesProvider;

  /**
   * The dependencies arrive as an InstanceFactory and come first in the parameter list, unlike the
   * field order, so callers must pass them in this order.
   */
  public CategoriesModule_FavoriteCategoriesInteractorModule_ProvidesViewModelFactory(
      InstanceFactory<LoyaltyDependencies> loyaltyDependenciesProvider,
      Provider<CategoriesInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
    this.loyaltyDependenciesProvider = loyaltyDependenciesProvider;
  }

  @Override
  public Object get() {
    CategoriesInteractor interactor = interactorProvider.get();
    LoyaltyDependencies dependencies = loyaltyDependenciesProvider.get();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    // A new formatter is made from the context each call rather than taken from the dependencies.
    LoyaltyErrorTextFormatter formatter = new LoyaltyErrorTextFormatter(dependencies.getContext());
    CategoriesStateToViewStateMapper mapper = new CategoriesStateToViewStateMapper(formatter, togglesRepository);
    LoyaltyAnalytics analytics = dependencies.getAnalytics();
    return new CategoriesViewModel(interactor, analytics, mapper);
  }
}
