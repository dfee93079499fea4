/*
 * Builds the app discovery club view model from the shared clubs dependencies and an interactor
 * supplied by its own provider. get() assembles a chain of mappers bottom up: price and goods
 * count mappers feed a product preview mapper, which in turn feeds the state-to-view-state mapper.
 * The interactor, analytics and that top mapper are bundled into
 * AppDiscoveryClubViewModel.Dependencies, the only argument the view model takes.
 */
package com.lansatec.clubs.di.appdiscovery;

import android.content.Context;

import com.lansatec.clubs.appdiscovery.AppDiscoveryClubStateToViewStateMapper;
import com.lansatec.clubs.appdiscovery.AppDiscoveryClubViewModel;
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubInteractor;
import com.lansatec.clubs.appdiscovery.mvi.analytics.AppDiscoveryClubAnalytics;
import com.lansatec.clubs.di.ClubsDependencies;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AppDiscoveryClubInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<ClubsDependencies> dependenciesProvider;

  /**
   * Interactor handed to the view model unchanged, resolved anew on each get().
   */
  public final Provider<AppDiscoveryClubInteractor> interactorProvider;

  public AppDiscoveryClubInteractorModule_ProvideViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    ClubsDependencies dependencies = dependenciesProvider.get();
    AppDiscoveryClubInteractor interactor = interactorProvider.get();
    Context context = dependencies.getContext();
    // This prices mapper serves only the product preview mapper; the view state mapper gets its
    // own instance built further down.
    PricesStateMapper mapper = new PricesStateMapper(context);
    AppDiscoveryClubAnalytics appDiscoveryClubAnalytics = dependencies.getAppDiscoveryClubAnalytics();
    Context context1 = dependencies.getContext();
    Context context2 = dependencies.getContext();
    Context context3 = dependencies.getContext();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    // Brand flag from the listing config, passed with the toggles to the battery state mapper.
    boolean supportsSimilarProductsButton = dependencies.getBrandConfigProvider().listing().getSupportsSimilarProductsButton();
    GoodsCountToBatteryStateMapper mapper1 = new GoodsCountToBatteryStateMapper(context3, togglesRepository,
        supportsSimilarProductsButton);
    TogglesRepository togglesRepository1 = dependencies.getTogglesRepository();
    // Product previews combine the battery state mapper with the first prices mapper.
    GoodsToVerticalProductPreviewMapper mapper2 = new GoodsToVerticalProductPreviewMapper(context2, mapper1, mapper,
        togglesRepository1);
    CartCache cartCache = dependencies.getCartCache();
    TogglesRepository togglesRepository2 = dependencies.getTogglesRepository();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    PricesStateMapper mapper3 = new PricesStateMapper(dependencies.getContext());
    // The top mapper takes the preview mapper, cart cache, toggles, brand config and the second
    // prices mapper.
    AppDiscoveryClubStateToViewStateMapper mapper4 = new AppDiscoveryClubStateToViewStateMapper(context1, mapper2,
        cartCache, togglesRepository2, brandConfigProvider, mapper3);
    AppDiscoveryClubViewModel.Dependencies dependencies1 = new AppDiscoveryClubViewModel.Dependencies(interactor,
        appDiscoveryClubAnalytics, mapper4);
    return new AppDiscoveryClubViewModel(dependencies1);
  }
}
