/*
 * Assembles the map-selection model from a set of middlewares. get() resolves eight providers and
 * builds one instance of each middleware from the receive-method dependencies, the middleware
 * dependency bundle and a few per-call values: the shown source, deeplink, stores-map arguments
 * and error formatter. These middlewares are collected into a set and passed to a new
 * SelectOnMapModel, along with brand-config flags, the side-effect flow and the toggles
 * repository. Each per-call value is resolved once and reused by every middleware that takes it.
 * Nothing is cached, so each call returns a new model with new middlewares.
 */
package com.torletor.platform.receivemethod.di.map;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.datasource.SelectOnMapDataSource;
import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter;
import com.torletor.platform.receivemethod.map.SelectOnMapModel;
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource;
import com.torletor.platform.receivemethod.map.SelectOnMapSideEffect;
import com.torletor.platform.receivemethod.map.StoresMapArguments;
import com.torletor.platform.receivemethod.map.middleware.AnalyticsMiddleware;
import com.torletor.platform.receivemethod.map.middleware.CheckLocationSettingsMiddleware;
import com.torletor.platform.receivemethod.map.middleware.CheckShouldUseDefaultStoreMiddleware;
import com.torletor.platform.receivemethod.map.middleware.ConfirmReceiveMethodMiddleware;
import com.torletor.platform.receivemethod.map.middleware.ConfirmUserAddressMiddleware;
import com.torletor.platform.receivemethod.map.middleware.DefineAddressMiddleware;
import com.torletor.platform.receivemethod.map.middleware.FindDeliveryZonesMiddleware;
import com.torletor.platform.receivemethod.map.middleware.FindNearestBuildingMiddleware;
import com.torletor.platform.receivemethod.map.middleware.GetAddressFromSearchMiddleware;
import com.torletor.platform.receivemethod.map.middleware.GetAddressLaunchMiddleware;
import com.torletor.platform.receivemethod.map.middleware.HasConfirmAddressMiddleware;
import com.torletor.platform.receivemethod.map.middleware.LoadLocationReceiveMethodsMiddleware;
import com.torletor.platform.receivemethod.map.middleware.LocationPermissionGrantedMiddleware;
import com.torletor.platform.receivemethod.map.middleware.LocationPermissionNotGrantedMiddleware;
import com.torletor.platform.receivemethod.map.middleware.MapAddressSearchTimeoutMiddleware;
import com.torletor.platform.receivemethod.map.middleware.MyLocationMiddleware;
import com.torletor.platform.receivemethod.map.middleware.SavedAddressMiddleware;
import com.torletor.platform.receivemethod.map.middleware.SelectOnMapAuthStatusMiddleware;
import com.torletor.platform.receivemethod.map.middleware.SelectOnMapNavigationMiddleware;
import com.torletor.platform.receivemethod.map.middleware.SelectOnMapSnackbarMiddleware;
import com.torletor.platform.receivemethod.map.middleware.SelectOnMapUserDeleteStatusMiddleware;
import com.torletor.platform.receivemethod.map.middleware.SetInitLocationMiddleware;
import com.torletor.platform.receivemethod.map.middleware.SetUserAddressMiddleware;
import com.torletor.platform.receivemethod.map.middleware.SetUserDeleteStatusMiddleware;
import com.torletor.platform.receivemethod.map.middleware.TabChangeMiddleware;
import com.torletor.platform.receivemethod.map.middleware.cartchange.CancelNavigationMiddleware;
import com.torletor.platform.receivemethod.map.middleware.cartchange.CheckCartChangeMiddleware;
import com.torletor.platform.receivemethod.map.middleware.cartchange.SwitchChangeMiddleware;
import com.torletor.platform.receivemethod.map.middleware.stores.GetCitiesMiddleware;
import com.torletor.platform.receivemethod.map.middleware.stores.GetSkuStockMiddleware;
import com.torletor.platform.receivemethod.map.middleware.stores.GetStoreFromSearchMiddleware;
import com.torletor.platform.receivemethod.map.middleware.stores.GetStoresMiddleware;
import com.torletor.platform.receivemethod.map.middleware.stores.SelectDefaultStoreMiddleware;
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.startpage.StartPageRepository;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.UserStatusDeleteRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SelectOnMapModule_SelectOnMapInteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;
    public final Provider<SelectOnMapMiddlewareSetCreator.Dependencies> middlewareDependenciesProvider;
    /**
     * This flow goes only to the model. The location-settings middleware takes its flow from the
     * middleware bundle instead of this provider.
     */
    public final Provider<MutableSharedFlow<SelectOnMapSideEffect>> sideEffectsFlowProvider;
    /**
     * One source value per call goes to navigation, address confirmation, receive-method
     * confirmation, default-store check, set-address, cancel-navigation and the model itself.
     */
    public final Provider<SelectOnMapShownSource> sourceProvider;
    /**
     * The deeplink string is passed on only to the user-address confirmation middleware.
     */
    public final Provider<String> deeplinkProvider;
    /**
     * This is a raw provider, so get() casts its result to StoresMapArguments. A provider bound to
     * another type would fail at that cast with a ClassCastException.
     */
    public final Provider storesMapArgumentsProvider;
    public final Provider<ReceiveMethodErrorTextFormatter> errorFormatterProvider;
    /**
     * This repository feeds only the model's toggles argument. Every middleware reads toggles
     * through one of the dependency bundles instead.
     */
    public final Provider<TogglesRepository> togglesRepositoryProvider;

    public SelectOnMapModule_SelectOnMapInteractorModule_ProvidesInteractorFactory(
            SelectOnMapModule.SelectOnMapInteractorModule module,
            Provider receiveMethodDependenciesProvider,
            Provider middlewareDependenciesProvider,
            Provider sideEffectsFlowProvider,
            Provider sourceProvider,
            Provider deeplinkProvider,
            Provider storesMapArgumentsProvider,
            Provider errorFormatterProvider,
            DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetTogglesRepositoryProvider togglesRepositoryProvider) {
        // The constructor only stores providers. Nothing is resolved until get() runs, so each
        // resolution happens per call.
        this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
        this.middlewareDependenciesProvider = middlewareDependenciesProvider;
        this.sideEffectsFlowProvider = sideEffectsFlowProvider;
        this.sourceProvider = sourceProvider;
        this.deeplinkProvider = deeplinkProvider;
        this.storesMapArgumentsProvider = storesMapArgumentsProvider;
        this.errorFormatterProvider = errorFormatterProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Every provider is read exactly once per call, before any middleware is built.
        // Middlewares that need the same value therefore receive the same object within one model.
        ReceiveMethodDependencies dependencies = receiveMethodDependenciesProvider.get();
        SelectOnMapMiddlewareSetCreator.Dependencies middlewareDependencies = middlewareDependenciesProvider.get();
        MutableSharedFlow<SelectOnMapSideEffect> sideEffectsFlow = sideEffectsFlowProvider.get();
        SelectOnMapShownSource source = sourceProvider.get();
        String deeplink = deeplinkProvider.get();
        StoresMapArguments storesMapArguments = (StoresMapArguments) storesMapArgumentsProvider.get();
        // This single formatter goes directly to the snackbar, user-address confirmation, store
        // loading and set-address middlewares. It is also wrapped in SelectOnMapSnackbarErrorText,
        // so all of them format errors through one object.
        ReceiveMethodErrorTextFormatter errorFormatter = errorFormatterProvider.get();
        TogglesRepository togglesRepository = togglesRepositoryProvider.get();
        // Analytics for this middleware come from the middleware bundle, while most later
        // middlewares take analytics from the receive-method dependencies.
        AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(middlewareDependencies.getReceiveMethodAnalytics(),
                middlewareDependencies.getUserPropertyAnalytics());
        // The snackbar middleware gets the formatter both as-is and inside a new error-text
        // wrapper, plus its own new diagnostics object and the global notifier from the
        // receive-method dependencies.
        SelectOnMapSnackbarMiddleware snackbarMiddleware = new SelectOnMapSnackbarMiddleware(
                dependencies.getGlobalSnackbarNotificator(),
                errorFormatter,
                new SelectOnMapSnackbarErrorText(errorFormatter),
                new SelectOnMapErrorDiagnostics());
        SelectOnMapAuthStatusMiddleware authStatusMiddleware = new SelectOnMapAuthStatusMiddleware(
                middlewareDependencies.getAuthStatusRepository());
        SelectOnMapUserDeleteStatusMiddleware userDeleteStatusMiddleware = new SelectOnMapUserDeleteStatusMiddleware(
                middlewareDependencies.getUserStatusDeleteRepository());
        // Router, logger and analytics come from the receive-method dependencies, but the
        // addresses service comes from the middleware bundle. The call also receives the shown
        // source and the stores-map arguments.
        Router navigationRouter = dependencies.getRouter();
        LentaLogger navigationLogger = dependencies.getLogger();
        ReceiveMethodAnalytics navigationAnalytics = dependencies.getReceiveMethodAnalytics();
        AddressesService navigationAddressesService = middlewareDependencies.getAddressesService();
        SelectOnMapNavigationMiddleware navigationMiddleware = new SelectOnMapNavigationMiddleware(navigationRouter, source,
                navigationLogger, navigationAnalytics, storesMapArguments, navigationAddressesService, source);
        // Location receive-method loading combines the repository and data source from the
        // middleware bundle with dispatchers, analytics and logger from the receive-method
        // dependencies.
        LoadLocationReceiveMethodsMiddleware loadLocationReceiveMethodsMiddleware = new LoadLocationReceiveMethodsMiddleware(
                dependencies.getDispatchers(), middlewareDependencies.getReceiveMethodRepository(),
                dependencies.getReceiveMethodAnalytics(), middlewareDependencies.getSelectOnMapDataSource(),
                dependencies.getLogger());
        FindDeliveryZonesMiddleware findDeliveryZonesMiddleware = new FindDeliveryZonesMiddleware(dependencies.getDispatchers(),
                middlewareDependencies.getReceiveMethodRepository());
        // The locals below hold the fifteen constructor arguments in their call order:
        // dispatchers, repository, analytics, data source, source, formatter, router, logger,
        // deeplink, UTM repository, notifier, toggles, addresses service, start page repository
        // and brand config. The repository and data source come from the middleware bundle. The
        // addresses service and everything else come from the receive-method dependencies.
        AppDispatchers confirmAddressDispatchers = dependencies.getDispatchers();
        ReceiveMethodRepository receiveMethodRepository = middlewareDependencies.getReceiveMethodRepository();
        AddressesService confirmAddressAddressesService = dependencies.getAddressesService();
        ReceiveMethodAnalytics confirmAddressAnalytics = dependencies.getReceiveMethodAnalytics();
        Router confirmAddressRouter = dependencies.getRouter();
        LentaLogger confirmAddressLogger = dependencies.getLogger();
        SelectOnMapDataSource selectOnMapDataSource = middlewareDependencies.getSelectOnMapDataSource();
        ActionPreviewUTMRepository confirmAddressUtmRepository = dependencies.getActionPreviewUTMRepository();
        GlobalSnackbarNotificator confirmAddressSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
        TogglesRepository confirmAddressTogglesRepository = dependencies.getTogglesRepository();
        StartPageRepository startPageRepository = dependencies.getStartPageRepository();
        BrandConfigProvider confirmAddressBrandConfigProvider = dependencies.getBrandConfigProvider();
        ConfirmUserAddressMiddleware confirmUserAddressMiddleware = new ConfirmUserAddressMiddleware(confirmAddressDispatchers,
                receiveMethodRepository, confirmAddressAnalytics, selectOnMapDataSource, source,
                errorFormatter, confirmAddressRouter, confirmAddressLogger, deeplink, confirmAddressUtmRepository,
                confirmAddressSnackbarNotificator, confirmAddressTogglesRepository, confirmAddressAddressesService,
                startPageRepository, confirmAddressBrandConfigProvider);
        // Receive-method confirmation needs only dispatchers, the addresses service from the
        // receive-method dependencies, and the shown source.
        AppDispatchers confirmMethodDispatchers = dependencies.getDispatchers();
        AddressesService confirmMethodAddressesService = dependencies.getAddressesService();
        ConfirmReceiveMethodMiddleware confirmReceiveMethodMiddleware = new ConfirmReceiveMethodMiddleware(
                confirmMethodDispatchers, confirmMethodAddressesService, source);
        // The saved-address and has-confirm-address middlewares take the addresses service from
        // the middleware bundle rather than the receive-method dependencies. The second also reads
        // the selected-address data source.
        SavedAddressMiddleware savedAddressMiddleware = new SavedAddressMiddleware(middlewareDependencies.getAddressesService());
        HasConfirmAddressMiddleware hasConfirmAddressMiddleware = new HasConfirmAddressMiddleware(
                middlewareDependencies.getSelectedAddressDataSource(), middlewareDependencies.getAddressesService());
        SetInitLocationMiddleware setInitLocationMiddleware = new SetInitLocationMiddleware();
        MyLocationMiddleware myLocationMiddleware = new MyLocationMiddleware(middlewareDependencies.getLocationRepository());
        // The location repository is shared with the my-location middleware. The side-effect flow
        // and logger come through the middleware bundle and its nested receive-method
        // dependencies, not from the injected flow provider.
        CheckLocationSettingsMiddleware checkLocationSettingsMiddleware = new CheckLocationSettingsMiddleware(
                middlewareDependencies.getLocationRepository(), middlewareDependencies.getSideEffectsFlow(),
                middlewareDependencies.getReceiveMethodDependencies().getLogger());
        // The two permission middlewares, address launch, nearest building and default store,
        // along with init location above, are built with no constructor arguments.
        LocationPermissionGrantedMiddleware locationPermissionGrantedMiddleware = new LocationPermissionGrantedMiddleware();
        LocationPermissionNotGrantedMiddleware locationPermissionNotGrantedMiddleware = new LocationPermissionNotGrantedMiddleware();
        GetAddressLaunchMiddleware getAddressLaunchMiddleware = new GetAddressLaunchMiddleware();
        GetAddressFromSearchMiddleware getAddressFromSearchMiddleware = new GetAddressFromSearchMiddleware(
                middlewareDependencies.getUserAddressRepository());
        FindNearestBuildingMiddleware findNearestBuildingMiddleware = new FindNearestBuildingMiddleware();
        // The store-related middlewares follow. City loading uses the pickup-methods repository,
        // and store loading combines store-type data, analytics, the shared formatter, addresses,
        // toggles and the logger.
        GetCitiesMiddleware getCitiesMiddleware = new GetCitiesMiddleware(dependencies.getPickupMethodsRepository(),
                dependencies.getLogger());
        GetStoresMiddleware getStoresMiddleware = new GetStoresMiddleware(middlewareDependencies.getStoresTypesDataSource(),
                dependencies.getReceiveMethodAnalytics(), errorFormatter, dependencies.getAddressesService(),
                dependencies.getTogglesRepository(), dependencies.getLogger());
        // Stock lookup reuses the same data source from the middleware bundle that the
        // confirmation and location-loading middlewares receive.
        GetSkuStockMiddleware getSkuStockMiddleware = new GetSkuStockMiddleware(middlewareDependencies.getSelectOnMapDataSource(),
                dependencies.getLogger());
        SelectDefaultStoreMiddleware selectDefaultStoreMiddleware = new SelectDefaultStoreMiddleware();
        DefineAddressMiddleware defineAddressMiddleware = new DefineAddressMiddleware(dependencies.getReceiveMethodAnalytics(),
                dependencies.getLogger());
        GetStoreFromSearchMiddleware getStoreFromSearchMiddleware = new GetStoreFromSearchMiddleware(
                middlewareDependencies.getSuggestionsDataSource());
        // The default-store check mixes sources: addresses and toggles come from the middleware
        // bundle, brand config from the receive-method dependencies, plus the shown source.
        CheckShouldUseDefaultStoreMiddleware checkShouldUseDefaultStoreMiddleware = new CheckShouldUseDefaultStoreMiddleware(
                middlewareDependencies.getAddressesService(), middlewareDependencies.getTogglesRepository(), source,
                dependencies.getBrandConfigProvider());
        // The address-search timeout middleware needs only analytics and dispatchers from the
        // receive-method dependencies.
        MapAddressSearchTimeoutMiddleware mapAddressSearchTimeoutMiddleware = new MapAddressSearchTimeoutMiddleware(
                dependencies.getReceiveMethodAnalytics(), dependencies.getDispatchers());
        LentaLogger tabChangeLogger = dependencies.getLogger();
        AppDispatchers tabChangeDispatchers = dependencies.getDispatchers();
        // Tab-change analytics come from the middleware bundle, while its dispatchers and logger
        // come from the receive-method dependencies. The locals are passed in dispatchers, logger,
        // analytics order.
        ReceiveMethodAnalytics tabChangeAnalytics = middlewareDependencies.getReceiveMethodAnalytics();
        TabChangeMiddleware tabChangeMiddleware = new TabChangeMiddleware(tabChangeDispatchers, tabChangeLogger, tabChangeAnalytics);
        AppDispatchers deleteStatusDispatchers = dependencies.getDispatchers();
        UserStatusDeleteRepository userStatusDeleteRepository = middlewareDependencies.getUserStatusDeleteRepository();
        // Note the argument order here: the repository comes first and the dispatchers second, the
        // reverse of most middlewares in this method.
        SetUserDeleteStatusMiddleware setUserDeleteStatusMiddleware = new SetUserDeleteStatusMiddleware(userStatusDeleteRepository,
                deleteStatusDispatchers);
        // Cart-change checking and switch handling share the notification basket repository. Only
        // the check also reads brand config and the cart cache.
        CheckCartChangeMiddleware checkCartChangeMiddleware = new CheckCartChangeMiddleware(
                dependencies.getNotificationBasketRepository(), dependencies.getBrandConfigProvider(), dependencies.getCartCache());
        SwitchChangeMiddleware switchChangeMiddleware = new SwitchChangeMiddleware(dependencies.getNotificationBasketRepository());
        ReceiveMethodAnalytics setAddressAnalytics = dependencies.getReceiveMethodAnalytics();
        Router setAddressRouter = dependencies.getRouter();
        AddressesService setAddressAddressesService = dependencies.getAddressesService();
        ActionPreviewUTMRepository setAddressUtmRepository = dependencies.getActionPreviewUTMRepository();
        GlobalSnackbarNotificator setAddressSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
        TogglesRepository setAddressTogglesRepository = dependencies.getTogglesRepository();
        BrandConfigProvider setAddressBrandConfigProvider = dependencies.getBrandConfigProvider();
        // The set-address middleware takes nine arguments. All of them come from the
        // receive-method dependencies except the per-call source and formatter.
        SetUserAddressMiddleware setUserAddressMiddleware = new SetUserAddressMiddleware(setAddressAddressesService,
                setAddressAnalytics, setAddressUtmRepository, setAddressSnackbarNotificator, setAddressRouter, source,
                errorFormatter, setAddressTogglesRepository, setAddressBrandConfigProvider);
        Router cancelNavigationRouter = dependencies.getRouter();
        // ArraysKt.toSet copies the 33 listed instances into a set that keeps array order. Any
        // middleware built above but left out of this array never reaches the model. A new
        // middleware must be both constructed and listed here.
        Set middlewares = ArraysKt.toSet(new Function2[]{analyticsMiddleware, snackbarMiddleware,
                authStatusMiddleware, userDeleteStatusMiddleware, navigationMiddleware, loadLocationReceiveMethodsMiddleware,
                findDeliveryZonesMiddleware, confirmUserAddressMiddleware, confirmReceiveMethodMiddleware,
                savedAddressMiddleware, hasConfirmAddressMiddleware, setInitLocationMiddleware, myLocationMiddleware,
                checkLocationSettingsMiddleware, locationPermissionGrantedMiddleware, locationPermissionNotGrantedMiddleware,
                getAddressLaunchMiddleware, getAddressFromSearchMiddleware, findNearestBuildingMiddleware,
                getCitiesMiddleware, getStoresMiddleware, getSkuStockMiddleware, selectDefaultStoreMiddleware,
                defineAddressMiddleware, getStoreFromSearchMiddleware, checkShouldUseDefaultStoreMiddleware,
                mapAddressSearchTimeoutMiddleware, tabChangeMiddleware, setUserDeleteStatusMiddleware,
                checkCartChangeMiddleware, switchChangeMiddleware, setUserAddressMiddleware,
                new CancelNavigationMiddleware(cancelNavigationRouter, source)});
        AppDispatchers modelDispatchers = dependencies.getDispatchers();
        LentaLogger modelLogger = dependencies.getLogger();
        dependencies.getBrandConfigProvider().receiveMethod();
        // The three brand flags are read as primitives when the model is created. The model gets
        // these values as they stand at this call, not a live view of the brand config.
        boolean useOnlineReceiveFlow = dependencies.getBrandConfigProvider().receiveMethod().getUseOnlineReceiveFlow();
        boolean showStoresTabInMap = dependencies.getBrandConfigProvider().receiveMethod().getShowStoresTabInMap();
        boolean useSimplifiedMapStoreFilters = dependencies.getBrandConfigProvider().receiveMethod().getUseSimplifiedMapStoreFilters();
        AddressesService modelAddressesService = dependencies.getAddressesService();
        // The toggles repository passed here comes from the component provider, not from either
        // dependency bundle. The model also receives the same stores-map arguments, source and
        // middleware set built above.
        return new SelectOnMapModel(middlewares, modelDispatchers, modelLogger, true, storesMapArguments, source,
                sideEffectsFlow, togglesRepository, useOnlineReceiveFlow, showStoresTabInMap,
                useSimplifiedMapStoreFilters, modelAddressesService);
    }
}
