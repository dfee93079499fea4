/*
 * Builds a new order-cancel model on each call to get. It reads the cart dependencies, the screen
 * arguments and the order cancel repository from its three providers, and builds ten middlewares
 * from them. It collects those middlewares into one set and passes the set to OrderCancelModel,
 * together with the dispatchers, a logger, the arguments, the brand config and one toggle value.
 * Nothing is cached between calls, so every get returns a separate model with its own middlewares.
 * Eight of the ten middlewares receive the same arguments object; ChangeDeliveryModeMiddleware and
 * DeliveryIntervalSuccessMiddleware do not.
 */
package com.torletor.platform.cart.di.order.cancel;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.EditOrderRepository;
import com.torletor.platform.cart.android.OrderCancelRepository;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.order.cancel.OrderCancelArguments;
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelModel;
import com.torletor.platform.cart.order.cancel.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.cart.order.cancel.mvi.middleware.ChangeDeliveryTypeMiddlewareAdapter;
import com.torletor.platform.cart.order.cancel.mvi.middleware.ChangeDeliveryTypeSwitchLambda;
import com.torletor.platform.cart.order.cancel.mvi.middleware.DeliveryModeDataLambda;
import com.torletor.platform.cart.order.cancel.mvi.middleware.OpenEditOrderLambda;
import com.torletor.platform.cart.order.cancel.mvi.middleware.OrderDeliveryTypeLambda;
import com.torletor.platform.cart.order.cancel.mvi.middleware.OrderDeliveryZoneTypeLambda;
import com.torletor.platform.cart.order.cancel.mvi.middleware.CheckIfCanCancelMiddleware;
import com.torletor.platform.cart.order.cancel.mvi.middleware.CheckIfCanEditOrderMiddleware;
import com.torletor.platform.cart.order.cancel.mvi.middleware.DeliveryIntervalSuccessMiddleware;
import com.torletor.platform.cart.order.cancel.mvi.middleware.DoCancelMiddleware;
import com.torletor.platform.cart.order.cancel.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.cart.order.cancel.mvi.middleware.deliveryintervals.DeliveryIntervalEffectsMiddleware;
import com.torletor.platform.cart.order.cancel.mvi.middleware.deliveryintervals.LoadDeliveryIntervalMiddleware;
import com.torletor.platform.cart.order.cancel.mvi.middleware.orderedit.SendOrderEditMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.receivemethod.ChangeDeliveryModeMiddleware;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

/**
 * Implements Dagger's raw Factory type, so get returns Object and the caller must cast the result
 * to the model type it expects.
 */
public final class OrderCancelModule_CartInteractorModule_ProvidesInteractorFactory
    implements Factory {
  public final Provider<CartDependencies> dependenciesProvider;

  /**
   * Typed only as InstanceFactory, so get casts its value to OrderCancelArguments; a value of any
   * other type fails there with ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public final Provider<OrderCancelRepository> orderCancelRepositoryProvider;

  /**
   * Only stores the providers; none of them is read until get runs, so building this factory has
   * no side effects on the dependencies.
   */
  public OrderCancelModule_CartInteractorModule_ProvidesInteractorFactory(
      OrderCancelModule.CartInteractorModule module,
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider,
      Provider orderCancelRepositoryProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
    this.orderCancelRepositoryProvider = orderCancelRepositoryProvider;
  }

  @Override
  public Object get() {
    // Each provider is read exactly once per get, and that single value is shared by every
    // middleware built below.
    CartDependencies dependencies = dependenciesProvider.get();
    OrderCancelArguments arguments = (OrderCancelArguments) argumentsProvider.get();
    OrderCancelRepository orderCancelRepository = orderCancelRepositoryProvider.get();

    // Navigation gets the cart mode, the added-to-cart and the delivery interval edit repositories
    // alongside the arguments and the router taken from the dependencies.
    NavigationMiddleware navigationMiddleware =
        new NavigationMiddleware(
            dependencies.getCartModeRepository(),
            dependencies.getOnesAddedToCartRepository(),
            arguments,
            dependencies.getRouter(),
            dependencies.getDeliveryIntervalEditRepository());
    CheckIfCanCancelMiddleware checkIfCanCancelMiddleware =
        new CheckIfCanCancelMiddleware(arguments);
    CheckIfCanEditOrderMiddleware checkIfCanEditOrderMiddleware =
        new CheckIfCanEditOrderMiddleware(dependencies.getCartModeRepository(), arguments);
    LentaLogger cancelLogger = dependencies.getLogger();
    GlobalSnackbarNotificator cancelNotificator = dependencies.getGlobalSnackbarNotificator();
    Context context = dependencies.getContext();
    // A new CartErrorTextFormatter is built from the dependencies' context on every get, so it is
    // not shared with other screens through this factory.
    DoCancelMiddleware doCancelMiddleware =
        new DoCancelMiddleware(
            orderCancelRepository,
            arguments,
            cancelLogger,
            cancelNotificator,
            new CartErrorTextFormatter(context));
    CartAnalytics cartAnalytics = dependencies.getCartAnalytics();
    CartModeRepository analyticsCartModeRepository = dependencies.getCartModeRepository();
    AnalyticsMiddleware analyticsMiddleware =
        new AnalyticsMiddleware(cartAnalytics, arguments, analyticsCartModeRepository);

    SavedAddressDataSource savedAddressDataSource = dependencies.getSavedAddressDataSource();
    AddressesService addressesService = dependencies.getAddressesService();
    // The adapter is built from five new function objects; the first is cast to Function1 because
    // that is the parameter type the adapter takes in that position.
    ChangeDeliveryTypeMiddlewareAdapter adapter =
        new ChangeDeliveryTypeMiddlewareAdapter(
            (kotlin.jvm.functions.Function1) new ChangeDeliveryTypeSwitchLambda(0),
            new DeliveryModeDataLambda(),
            new OrderDeliveryTypeLambda(),
            new OpenEditOrderLambda(),
            new OrderDeliveryZoneTypeLambda());
    // The diamond infers the middleware's type argument from the adapter, but the result is kept
    // in a raw variable, so that type is not checked again when it is added to the set.
    ChangeDeliveryModeMiddleware changeDeliveryModeMiddleware =
        new ChangeDeliveryModeMiddleware<>(savedAddressDataSource, addressesService, adapter);

    DeliveryIntervalEffectsMiddleware deliveryIntervalEffectsMiddleware =
        new DeliveryIntervalEffectsMiddleware(
            arguments, dependencies.getDeliveryIntervalEditRepository());
    // The delivery interval edit repository is requested from the dependencies four times in this
    // method, for navigation, effects, loading and sending; whether these calls return one shared
    // instance depends on CartDependencies.
    DeliveryIntervalEditRepository loadIntervalRepository =
        dependencies.getDeliveryIntervalEditRepository();
    CartCheckoutRepository cartCheckoutRepository = dependencies.getCartCheckoutRepository();
    LentaLogger loadIntervalLogger = dependencies.getLogger();
    LoadDeliveryIntervalMiddleware loadDeliveryIntervalMiddleware =
        new LoadDeliveryIntervalMiddleware(
            arguments, loadIntervalRepository, cartCheckoutRepository, loadIntervalLogger);
    DeliveryIntervalEditRepository sendEditRepository =
        dependencies.getDeliveryIntervalEditRepository();
    EditOrderRepository editOrderRepository = dependencies.getEditOrderRepository();
    LentaLogger sendEditLogger = dependencies.getLogger();
    SendOrderEditMiddleware sendOrderEditMiddleware =
        new SendOrderEditMiddleware(
            arguments, sendEditRepository, editOrderRepository, sendEditLogger);
    // Kept only for the success middleware, which receives no other input.
    GlobalSnackbarNotificator successNotificator = dependencies.getGlobalSnackbarNotificator();

    // The array is typed Function2, so each middleware must implement Function2 to compile here.
    // Kotlin's toSet copies an array with more than one element into a LinkedHashSet. That keeps
    // this listing order when the set is iterated, and elements that are equal are merged. Every
    // element is a newly built object, so the set receives ten distinct references.
    Set middlewares =
        ArraysKt.toSet(
            new Function2[] {
              navigationMiddleware,
              checkIfCanCancelMiddleware,
              checkIfCanEditOrderMiddleware,
              doCancelMiddleware,
              analyticsMiddleware,
              changeDeliveryModeMiddleware,
              deliveryIntervalEffectsMiddleware,
              loadDeliveryIntervalMiddleware,
              sendOrderEditMiddleware,
              new DeliveryIntervalSuccessMiddleware(successNotificator)
            });
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger modelLogger = dependencies.getLogger();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    // The toggle is read once, while the model is built, and passed in as a plain boolean. A later
    // change to the toggle does not reach a model that already exists; only the next get sees it.
    boolean expReasonForCancellation =
        dependencies.getTogglesRepository().expReasonForCancellation();
    return new OrderCancelModel(
        middlewares,
        dispatchers,
        modelLogger,
        arguments,
        brandConfigProvider,
        expReasonForCancellation);
  }
}
