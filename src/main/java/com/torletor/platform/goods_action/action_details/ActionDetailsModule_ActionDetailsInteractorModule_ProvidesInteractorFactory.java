/*
 * Builds the action details screen model by reading every repository, data source and toggle from
 * one GoodsActionDependencies and combining them with the screen arguments. Each service is
 * wrapped in a middleware, and adapters translate middleware outcomes into
 * GoodsActionDetailsEffect values for this screen. The middlewares are gathered into one set, and
 * the filter and sort middlewares are added last. Delivery type and toggle values are read once
 * and passed in alongside that set. Every get call constructs new middleware, adapter and model
 * objects; only what the dependency getters return may be shared.
 */
package com.torletor.platform.goods_action.action_details;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.adult.middleware.AdultMiddleware;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cms.constructor.core.repository.CmsWidgetReloader;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.entity.toggles.ActionCountdownValue;
import com.torletor.platform.goods_action.GoodsActionDependencies;
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect;
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsExperiments;
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsModel;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.ActionPreviewSnackBarMiddleware;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.AuthMiddleware;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.ClearFiltersOneClickMiddleware;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.CmsStructureLoadedToScreenOpenedMiddleware;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.GoodsActionDetailsSnackbarMiddleware;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.ObserveSelectionWidgetMiddleware;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.SelectionWidgetReloadMiddleware;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.TabBarElevationMiddleware;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.adapter.AdultMiddlewareAdapter;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.adapter.AppliedFiltersMiddlewareAdapter;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.adapter.FiltersOneClickRequestErrorMiddlewareAdapter;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.adapter.GoodsActionLifecycleObserverMiddleware;
import com.torletor.platform.goods_action.goods_action_details.mvi.middleware.adapter.SelectedSortTypeMiddlewareAdapter;
import com.torletor.platform.goods_action.model.ActionDetailsArguments;
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.FiltersOneClickRequestErrorMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.SelectedSortTypeMiddleware;
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository;
import com.torletor.platform.goods.entity.filters.SortType;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.CachedAddressesExtKt;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Dagger Factory whose get method assembles the GoodsActionDetailsModel; the two provider fields
 * are its only inputs.
 */
public final class ActionDetailsModule_ActionDetailsInteractorModule_ProvidesInteractorFactory implements Factory {
  /**
   * Source of every service and toggle below; it is read once per get call.
   */
  public final Provider<GoodsActionDependencies> dependenciesProvider;

  public final InstanceFactory argumentsProvider;

  public ActionDetailsModule_ActionDetailsInteractorModule_ProvidesInteractorFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public Object get() {
    GoodsActionDependencies dependencies = dependenciesProvider.get();
    // A ClassCastException is thrown here if the stored instance is not ActionDetailsArguments.
    ActionDetailsArguments arguments = (ActionDetailsArguments) argumentsProvider.get();

    AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(dependencies.getAnalytics(), arguments);
    AuthStatusDataSource authDataSource = dependencies.getAuthDataSource();
    ActionSortTypeLocalRepository actionSortTypeLocalRepository = dependencies.getActionSortTypeLocalRepository();
    AuthMiddleware authMiddleware = new AuthMiddleware(authDataSource, actionSortTypeLocalRepository);
    CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
    // AdultMiddleware is generic over its effect type, and this adapter binds it to the screen by
    // turning each adult flag into an AdultStatusChanged effect.
    AdultMiddlewareAdapter adultAdapter = new AdultMiddlewareAdapter(
        isAdultGoods -> new GoodsActionDetailsEffect.AdultStatusChanged(isAdultGoods));
    AdultMiddleware adultMiddleware = new AdultMiddleware<>(cachedUserRepository, adultAdapter);
    CmsStructureLoadedToScreenOpenedMiddleware cmsStructureLoadedMiddleware = new CmsStructureLoadedToScreenOpenedMiddleware();
    CmsWidgetReloader cmsWidgetReloader = dependencies.getCmsWidgetReloader();
    SelectionWidgetReloadMiddleware selectionWidgetReloadMiddleware = new SelectionWidgetReloadMiddleware(cmsWidgetReloader);
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = dependencies.getCmsConstructorWidgetsReader();
    ObserveSelectionWidgetMiddleware observeSelectionWidgetMiddleware = new ObserveSelectionWidgetMiddleware(cmsConstructorWidgetsReader);
    Router router = dependencies.getRouter();
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(arguments, router);
    TabBarElevationManagementRepository tabBarElevationManagementRepository = dependencies.getTabBarElevationManagementRepository();
    TabBarElevationMiddleware tabBarElevationMiddleware = new TabBarElevationMiddleware(tabBarElevationManagementRepository);
    ClearFiltersOneClickMiddleware clearFiltersOneClickMiddleware = new ClearFiltersOneClickMiddleware();
    FiltersOneClickErrorRepository filtersOneClickErrorRepository = dependencies.getFiltersOneClickErrorRepository();
    // Request errors reported through the error repository reach the screen wrapped in
    // ErrorReceived effects.
    FiltersOneClickRequestErrorMiddlewareAdapter filtersErrorAdapter = new FiltersOneClickRequestErrorMiddlewareAdapter(
        error -> new GoodsActionDetailsEffect.ErrorReceived(error));
    FiltersOneClickRequestErrorMiddleware filtersErrorMiddleware = new FiltersOneClickRequestErrorMiddleware<>(filtersOneClickErrorRepository,
        filtersErrorAdapter);
    ActionPreviewUTMRepository actionPreviewUTMRepository = dependencies.getActionPreviewUTMRepository();
    GoodsActionLifecycleObserverMiddleware lifecycleObserverMiddleware = new GoodsActionLifecycleObserverMiddleware(actionPreviewUTMRepository);
    ActionPreviewUTMRepository snackBarUTMRepository = dependencies.getActionPreviewUTMRepository();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    ActionPreviewSnackBarMiddleware actionPreviewSnackBarMiddleware = new ActionPreviewSnackBarMiddleware(snackBarUTMRepository,
        togglesRepository);
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // The thirteen middlewares share the Function2 type, which lets them sit in one array that is
    // turned into a set.
    Set middlewares = ArraysKt.toSet(new Function2[]{analyticsMiddleware, authMiddleware, adultMiddleware,
        cmsStructureLoadedMiddleware, selectionWidgetReloadMiddleware, observeSelectionWidgetMiddleware,
        navigationMiddleware, tabBarElevationMiddleware, clearFiltersOneClickMiddleware, filtersErrorMiddleware,
        lifecycleObserverMiddleware, actionPreviewSnackBarMiddleware,
        new GoodsActionDetailsSnackbarMiddleware(globalSnackbarNotificator)});

    AppliedFiltersLocalRepository appliedFiltersLocalRepository = dependencies.getAppliedFiltersLocalRepository();
    ActionSortTypeLocalRepository sortTypeRepository = dependencies.getActionSortTypeLocalRepository();
    StateFlow<SortType> selectedSortTypeFlow = sortTypeRepository.getSelectedSortTypeFlow();
    // The first lambda checks whether the items state has collectionId 0: a state with
    // collectionId 0 yields true, and 42 yields false. A sort type from the flow becomes
    // InitSortingLoaded, and ApplySorting ignores the state it receives.
    SelectedSortTypeMiddlewareAdapter sortTypeAdapter = new SelectedSortTypeMiddlewareAdapter(selectedSortTypeFlow,
        state -> state.getGoodsItemsState().getCollectionId() == 0L,
        sortType -> new GoodsActionDetailsEffect.Items.InitSortingLoaded(sortType),
        (sortType, state) -> new GoodsActionDetailsEffect.Items.ApplySorting(sortType));
    // The shared ReloadRequested instance is handed to the filters adapter as its last argument.
    GoodsActionDetailsEffect.Items.ReloadRequested reloadRequested = GoodsActionDetailsEffect.Items.ReloadRequested.INSTANCE;
    // The adapter reads the screen UUID and the first-page-loading flag from state and maps
    // applied filters to ApplyFilters; its fourth argument is null.
    AppliedFiltersMiddlewareAdapter appliedFiltersAdapter = new AppliedFiltersMiddlewareAdapter(
        state -> state.getScreenUUID(),
        state -> state.getGoodsItemsState().isFirstPageLoading(),
        filters -> new GoodsActionDetailsEffect.Items.ApplyFilters(filters),
        null, reloadRequested);
    // SetsKt.plus returns a new set holding the earlier set plus the filters and sort middlewares;
    // the Iterable cast selects the overload that adds a whole collection.
    Set allMiddlewares = SetsKt.plus(middlewares,
        (Iterable) ArraysKt.toList(new Function2[]{
            new AppliedFiltersMiddleware(appliedFiltersLocalRepository, appliedFiltersAdapter),
            new SelectedSortTypeMiddleware(sortTypeAdapter)}));

    // The delivery type is read once, when get runs, and passed to the model as a plain value
    // rather than a flow.
    DeliveryType deliveryType = CachedAddressesExtKt.currentDeliveryType(dependencies.getAddressesService());
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    ApplicationType applicationType = dependencies.getApplicationType();
    // Three toggle values are read at construction and frozen into the experiments object, so
    // later toggle changes do not reach this model instance.
    boolean expHitPriceTimer = dependencies.getTogglesRepository().expHitPriceTimer();
    List<ActionCountdownValue> timerGoodsWidget = dependencies.getTogglesRepository().isTimerGoodsWidget();
    List<ActionCountdownValue> timerAction = dependencies.getTogglesRepository().isTimerAction();
    GoodsActionDetailsExperiments experiments = new GoodsActionDetailsExperiments(expHitPriceTimer, timerGoodsWidget,
        timerAction);
    // The model receives the full middleware set together with the snapshot values above; the
    // return type is Object to match Factory.get.
    return new GoodsActionDetailsModel(allMiddlewares, deliveryType, dispatchers, logger, applicationType, experiments);
  }
}
