/*
 * Builds the details screen's view-state mapper from the dependencies on each get() call. One
 * PricesStateMapper is created and handed both to the vertical product preview mapper and to the
 * view-state mapper, so prices are formatted by the same instance in both places. Every other
 * collaborator comes directly from the dependencies or is newly built from its context.
 */
package com.lansatec.personalpromo.di.details;

import com.lansatec.personalpromo.common.PersonalPromoErrorTextFormatter;
import com.lansatec.personalpromo.details.view.PersonalPromoDetailsViewStateMapper;
import com.lansatec.personalpromo.di.PersonalPromoDependencies;
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PersonalPromoDetailsInteractorModule_ProvidePersonalPromoDetailsStateMapperFactory implements Factory {
  public final Provider<PersonalPromoDependencies> dependenciesProvider;

  public PersonalPromoDetailsInteractorModule_ProvidePersonalPromoDetailsStateMapperFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    PersonalPromoDependencies dependencies = this.dependenciesProvider.get();
    // Created once, before the constructor call, so the preview mapper and the view-state mapper
    // share it.
    PricesStateMapper pricesStateMapper = new PricesStateMapper(dependencies.getContext());

    // The battery state mapper takes the brand config's listing-level similar-products button
    // flag, while the full brand config provider is also passed to the view-state mapper itself.
    return new PersonalPromoDetailsViewStateMapper(dependencies.getContext(), dependencies.getCouponAndPromoDateMapperRepository(), new PersonalPromoErrorTextFormatter(dependencies.getContext()), dependencies.getTogglesRepository(), new GoodsToVerticalProductPreviewMapper(dependencies.getContext(), new GoodsCountToBatteryStateMapper(dependencies.getContext(), dependencies.getTogglesRepository(), dependencies.getBrandConfigProvider().listing().getSupportsSimilarProductsButton()), pricesStateMapper, dependencies.getTogglesRepository()), new ListingErrorTextFormatter(dependencies.getContext()), pricesStateMapper, dependencies.getCartCache(), dependencies.getBrandConfigProvider());
  }

}
