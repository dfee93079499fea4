/*
 * Builds a new SuccessRateOrderViewModel on each get() call from the arguments, the
 * RateDependencies bundle and the session, each read from its provider. The same arguments
 * instance goes to the view model, the middleware and the view-state mapper. No date formatter is
 * needed here, unlike the other rate screens.
 */
package com.torletor.platform.rate.di.sucessrateorder;

import com.torletor.platform.rate.RateFeatureSession;
import com.torletor.platform.rate.di.RateDependencies;
import com.torletor.platform.rate.successrateorder.SuccessRateOrderArguments;
import com.torletor.platform.rate.successrateorder.SuccessRateOrderViewModel;
import com.torletor.platform.rate.successrateorder.middleware.SuccessRatePlatformMiddleware;
import com.torletor.platform.rate.successrateorder.viewstate.SuccessRateOrderStateToViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SuccessRateOrderModule_SuccessRateOrderInteractorModule_ProvidesViewModelFactory implements Factory {
  /**
   * Raw InstanceFactory, so get() casts its value to SuccessRateOrderArguments; a different stored
   * type raises ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public final Provider<RateDependencies> dependenciesProvider;

  public final Provider<RateFeatureSession> sessionProvider;

  public SuccessRateOrderModule_SuccessRateOrderInteractorModule_ProvidesViewModelFactory(
      SuccessRateOrderModule.SuccessRateOrderInteractorModule module,
      InstanceFactory argumentsProvider,
      InstanceFactory dependenciesProvider, Provider sessionProvider
      ) {
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Object get() {
    SuccessRateOrderArguments arguments = (SuccessRateOrderArguments) argumentsProvider.get();
    RateDependencies dependencies = dependenciesProvider.get();
    RateFeatureSession session = sessionProvider.get();
    // The middleware is wired with the router, the arguments and the analytics, support and
    // recording sources from the bundle, plus the logger. The mapper needs only the arguments and
    // the context.
    return new SuccessRateOrderViewModel(session, arguments,
        new SuccessRatePlatformMiddleware(dependencies.getRouter(), arguments,
            dependencies.getRateAppIsNeedShowRepository(), dependencies.getTipsAnalyticsRepository(),
            dependencies.getSupportMethodsAnalytics(), dependencies.getSupportMethodsDataSource(),
            dependencies.getUserXRecordingRepository(), dependencies.getLogger()),
        new SuccessRateOrderStateToViewStateMapper(arguments, dependencies.getContext()));
  }
}
