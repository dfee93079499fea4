/*
 * Builds a new StartRateOrderViewModel on each get() call. It resolves the arguments, the
 * RateDependencies bundle, the session and the date formatter from their providers. It then builds
 * a draft gateway, a middleware and a view-state mapper with new, all from getters on that bundle.
 * No instance is kept between calls.
 */
package com.torletor.platform.rate.di.rateorderbottomsheet;

import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.rate.RateFeatureSession;
import com.torletor.platform.rate.api.data.DateFormatter;
import com.torletor.platform.rate.data.AndroidRateDraftGateway;
import com.torletor.platform.rate.di.RateDependencies;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideDateFormatter$diFactory;
import com.torletor.platform.rate.mapper.LocationFormatUiMapper;
import com.torletor.platform.rate.startrateorder.StartRateOrderArguments;
import com.torletor.platform.rate.startrateorder.StartRateOrderViewModel;
import com.torletor.platform.rate.startrateorder.middleware.StartRatePlatformMiddleware;
import com.torletor.platform.rate.startrateorder.viewstate.StartRateOrderStateToViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class StartRateOrderModule_RateOrderBottomSheetInteractorModule_ProvidesViewModelFactory implements Factory {
  /**
   * Raw InstanceFactory, so get() casts its value to StartRateOrderArguments and fails with
   * ClassCastException on any other type.
   */
  public final InstanceFactory argumentsProvider;

  public final Provider<RateDependencies> dependenciesProvider;

  public final Provider<RateFeatureSession> sessionProvider;

  public final Provider<DateFormatter> dateFormatterProvider;

  public StartRateOrderModule_RateOrderBottomSheetInteractorModule_ProvidesViewModelFactory(
      StartRateOrderModule.RateOrderBottomSheetInteractorModule module,
      InstanceFactory argumentsProvider,
      InstanceFactory dependenciesProvider, Provider sessionProvider,
      RateDependenciesModule_ProvideDateFormatter$diFactory dateFormatterProvider) {
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.sessionProvider = sessionProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public Object get() {
    StartRateOrderArguments arguments = (StartRateOrderArguments) argumentsProvider.get();
    RateDependencies dependencies = dependenciesProvider.get();
    RateFeatureSession session = sessionProvider.get();
    DateFormatter dateFormatter = dateFormatterProvider.get();
    // The middleware uses getCheckRateOrderShownDataSource and the router, while the mapper gets
    // its own new PricesStateMapper and LocationFormatUiMapper built from the context.
    return new StartRateOrderViewModel(session, arguments,
        new AndroidRateDraftGateway(dependencies.getRateFeedback(), dependencies.getLogger()),
        new StartRatePlatformMiddleware(dependencies.getRouter(),
            dependencies.getCheckRateOrderShownDataSource(), dependencies.getLogger()),
        new StartRateOrderStateToViewStateMapper(dependencies.getContext(), dateFormatter,
            new PricesStateMapper(dependencies.getContext()),
            new LocationFormatUiMapper(dependencies.getContext(), dependencies.getToggles()),
            dependencies.getApplicationType()));
  }
}
