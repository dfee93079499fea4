/*
 * Assembles the checkout view model by pulling an interactor, context, formatters, promocode
 * mapper and analytics from their providers, and further services from the cart dependencies. From
 * these it builds two view-state mappers, one for the existing checkout state and one for the new
 * state. It hands both, with the interactor and analytics, to CheckoutViewModel. Every get() call
 * reads each provider once and creates new mapper and view-model objects.
 */
package com.torletor.platform.cart.di.checkout;

import android.content.Context;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.android.common.utils.DateFormatter;
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter;
import com.torletor.platform.cart.checkout.CheckoutViewModel;
import com.torletor.platform.cart.checkout.mapper.CheckoutErrorTextFormatter;
import com.torletor.platform.cart.checkout.mapper.CheckoutNewStateToViewStateMapper;
import com.torletor.platform.cart.checkout.mapper.CheckoutStateToViewStateMapper;
import com.torletor.platform.cart.checkout.mvi.CheckoutInteractor;
import com.torletor.platform.cart.common.mapper.PromocodeStateToViewStateMapper;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CheckoutModule_CheckoutInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<CheckoutInteractor> interactorProvider;

  public final Provider<Context> contextProvider;

  public final Provider<CheckoutErrorTextFormatter> checkoutErrorTextFormatterProvider;

  public final Provider<DateFormatter> dateFormatterProvider;

  public final Provider<PromocodeStateToViewStateMapper> promocodeStateToViewStateMapperProvider;

  public final Provider<CartAnalytics> cartAnalyticsProvider;

  /**
   * Feeds the cart-wide dependency bundle; get() reads the addresses service, toggles, brand
   * config and interval formatter from it rather than from separate providers.
   */
  public final Provider<CartDependencies> dependenciesProvider;

  public CheckoutModule_CheckoutInteractorModule_ProvidesViewModelFactory(
      CheckoutModule.CheckoutInteractorModule module, Provider interactorProvider,
      DaggerCartComponent$CartComponentImpl.GetContextProvider contextProvider,
      Provider checkoutErrorTextFormatterProvider,
      Provider dateFormatterProvider,
      Provider promocodeStateToViewStateMapperProvider,
      DaggerCartComponent$CartComponentImpl.GetCartAnalyticsProvider cartAnalyticsProvider,
      InstanceFactory dependenciesProvider) {
    this.interactorProvider = interactorProvider;
    this.contextProvider = contextProvider;
    this.checkoutErrorTextFormatterProvider = checkoutErrorTextFormatterProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.promocodeStateToViewStateMapperProvider = promocodeStateToViewStateMapperProvider;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // Each provider is read once here, so the same error formatter, date formatter and promocode
    // mapper instances go to both mappers built below.
    CheckoutInteractor interactor = interactorProvider.get();
    Context context = contextProvider.get();
    CheckoutErrorTextFormatter errorTextFormatter = checkoutErrorTextFormatterProvider.get();
    DateFormatter dateFormatter = dateFormatterProvider.get();
    PromocodeStateToViewStateMapper promocodeMapper = promocodeStateToViewStateMapperProvider.get();
    CartAnalytics analytics = cartAnalyticsProvider.get();
    CartDependencies dependencies = dependenciesProvider.get();
    AddressesService addressesService = dependencies.getAddressesService();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    DeliveryIntervalTextFormatter deliveryIntervalTextFormatter = dependencies.getDeliveryIntervalTextFormatter();
    // Only this mapper receives the addresses service; its arguments start with the date
    // formatter, while the new-state mapper below takes context first and the date formatter
    // sixth, so mind the order when editing either call.
    CheckoutStateToViewStateMapper stateMapper = new CheckoutStateToViewStateMapper(dateFormatter, context,
        addressesService, errorTextFormatter, promocodeMapper, togglesRepository, brandConfigProvider,
        deliveryIntervalTextFormatter);
    // These values are fetched from the dependencies again instead of reusing the locals above;
    // the new-state mapper gets whatever the getters return on this second call.
    BrandConfigProvider newStateBrandConfigProvider = dependencies.getBrandConfigProvider();
    TogglesRepository newStateTogglesRepository = dependencies.getTogglesRepository();
    DeliveryIntervalTextFormatter newStateDeliveryIntervalTextFormatter = dependencies.getDeliveryIntervalTextFormatter();
    CheckoutNewStateToViewStateMapper newStateMapper = new CheckoutNewStateToViewStateMapper(context,
        errorTextFormatter, promocodeMapper, newStateTogglesRepository, newStateBrandConfigProvider, dateFormatter,
        newStateDeliveryIntervalTextFormatter);
    // The view model receives both mappers together with the interactor and analytics.
    return new CheckoutViewModel(interactor, analytics, stateMapper, newStateMapper);
  }
}
