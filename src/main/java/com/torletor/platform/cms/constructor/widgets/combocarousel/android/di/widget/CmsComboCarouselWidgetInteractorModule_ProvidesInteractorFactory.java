/*
 * Assembles a CmsComboCarouselWidgetModel for one widget instance by wiring its middleware
 * pipeline from the widget dependencies. get() first builds five widget-specific middlewares
 * (updates, next-page decision, page loading, navigation, analytics) and then appends the shared
 * combo items middlewares. Those shared middlewares get lambdas that read the items, relation id
 * and widget name from the widget state and convert effects to and from
 * CmsComboCarouselWidgetEffect.Shared. The instance id and screen context are shared between
 * several middlewares and the model. Every call builds new middlewares and a new model.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.icemobile.lenta.prod.R;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.entity.analytics.AddRemoveSource;
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext;
import com.torletor.platform.cms.constructor.core.base.WidgetPhaseKt;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor;
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetEffect;
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetModel;
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetState;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.CmsComboCarouselWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.combocarousel.middleware.AnalyticsMiddleware;
import com.torletor.platform.cms.constructor.widgets.combocarousel.middleware.CmsComboCarouselWidgetUpdatesMiddleware;
import com.torletor.platform.cms.constructor.widgets.combocarousel.middleware.NavigationMiddleware;
import com.torletor.platform.cms.constructor.widgets.combocarousel.middleware.pagination.DecideNextPageMiddleware;
import com.torletor.platform.cms.constructor.widgets.combocarousel.middleware.pagination.GetNextPageMiddleware;
import com.torletor.platform.combo.ComboAnalytics;
import com.torletor.platform.combo.items.ComboItemsEffect;
import com.torletor.platform.combo.items.middleware.ComboItemsCommonMiddlewaresKt;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

public final class CmsComboCarouselWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CmsComboCarouselWidgetDependencies> dependenciesProvider;

  public final InstanceFactory<CmsScreenContext> screenContextProvider;

  public final Provider<CmsWidgetInstanceId> widgetInstanceIdProvider;

  /**
   * Arguments come in the order instance id, screen context, dependencies, which is not the field
   * order.
   */
  public CmsComboCarouselWidgetInteractorModule_ProvidesInteractorFactory(
      InstanceFactory<CmsWidgetInstanceId> widgetInstanceIdProvider,
      InstanceFactory<CmsScreenContext> screenContextProvider,
      InstanceFactory<CmsComboCarouselWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.screenContextProvider = screenContextProvider;
    this.widgetInstanceIdProvider = widgetInstanceIdProvider;
  }

  @Override
  public final Object get() {
    // Each provider is read once per get(), and these values are reused below, so every middleware
    // and the model see the same instance id and screen context.
    CmsWidgetInstanceId widgetInstanceId = widgetInstanceIdProvider.get();
    CmsScreenContext screenContext = screenContextProvider.get();
    CmsComboCarouselWidgetDependencies dependencies = dependenciesProvider.get();

    CmsConstructorWidgetsReader widgetsReader = dependencies.getCmsConstructorWidgetsReader();
    // getLogger() is called once per consumer (updates, pagination, model), and whether those
    // calls return one logger depends on the dependencies implementation.
    LentaLogger updatesLogger = dependencies.getLogger();
    CmsComboCarouselWidgetUpdatesMiddleware updatesMiddleware = new CmsComboCarouselWidgetUpdatesMiddleware(
        widgetInstanceId, widgetsReader, updatesLogger);
    // The next-page decision middleware takes no dependencies and is created anew for each model.
    DecideNextPageMiddleware decideNextPageMiddleware = new DecideNextPageMiddleware();
    CmsConstructorPaginationInteractor paginationInteractor = dependencies.getPaginationInteractor();
    LentaLogger paginationLogger = dependencies.getLogger();
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // The pagination error text is looked up from Android resources here, once per model. It is
    // handed to GetNextPageMiddleware as a fixed String, along with the snackbar notificator.
    String paginationErrorMessage = dependencies.getContext().getString(R.string.lp_combo_items_pagination_error);
    GetNextPageMiddleware getNextPageMiddleware = new GetNextPageMiddleware(paginationInteractor,
        paginationLogger, globalSnackbarNotificator, paginationErrorMessage);
    Router navigationRouter = dependencies.getRouter();
    // The same screen context goes to both the navigation middleware and the analytics middleware.
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(navigationRouter, screenContext);
    ComboAnalytics comboAnalytics = dependencies.getComboAnalytics();
    // Kotlin's Array.toSet keeps array order, and the five middlewares are distinct new objects,
    // so the set holds all five in the listed order.
    Set widgetMiddlewares = ArraysKt.toSet(new Function2[]{updatesMiddleware, decideNextPageMiddleware,
        getNextPageMiddleware, navigationMiddleware, new AnalyticsMiddleware(comboAnalytics, screenContext)});

    // A second getRouter() call supplies the router for the shared combo items middlewares,
    // separate from the call made for the navigation middleware.
    Router router = dependencies.getRouter();
    CartRepository cartRepository = dependencies.getCartRepository();
    CartCache cartCache = dependencies.getCartCache();
    CartCleanedRepository cartCleanedRepository = dependencies.getCartCleanedRepository();
    StampsRepository stampsRepository = dependencies.getStampsRepository();
    CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
    AddressesService addressesService = dependencies.getAddressesService();
    // Widget-specific middlewares followed by the shared combo items middlewares,
    // which read the widget state and wrap/unwrap shared effects through these lambdas
    Set middlewares = SetsKt.plus(widgetMiddlewares,
        ComboItemsCommonMiddlewaresKt.createComboItemsCommonMiddlewares(router, cartRepository,
            cartCache, cartCleanedRepository, stampsRepository, cachedUserRepository, addressesService,
            AddRemoveSource.COMBO_CAROUSEL,
            (CmsComboCarouselWidgetState state) -> state.getComboItems(),
            (CmsComboCarouselWidgetState state) -> {
              // The relation id is turned into text for the shared middlewares. For example, a
              // relation id of 42 yields "42", while a phase with no content yields null.
              CmsConstructorWidget.ComboCarousel content = WidgetPhaseKt.getContentOrNull(state.getBase().getPhase());
              return content != null ? String.valueOf(content.getRelationId()) : null;
            },
            (CmsComboCarouselWidgetState state) -> {
              // The widget name comes from the same phase content, so it is null whenever the
              // relation id lambda above returns null.
              CmsConstructorWidget.ComboCarousel content = WidgetPhaseKt.getContentOrNull(state.getBase().getPhase());
              return content != null ? content.getWidgetName() : null;
            },
            (ComboItemsEffect effect) -> new CmsComboCarouselWidgetEffect.Shared(effect),
            (CmsComboCarouselWidgetEffect effect) -> effect instanceof CmsComboCarouselWidgetEffect.Shared
                ? ((CmsComboCarouselWidgetEffect.Shared) effect).getEffect()
                : null));
    // The last lambda above returns the inner ComboItemsEffect only for Shared effects and null
    // for every other CmsComboCarouselWidgetEffect.
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger modelLogger = dependencies.getLogger();
    // The instance id given to the updates middleware is also given to the model, so both are
    // bound to the same widget.
    return new CmsComboCarouselWidgetModel(middlewares, dispatchers, modelLogger, widgetInstanceId);
  }
}
