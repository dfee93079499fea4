/*
 * Builds a new RateOrderViewModel on each get() call from the shared RateDependencies bundle, the
 * feature session, the screen arguments and a date formatter, each read from its provider. The
 * method first creates a photo-state flow, and the view model and the order gateway share it. The
 * gateway reaches it through the callback that module.photosProvider makes from it. The encoder,
 * both gateways, the middleware and the view-state mapper are then built with new from getters on
 * the dependency bundle, so no two view models share those objects.
 */
package com.torletor.platform.rate.di.rateorder;

import android.content.Context;
import android.net.Uri;

import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.rate.RateFeatureSession;
import com.torletor.platform.rate.api.data.DateFormatter;
import com.torletor.platform.rate.api.data.RateErrorTextFormatter;
import com.torletor.platform.rate.data.AndroidRateDraftGateway;
import com.torletor.platform.rate.data.RatePhotoEncoder;
import com.torletor.platform.rate.di.RateDependencies;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideDateFormatter$diFactory;
import com.torletor.platform.rate.mapper.LocationFormatUiMapper;
import com.torletor.platform.rate.rateorder.RateOrderArguments;
import com.torletor.platform.rate.rateorder.RateOrderViewModel;
import com.torletor.platform.rate.rateorder.data.AndroidRateOrderGateway;
import com.torletor.platform.rate.rateorder.middleware.RateOrderPlatformMiddleware;
import com.torletor.platform.rate.rateorder.viewstate.RateOrderPhotoState;
import com.torletor.platform.rate.rateorder.viewstate.RateOrderStateToViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RateOrderModule_RateOrderInteractorModule_ProvidesViewModelFactory implements Factory {
  public final RateOrderModule.RateOrderInteractorModule module;

  public final Provider<RateDependencies> dependenciesProvider;

  public final Provider<RateFeatureSession> sessionProvider;

  /**
   * Held as a raw InstanceFactory, so get() must cast its value to RateOrderArguments; any other
   * stored type fails there with a ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public final Provider<DateFormatter> dateFormatterProvider;

  /**
   * Only stores the providers and resolves nothing, so every get() call asks each provider again.
   */
  public RateOrderModule_RateOrderInteractorModule_ProvidesViewModelFactory(
      RateOrderModule.RateOrderInteractorModule module, InstanceFactory dependenciesProvider,
      Provider sessionProvider, InstanceFactory argumentsProvider,
      RateDependenciesModule_ProvideDateFormatter$diFactory dateFormatterProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
    this.sessionProvider = sessionProvider;
    this.argumentsProvider = argumentsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public Object get() {
    RateDependencies dependencies = dependenciesProvider.get();
    RateFeatureSession session = sessionProvider.get();
    RateOrderArguments arguments = (RateOrderArguments) argumentsProvider.get();
    DateFormatter dateFormatter = dateFormatterProvider.get();
    // Starts as RateOrderPhotoState(false, empty list); this one flow instance goes both into the
    // callback below and into the view model, so the view model and the order gateway see the same
    // photo state.
    MutableStateFlow<RateOrderPhotoState> photoState = StateFlowKt.MutableStateFlow(new RateOrderPhotoState(false, CollectionsKt.emptyList()));
    // The gateway gets this function rather than the flow itself, and calls it to obtain the photo
    // Uris.
    Function0<List<Uri>> photoStateCallback = module.photosProvider(photoState);
    // Objects.requireNonNull throws NullPointerException here if the context is null, before any
    // gateway or middleware is built; the later getContext() calls are not checked this way.
    RateErrorTextFormatter errorTextFormatter = new RateErrorTextFormatter(Objects.requireNonNull(dependencies.getContext()));
    RatePhotoEncoder photoEncoder = new RatePhotoEncoder(dependencies.getContext(), dependencies.getLogger(),
        dependencies.getDispatchers());
    // Takes the encoder built just above along with the photo callback, so it depends on both
    // earlier steps.
    AndroidRateOrderGateway rateOrderGateway = new AndroidRateOrderGateway(dependencies.getRateFeedback(),
        photoEncoder, dependencies.getSuccessRateOrderRepository(), dependencies.getLogger(), photoStateCallback);
    AndroidRateDraftGateway rateDraftGateway = new AndroidRateDraftGateway(dependencies.getRateFeedback(),
        dependencies.getLogger());
    // Gets the same arguments instance as the view model and the mapper, plus the error formatter
    // from above.
    RateOrderPlatformMiddleware middleware = new RateOrderPlatformMiddleware(dependencies.getRouter(),
        dependencies.getContext(), arguments, dependencies.getTipsRepository(),
        dependencies.getRateAppIsNeedShowRepository(), dependencies.getOrderStateCodeDataSource(),
        dependencies.getGlobalSnackbar(), errorTextFormatter, dependencies.getLogger());
    Context context = dependencies.getContext();
    PricesStateMapper pricesStateMapper = new PricesStateMapper(dependencies.getContext());
    LocationFormatUiMapper locationFormatUiMapper = new LocationFormatUiMapper(dependencies.getContext(),
        dependencies.getToggles());
    // Takes the date formatter from its own provider, not from the dependency bundle.
    RateOrderStateToViewStateMapper viewStateMapper = new RateOrderStateToViewStateMapper(context,
        pricesStateMapper, dateFormatter, arguments, locationFormatUiMapper, dependencies.getApplicationType());
    // photoState is passed here as well, which makes it the same flow the gateway's callback
    // reads.
    return new RateOrderViewModel(session, arguments, rateOrderGateway, rateDraftGateway, middleware, photoState,
        viewStateMapper);
  }
}
