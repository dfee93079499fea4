/*
 * Builds the screen's state-to-view-state mapper. It resolves the dependency holder and the
 * vertical product-preview mapper from their providers, then composes a ListingViewStateMapper and
 * a PricesStateMapper from the context, toggles, cart cache and brand config. The single preview
 * mapper instance is passed both into the listing mapper and straight into
 * ForgottenItemsStateToViewStateMapper.
 */
package com.torletor.platform.forgottenitems.di.screen;

import com.torletor.platform.forgottenitems.ForgottenItemsStateToViewStateMapper;
import com.torletor.platform.forgottenitems.di.ForgottenItemsDependencies;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.listing.android.ListingViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ForgottenItemsScreenModule_ForgottenItemsInteractorModule_ProvidesStateToViewStateMapperFactory implements Factory {
  public final Provider<ForgottenItemsDependencies> dependenciesProvider;

  /**
   * Declared as a Provider, but the constructor fills it with the specific preview-mapper factory
   * class.
   */
  public final Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider;

  public ForgottenItemsScreenModule_ForgottenItemsInteractorModule_ProvidesStateToViewStateMapperFactory(
      ForgottenItemsScreenModule.ForgottenItemsInteractorModule module,
      InstanceFactory dependenciesProvider,
      GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory goodsToVerticalProductPreviewMapperProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.goodsToVerticalProductPreviewMapperProvider = goodsToVerticalProductPreviewMapperProvider;
  }

  @Override
  public final Object get() {
    ForgottenItemsDependencies dependencies = dependenciesProvider.get();
    // get() is called once here, so both users of the preview mapper below receive the same
    // instance.
    GoodsToVerticalProductPreviewMapper mapper = goodsToVerticalProductPreviewMapperProvider.get();
    ListingErrorTextFormatter formatter = new ListingErrorTextFormatter(dependencies.getContext());
    // The outer mapper takes, in order, the listing mapper, the preview mapper, a prices mapper,
    // the cart cache and the toggles. The cart cache and toggles are fetched a second time for it
    // rather than reused from the listing mapper's arguments.
    return new ForgottenItemsStateToViewStateMapper(new ListingViewStateMapper(dependencies.getContext(), formatter,
        mapper, dependencies.getTogglesRepository(), dependencies.getCartCache(),
        dependencies.getBrandConfigProvider()), mapper, new PricesStateMapper(dependencies.getContext()),
        dependencies.getCartCache(), dependencies.getTogglesRepository());
  }
}
