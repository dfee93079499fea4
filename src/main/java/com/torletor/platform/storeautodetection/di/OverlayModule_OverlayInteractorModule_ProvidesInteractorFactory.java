/*
 * Builds the store autodetection model. It pulls collaborators from the dependencies object,
 * constructs six middlewares, gathers them into a mutable set and hands that set, with dispatchers
 * and logger, to StoreAutodetectionModel. A new model with new middlewares is made on each get().
 * The overlay sub-component caches the result through DoubleCheck, so within one sub-component all
 * of this is built once.
 */
package com.torletor.platform.storeautodetection.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.overlay.orchestrator.StoreAutodetectionSheetRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalytics;
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalyticsSourceProvider;
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionModel;
import com.torletor.platform.storeautodetection.mvi.middleware.CartDeliveryStoreAutodetectionNoticeMiddleware;
import com.torletor.platform.storeautodetection.mvi.middleware.StoreAutodetectionAnalyticsMiddleware;
import com.torletor.platform.storeautodetection.mvi.middleware.StoreAutodetectionHideOnAutodetectionLostMiddleware;
import com.torletor.platform.storeautodetection.mvi.middleware.StoreAutodetectionNavigationMiddleware;
import com.torletor.platform.storeautodetection.mvi.middleware.StoreAutodetectionRepositoryWatcherMiddleware;
import com.torletor.platform.storeautodetection.mvi.middleware.StoreAutodetectionSheetMiddleware;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

public final class OverlayModule_OverlayInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<StoreAutodetectionDependencies> dependenciesProvider;

  /**
   * The module argument is not kept; only the dependencies provider is stored.
   */
  public OverlayModule_OverlayInteractorModule_ProvidesInteractorFactory(
      OverlayModule.OverlayInteractorModule module,
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // One dependencies object serves every lookup below. The addresses service, cart repository
    // and sheet repository getters are each called more than once, and each call's result goes to
    // a different middleware.
    StoreAutodetectionDependencies dependencies = dependenciesProvider.get();
    CartRepository cartRepository = dependencies.getCartRepository();
    AddressesService addressesService = dependencies.getAddressesService();
    StoreAutodetectionSheetRepository sheetRepository = dependencies.getStoreAutodetectionSheetRepository();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    CartDeliveryStoreAutodetectionNoticeMiddleware noticeMiddleware = new CartDeliveryStoreAutodetectionNoticeMiddleware(cartRepository,
        addressesService, sheetRepository, togglesRepository);
    AddressesService sheetAddressesService = dependencies.getAddressesService();
    GlobalSnackbarNotificator globalSnackbar = dependencies.getGlobalSnackbar();
    Context context = dependencies.getContext();
    StoreAutodetectionSheetMiddleware sheetMiddleware = new StoreAutodetectionSheetMiddleware(sheetAddressesService,
        globalSnackbar, context);
    Router router = dependencies.getRouter();
    StoreAutodetectionNavigationMiddleware navigationMiddleware = new StoreAutodetectionNavigationMiddleware(router);
    StoreAutodetectionAnalytics analytics = dependencies.getStoreAutodetectionAnalytics();
    StoreAutodetectionAnalyticsSourceProvider analyticsSourceProvider = dependencies.getStoreAutodetectionAnalyticsSourceProvider();
    StoreAutodetectionAnalyticsMiddleware analyticsMiddleware = new StoreAutodetectionAnalyticsMiddleware(analytics,
        analyticsSourceProvider);
    // The sheet repository comes from a separate getter call, so whether it is the same object the
    // notice middleware got depends on the dependencies implementation.
    StoreAutodetectionSheetRepository watchedSheetRepository = dependencies.getStoreAutodetectionSheetRepository();
    StoreAutodetectionRepositoryWatcherMiddleware repositoryWatcherMiddleware = new StoreAutodetectionRepositoryWatcherMiddleware(watchedSheetRepository);
    // These two values feed the hide-on-autodetection-lost middleware, which is built inline in
    // the set literal below.
    AddressesService hideAddressesService = dependencies.getAddressesService();
    CartRepository hideCartRepository = dependencies.getCartRepository();
    // Middlewares the model runs for every intent.
    Set middlewares = SetsKt.mutableSetOf(new Function2[]{noticeMiddleware, sheetMiddleware, navigationMiddleware,
        analyticsMiddleware, repositoryWatcherMiddleware,
        new StoreAutodetectionHideOnAutodetectionLostMiddleware(hideAddressesService, hideCartRepository)});
    // Dispatchers and logger are fetched last, after the middleware set exists, and go straight
    // into the model constructor.
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    // Returned as Object; the view-model factory reads it as StoreAutodetectionInteractor, which
    // fails with a cast error unless the model is one.
    return new StoreAutodetectionModel(middlewares, dispatchers, logger);
  }
}
