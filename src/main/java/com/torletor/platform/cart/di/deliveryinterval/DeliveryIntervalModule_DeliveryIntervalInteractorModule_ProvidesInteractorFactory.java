/*
 * Builds the delivery-interval model from the screen arguments, an edit repository and the cart
 * dependencies. It creates six middlewares from these and passes them as a set to
 * DeliveryIntervalModel, together with dispatchers, a logger, the arguments and an
 * early-acceptance flag. The same arguments and repository instances are passed to most of the
 * middlewares. Each get() call creates a new model and new middlewares.
 */
package com.torletor.platform.cart.di.deliveryinterval;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository;
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalModel;
import com.torletor.platform.cart.deliveryinterval.mvi.middleware.DeliveryIntervalSnackbarMiddleware;
import com.torletor.platform.cart.deliveryinterval.mvi.middleware.InitialMiddleware;
import com.torletor.platform.cart.deliveryinterval.mvi.middleware.LoadIntervalsMiddleware;
import com.torletor.platform.cart.deliveryinterval.mvi.middleware.MappingExternalEffectsMiddleware;
import com.torletor.platform.cart.deliveryinterval.mvi.middleware.NavigateBackMiddleware;
import com.torletor.platform.cart.deliveryinterval.mvi.middleware.ReadyMiddleware;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class DeliveryIntervalModule_DeliveryIntervalInteractorModule_ProvidesInteractorFactory implements Factory {
  /**
   * Raw InstanceFactory, so its get() yields Object and needs the cast to
   * DeliveryIntervalArguments in get().
   */
  public final InstanceFactory argumentsProvider;

  public final Provider<CartDependencies> dependenciesProvider;

  public final Provider<DeliveryIntervalEditRepository> deliveryIntervalEditRepositoryProvider;

  public DeliveryIntervalModule_DeliveryIntervalInteractorModule_ProvidesInteractorFactory(
      DeliveryIntervalModule.DeliveryIntervalInteractorModule module,
      InstanceFactory argumentsProvider,
      InstanceFactory dependenciesProvider,
      DaggerCartComponent$CartComponentImpl.GetDeliveryIntervalEditRepositoryProvider deliveryIntervalEditRepositoryProvider) {
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.deliveryIntervalEditRepositoryProvider = deliveryIntervalEditRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The cast fails with ClassCastException if the instance bound there is not
    // DeliveryIntervalArguments.
    DeliveryIntervalArguments arguments = (DeliveryIntervalArguments) argumentsProvider.get();
    CartDependencies dependencies = dependenciesProvider.get();
    DeliveryIntervalEditRepository repository = deliveryIntervalEditRepositoryProvider.get();
    // Only the initial middleware is built from the arguments alone, without the repository.
    InitialMiddleware initialMiddleware = new InitialMiddleware(arguments);
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    MappingExternalEffectsMiddleware mappingExternalEffectsMiddleware = new MappingExternalEffectsMiddleware(
        repository, arguments, togglesRepository);
    ReadyMiddleware readyMiddleware = new ReadyMiddleware(repository, arguments);
    CartCheckoutRepository cartCheckoutRepository = dependencies.getCartCheckoutRepository();
    LentaLogger logger = dependencies.getLogger();
    LoadIntervalsMiddleware loadIntervalsMiddleware = new LoadIntervalsMiddleware(repository,
        cartCheckoutRepository, arguments, logger);
    Router router = dependencies.getRouter();
    NavigateBackMiddleware navigateBackMiddleware = new NavigateBackMiddleware(repository, router, arguments);
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    Context context = dependencies.getContext();
    // A new error text formatter is built from the dependencies' context for the snackbar
    // middleware on each call.
    CartErrorTextFormatter errorTextFormatter = new CartErrorTextFormatter(context);
    TogglesRepository snackbarTogglesRepository = dependencies.getTogglesRepository();
    // Kotlin's toSet keeps the array order in the resulting set and would drop an entry equal to
    // an earlier one; each entry here is a separately created object.
    Set middlewares = ArraysKt.toSet(new Function2[]{initialMiddleware,
        mappingExternalEffectsMiddleware, readyMiddleware, loadIntervalsMiddleware, navigateBackMiddleware,
        new DeliveryIntervalSnackbarMiddleware(globalSnackbarNotificator, errorTextFormatter,
            snackbarTogglesRepository)});
    // Dispatchers and a logger are read from the dependencies for the model itself, apart from the
    // logger already given to the interval-loading middleware.
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger modelLogger = dependencies.getLogger();
    // Early acceptance needs both the experiment toggle and brand support
    boolean canAcceptEarly = dependencies.getTogglesRepository().expCanAcceptEarly()
        && dependencies.getBrandConfigProvider().cart().getSupportsCanAcceptEarlyOption();
    // The flag passed here is true only when both checks pass; with the toggle off, &&
    // short-circuits, the brand config is never read, and the model gets false.
    return new DeliveryIntervalModel(middlewares, dispatchers, modelLogger, arguments, canAcceptEarly);
  }
}
