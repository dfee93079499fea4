package ru.talrolor.di;
import com.lansatec.cardnumberone.di.CardOneNavigationModule_ProvideCardOneNavigatorFactory;
import com.google.android.play.core.integrity.p;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.goals.GoalsFactory;
import com.torletor.kmp.goals.data.GoalTasksHttpClients;
import com.torletor.platform.actionpreview.ActionPreviewAnalytics;
import com.torletor.platform.actionpreview.di.ActionPreviewDependencies;
import com.torletor.platform.actionpreview.di.ActionPreviewModule;
import com.torletor.platform.actionpreview.di.ActionPreviewModule_ProvidesActionPreviewApiFactory;
import com.torletor.platform.actionpreview.di.ActionPreviewModule_ProvidesActionPreviewDependenciesFactory;
import com.torletor.platform.actionpreview.di.ActionPreviewModule_ProvidesIntoMapFactory;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthRepositoryFactory;
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsDependencies;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsModule_ProvidesAvailableDiscountsInfoDependenciesFactory;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.SuccessRateOrderRepository;
import com.torletor.platform.cart.android.CartPromocodeRepository;
import com.torletor.platform.cart.android.CoreCartNetInterface;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartApi$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartPromocodeRepository$cart_androidFactory;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource;
import com.torletor.platform.cms.constructor.core.android.di.CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsReaderFactory;
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator;
import com.torletor.platform.cms.constructor.core.repository.CmsWidgetReloader;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.host.android.di.widget.CmsConstructorCoordinatorModule_ProvideWidgetReloaderFactory;
import com.torletor.platform.combo.ComboAnalytics;
import com.torletor.platform.combo.ComboDependencies;
import com.torletor.platform.combo.ComboModule_ProvidesComboApiFactory;
import com.torletor.platform.combo.ComboModule_ProvidesComboDependenciesFactory;
import com.torletor.platform.combo.ComboModule_ProvidesIntoMapFactory;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goals.di.GoalsDependencies;
import com.torletor.platform.goals.di.GoalsModule_ProvideGoalTasksHttpClientsFactory;
import com.torletor.platform.goals.di.GoalsModule_ProvidesGoalsApiFactory;
import com.torletor.platform.goals.di.GoalsModule_ProvidesGoalsDependenciesFactory;
import com.torletor.platform.goals.di.GoalsModule_ProvidesIntoMapFactory;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods_action.GoodsActionDependencies;
import com.torletor.platform.goods_action.GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory;
import com.torletor.platform.goods_action.GoodsActionsModule_ProvidesGoodsActionApiFactory;
import com.torletor.platform.goods_action.GoodsActionsModule_ProvidesGoodsActionDependenciesFactory;
import com.torletor.platform.goods_action.GoodsActionsModule_ProvidesIntoMapFactory;
import com.torletor.platform.goods_action.legacy.data.GoodsActionDataModule_ProvidePromoActionRepository$dataFactory;
import com.torletor.platform.goods_action.legacy.domain.PromoActionRepository;
import com.torletor.platform.goods_action.repository.GoodsActionsRepository;
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository;
import com.torletor.platform.startpage.di.StartPageModule;
import com.torletor.platform.startpage.di.StartPageModule_ProvidesIntoMapFactory;
import com.torletor.platform.startpage.di.StartPageModule_ProvidesStartPageApiFactory;
import com.torletor.platform.user.CachedRecentOrdersRepository;
import com.torletor.platform.user.ClipboardRepository;
import com.torletor.platform.user.UserRepository;
import com.torletor.platform.user.UserRepositoryApiGateway;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import ru.talrolor.combo.di.ComboAnalyticsModule_ProvideComboAnalyticsFactory;
import ru.talrolor.goods_action_details.di.GoodsActionDetailsRepositoryModule;
import ru.talrolor.goods_action_details.di.GoodsActionDetailsRepositoryModule_ProvideGoodsActionsRepositoryFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideGoalsFactoryFactory;
import ru.talrolor.ui.actionpreview.di.ActionPreviewAnalyticsModule_ProvideActionPreviewAnalyticsFactory;

/**
 * Holds the app-wide bindings; the factory for each binding reads the provider fields it depends
 * on, so each field must be set before any factory that uses it is built.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    /**
     * Fields wrapped with DoubleCheck give one shared instance per component. Fields typed as a
     * concrete factory class (auth, cart API, notification status, payments, goods action
     * analytics, the IntoMap entries) are not memoized here, so each get() goes straight to that
     * factory.
     */
    public Provider<ActionPreviewAnalytics> provideActionPreviewAnalyticsProvider;
    public Provider<ActionSortTypeLocalRepository> provideActionSortTypeLocalRepositoryProvider;
    public Provider<AppliedFiltersLocalRepository> provideAppliedFiltersLocalRepositoryProvider;
    public CoreAuthModule_ProvideAuthRepositoryFactory provideAuthRepositoryProvider;
    public Provider<AvailableDiscountsAnalytics> provideAvailableDiscountsAnalyticsProvider;
    public Provider<AvailableDiscountsRepository> provideAvailableDiscountsRepositoryProvider;
    public Provider<CachedRecentOrdersRepository> provideCachedRecentOrdersRepositoryProvider;
    public CoreCartModule_ProvideCartApi$cart_androidFactory provideCartApi$cart_androidProvider;
    public Provider<CartCleanedRepository> provideCartCleanedRepository$cart_androidProvider;
    public Provider<CartLookupRepository> provideCartLookupRepository$cart_androidProvider;
    public Provider<CoreCartNetInterface> provideCartNetInterface$cart_androidProvider;
    public Provider<CartPromocodeRepository> provideCartPromocodeRepository$cart_androidProvider;
    public Provider<CartRepository> provideCartRepository$cart_androidProvider;
    public Provider<CatalogAnalytics> provideCatalogAnalyticsProvider;
    public Provider<ClipboardRepository> provideClipboardRepositoryProvider;
    public Provider<CmsConstructorWidgetsReader> provideCmsConstructorWidgetsReaderProvider;
    public Provider<ComboAnalytics> provideComboAnalyticsProvider;
    public Provider<CmsConstructorCoordinator> provideCoordinatorProvider;
    public Provider<CustomQtyDataSource> provideCustomQtyDataSourceProvider;
    public Provider<FavoritesRepository> provideFavoritesRepositoryProvider;
    public Provider<FiltersOneClickErrorRepository> provideFiltersOneClickErrorRepositoryProvider;
    public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;
    public Provider<GoalTasksHttpClients> provideGoalTasksHttpClientsProvider;
    public Provider<GoalsFactory> provideGoalsFactoryProvider;
    public Provider<GoodsActionsRepository> provideGoodsActionsRepositoryProvider;
    public Provider<GoodsCategoriesDataSource> provideGoodsCategoryDataSourceProvider;
    public Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider;
    public Provider<Analytics> provideKmpAnalyticsProvider;
    public Provider<LastGoodCountChecker> provideLastGoodCountChecker$cart_androidProvider;
    public Provider<MainAnalytics> provideMainAnalyticsProvider;
    public Provider<NotificationBasketRepository> provideNotificationBasketRepositoryProvider;
    public NotificationsModule_ProvideNotificationStatusCheckerFactory provideNotificationStatusCheckerProvider;
    public Provider<OrderRepository> provideOrderRepositoryProvider;
    public PaymentsModule_ProvidePaymentAvailableRepositoryFactory providePaymentAvailableRepositoryProvider;
    public Provider<PromoActionRepository> providePromoActionRepository$dataProvider;
    public Provider<ShouldShowGoodsToOrderChecker> provideShouldShowGoodsToOrderChecker$cart_androidProvider;
    public Provider<StampsRepository> provideStampsRepository$cart_androidProvider;
    public Provider<SuccessRateOrderRepository> provideSuccessRateOrderRepository$cart_androidProvider;
    public Provider<TabBarElevationManagementRepository> provideTabBarElevationManagementRepositoryProvider;
    public Provider<UserRepositoryApiGateway> provideUserApiGatewayRepository$user_androidProvider;
    public Provider<UserRepository> provideUserModifyRepository$user_androidProvider;
    public Provider<CmsWidgetReloader> provideWidgetReloaderProvider;
    public Provider<ActionPreviewDependencies> providesActionPreviewDependenciesProvider;
    public CardOneNavigationModule_ProvideCardOneNavigatorFactory providesAvailableDiscountsApiProvider;
    public Provider<AvailableDiscountsDependencies> providesAvailableDiscountsInfoDependenciesProvider;
    public Provider<ComboDependencies> providesComboDependenciesProvider;
    public Provider<GoalsDependencies> providesGoalsDependenciesProvider;
    public GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory providesGoodsActionAnalyticsProvider;
    public Provider<GoodsActionDependencies> providesGoodsActionDependenciesProvider;
    public StartPageModule_ProvidesIntoMapFactory providesIntoMapProvider30;
    public ActionPreviewModule_ProvidesIntoMapFactory providesIntoMapProvider31;
    public GoalsModule_ProvidesIntoMapFactory providesIntoMapProvider32;
    public ComboModule_ProvidesIntoMapFactory providesIntoMapProvider34;

    /**
     * Wires the start page, action preview, goals, goods action, combo, cart promocode and
     * available discounts bindings. Every field it reads but does not assign must already be set
     * when it runs. Factory constructors keep the value a field has at that moment, so a field
     * still null here stays null inside the factory even if it is set later.
     */
    public final void initialize35(CoreCartModule coreCartModule, StartPageModule startPageModule, p actionPreviewAnalyticsModule, ActionPreviewModule actionPreviewModule,
            GoodsActionDetailsRepositoryModule goodsActionDetailsRepositoryModule,
            com.torletor.platform.availableDiscounts.di.AvailableDiscountsModule availableDiscountsModule) {
        // Read into a local before the map entry factory is built, so this field has to be set
        // earlier in the component setup.
        StartPageModule_ProvidesStartPageApiFactory providesStartPageApiProvider = this.providesStartPageApiProvider;
        providesIntoMapProvider30 = new StartPageModule_ProvidesIntoMapFactory(startPageModule, providesStartPageApiProvider);
        // The core analytics binding is a DelegateFactory. It can be passed to factories before
        // its real delegate is set, but calling get() on it before setDelegate throws
        // IllegalStateException. Nothing built here may resolve analytics during setup.
        DelegateFactory provideCoreAnalyticsProvider;
        // The chained assignment stores the memoized provider in the field and in a local at once.
        // The local feeds the action preview dependencies below.
        Provider actionPreviewAnalyticsProvider = provideActionPreviewAnalyticsProvider = DoubleCheck.provider(new ActionPreviewAnalyticsModule_ProvideActionPreviewAnalyticsFactory(actionPreviewAnalyticsModule,
                provideCoreAnalyticsProvider = this.provideCoreAnalyticsProvider));
        // Locals are snapshots of the fields. Reassigning a field after this point does not reach
        // the factories that already captured it.
        Provider<CartLookupRepository> cartLookupRepositoryProvider = provideCartLookupRepository$cart_androidProvider;
        CoreAuthModule_ProvideAuthRepositoryFactory provideAuthRepositoryProvider = this.provideAuthRepositoryProvider;
        Provider<NotificationBasketRepository> provideNotificationBasketRepositoryProvider = this.provideNotificationBasketRepositoryProvider;
        Provider<StampsRepository> stampsRepositoryProvider = provideStampsRepository$cart_androidProvider;
        Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider = this.provideGlobalSnackbarNotificatorProvider;
        ActionPreviewModule_ProvidesActionPreviewDependenciesFactory actionPreviewDependenciesFactory;
        // Arguments are positional: the module, then 21 providers in the constructor's order.
        // Several of these are raw Provider types, so a swapped pair can still compile and then
        // fail with ClassCastException on first get().
        actionPreviewDependenciesFactory = new ActionPreviewModule_ProvidesActionPreviewDependenciesFactory(actionPreviewModule, provideRouterProvider,
                provideLentaLoggerProvider, provideAppDispatchersProvider, provideApplicationContextProvider,
                provideApplicationTypeProvider, provideBrandConfigProvider, provideStartPageShellPolicyProvider,
                provideTogglesRepositoryProvider, provideAuthStatusRepositoryProvider, cartLookupRepositoryProvider, actionPreviewAnalyticsProvider,
                provideAuthRepositoryProvider, provideCmsConstructorRepositoryProvider, provideCartCacheProvider,
                provideGoodsRepository$goods_androidProvider, provideCachedUserRepositoryProvider,
                provideActionPreviewRepositoryProvider, provideNotificationBasketRepositoryProvider, stampsRepositoryProvider,
                provideGlobalSnackbarNotificatorProvider, provideAddressesServiceProvider);
        // Memoized so every action preview entry point shares one dependencies object.
        Provider actionPreviewDependenciesProvider = providesActionPreviewDependenciesProvider = DoubleCheck.provider(actionPreviewDependenciesFactory);
        // Not memoized: each get() builds a new API object, but all of them use the single
        // dependencies instance above.
        ActionPreviewModule_ProvidesActionPreviewApiFactory actionPreviewApiFactory = new ActionPreviewModule_ProvidesActionPreviewApiFactory(actionPreviewModule,
                actionPreviewDependenciesProvider);
        // Map entry contribution for the action preview feature. It is built from the API factory,
        // so it must come after it.
        providesIntoMapProvider31 = new ActionPreviewModule_ProvidesIntoMapFactory(actionPreviewModule, actionPreviewApiFactory);
        // Must be assigned before it is copied into a local for the goals dependencies below.
        // Moving it lower would pass a null provider.
        this.provideGoalsFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideGoalsFactoryFactory(provideAppContainerProvider));
        // Memoized so the goals HTTP clients are created once and shared.
        Provider goalTasksHttpClientsProvider = provideGoalTasksHttpClientsProvider = DoubleCheck.provider(new GoalsModule_ProvideGoalTasksHttpClientsFactory(provideAppNetworkProvider));
        Provider<ClipboardRepository> provideClipboardRepositoryProvider = this.provideClipboardRepositoryProvider;
        Provider<OrderRepository> provideOrderRepositoryProvider = this.provideOrderRepositoryProvider;
        PaymentsModule_ProvidePaymentAvailableRepositoryFactory providePaymentAvailableRepositoryProvider = this.providePaymentAvailableRepositoryProvider;
        Provider<UserRepositoryApiGateway> userApiGatewayRepositoryProvider = provideUserApiGatewayRepository$user_androidProvider;
        Provider<SuccessRateOrderRepository> successRateOrderRepositoryProvider = provideSuccessRateOrderRepository$cart_androidProvider;
        Provider<Analytics> provideKmpAnalyticsProvider = this.provideKmpAnalyticsProvider;
        Provider<GoalsFactory> provideGoalsFactoryProvider = this.provideGoalsFactoryProvider;
        // Same field as the other snackbar locals in this method, so all features get the same
        // notificator provider.
        Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider1 = this.provideGlobalSnackbarNotificatorProvider;
        NotificationsModule_ProvideNotificationStatusCheckerFactory provideNotificationStatusCheckerProvider = this.provideNotificationStatusCheckerProvider;
        // Unlike action preview, this factory takes no module instance, only 18 providers in
        // constructor order. Goals factory and HTTP clients come from the two providers assigned
        // just above.
        Provider goalsDependenciesProvider = providesGoalsDependenciesProvider = DoubleCheck.provider(new GoalsModule_ProvidesGoalsDependenciesFactory(provideApplicationContextProvider,
                provideAppDispatchersProvider, provideLentaLoggerProvider, provideRouterProvider,
                provideSessionInvalidationRequester$lentaonlineProvider, provideTogglesRepositoryProvider,
                provideCachedUserRepositoryProvider, provideClipboardRepositoryProvider, provideOrderRepositoryProvider,
                provideAddressesServiceProvider, providePaymentAvailableRepositoryProvider, userApiGatewayRepositoryProvider, successRateOrderRepositoryProvider,
                provideKmpAnalyticsProvider, provideGoalsFactoryProvider, goalTasksHttpClientsProvider,
                provideGlobalSnackbarNotificatorProvider1, provideNotificationStatusCheckerProvider));
        GoalsModule_ProvidesGoalsApiFactory goalsApiFactory = new GoalsModule_ProvidesGoalsApiFactory(goalsDependenciesProvider);
        // Map entry for goals. It resolves the goals API through the unmemoized API factory on
        // each request.
        providesIntoMapProvider32 = new GoalsModule_ProvidesIntoMapFactory(goalsApiFactory);
        // Assigned here because it is read into a local a few lines below for the goods action
        // dependencies. This line must stay above that read.
        this.provideGoodsActionsRepositoryProvider = DoubleCheck.provider(new GoodsActionDetailsRepositoryModule_ProvideGoodsActionsRepositoryFactory(goodsActionDetailsRepositoryModule,
                providePagesApiProvider, provideLentaLoggerProvider, provideAppDispatchersProvider,
                provideCmsConstructorRepositoryProvider));
        DelegateFactory coreAnalyticsFactory;
        // The goods action analytics factory is not memoized, so each get() goes to the factory
        // again. The core analytics delegate is also kept in a local so combo analytics below can
        // reuse it.
        this.providesGoodsActionAnalyticsProvider = new GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory(coreAnalyticsFactory = provideCoreAnalyticsProvider);
        // Memoized and assigned before the promo action local below captures it.
        providePromoActionRepository$dataProvider = DoubleCheck.provider(new GoodsActionDataModule_ProvidePromoActionRepository$dataFactory(provideAppDispatchersProvider,
                provideRetrofitFactoryProvider, provideNetClientConfig$lentaonlineProvider,
                provideTogglesRepositoryProvider));
        // Must stay above both reads of this field, one for goods action and one for combo. The
        // combo read re-reads the same field and gets the same memoized provider.
        this.provideCmsConstructorWidgetsReaderProvider = DoubleCheck.provider(new CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsReaderFactory(provideCmsConstructorWidgetsStoreProvider));
        // The local is passed to the goods action dependencies only. The field keeps it for other
        // users of the component.
        Provider widgetReloaderProvider = provideWidgetReloaderProvider = DoubleCheck.provider(new CmsConstructorCoordinatorModule_ProvideWidgetReloaderFactory(provideCoordinatorImplProvider));
        Provider<GoodsActionsRepository> provideGoodsActionsRepositoryProvider = this.provideGoodsActionsRepositoryProvider;
        GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory providesGoodsActionAnalyticsProvider = this.providesGoodsActionAnalyticsProvider;
        Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider = this.provideGoodsListingRepositoryProvider;
        Provider<FavoritesRepository> provideFavoritesRepositoryProvider = this.provideFavoritesRepositoryProvider;
        Provider<CartRepository> cartRepositoryProvider = provideCartRepository$cart_androidProvider;
        Provider<CartCleanedRepository> cartCleanedRepositoryProvider = provideCartCleanedRepository$cart_androidProvider;
        // Stamps, cart and cart-cleaned providers are each copied again per feature. These are
        // repeated reads of the same fields, not separate bindings.
        Provider<StampsRepository> stampsRepositoryProvider1 = provideStampsRepository$cart_androidProvider;
        Provider<AppliedFiltersLocalRepository> provideAppliedFiltersLocalRepositoryProvider = this.provideAppliedFiltersLocalRepositoryProvider;
        Provider<ActionSortTypeLocalRepository> provideActionSortTypeLocalRepositoryProvider = this.provideActionSortTypeLocalRepositoryProvider;
        Provider<LastGoodCountChecker> lastGoodCountCheckerProvider = provideLastGoodCountChecker$cart_androidProvider;
        Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider = provideShouldShowGoodsToOrderChecker$cart_androidProvider;
        Provider<FiltersOneClickErrorRepository> provideFiltersOneClickErrorRepositoryProvider = this.provideFiltersOneClickErrorRepositoryProvider;
        Provider<TabBarElevationManagementRepository> provideTabBarElevationManagementRepositoryProvider = this.provideTabBarElevationManagementRepositoryProvider;
        Provider<PromoActionRepository> promoActionRepositoryProvider = providePromoActionRepository$dataProvider;
        Provider<CustomQtyDataSource> provideCustomQtyDataSourceProvider = this.provideCustomQtyDataSourceProvider;
        Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider2 = this.provideGlobalSnackbarNotificatorProvider;
        Provider<CmsConstructorWidgetsReader> provideCmsConstructorWidgetsReaderProvider = this.provideCmsConstructorWidgetsReaderProvider;
        Provider<MainAnalytics> provideMainAnalyticsProvider = this.provideMainAnalyticsProvider;
        Provider<AvailableDiscountsAnalytics> provideAvailableDiscountsAnalyticsProvider = this.provideAvailableDiscountsAnalyticsProvider;
        Provider<CatalogAnalytics> provideCatalogAnalyticsProvider = this.provideCatalogAnalyticsProvider;
        Provider<CachedRecentOrdersRepository> provideCachedRecentOrdersRepositoryProvider = this.provideCachedRecentOrdersRepositoryProvider;
        Provider<GoodsCategoriesDataSource> provideGoodsCategoryDataSourceProvider = this.provideGoodsCategoryDataSourceProvider;
        // Largest dependency set here. Every provider listed must already be assigned, including
        // the ones set just above: goods actions repository, goods action analytics, promo action
        // repository, widgets reader and widget reloader. The order must match the constructor.
        Provider goodsActionDependenciesProvider = providesGoodsActionDependenciesProvider = DoubleCheck.provider(new GoodsActionsModule_ProvidesGoodsActionDependenciesFactory(provideRouterProvider,
                provideLentaLoggerProvider, provideAppDispatchersProvider, provideApplicationContextProvider,
                provideGoodsActionsRepositoryProvider, providesGoodsActionAnalyticsProvider,
                provideTogglesRepositoryProvider, provideAuthStatusRepositoryProvider,
                provideCachedUserRepositoryProvider, provideGoodsListingRepositoryProvider,
                provideFavoritesRepositoryProvider, cartRepositoryProvider, cartCleanedRepositoryProvider, stampsRepositoryProvider1,
                provideAppliedFiltersLocalRepositoryProvider, provideActionSortTypeLocalRepositoryProvider, lastGoodCountCheckerProvider,
                shouldShowGoodsToOrderCheckerProvider, provideCartCacheProvider, provideApplicationTypeProvider, provideBrandConfigProvider,
                provideFiltersOneClickErrorRepositoryProvider, provideTabBarElevationManagementRepositoryProvider,
                promoActionRepositoryProvider, provideActionPreviewRepositoryProvider, provideNavigateSourceToCartRepositoryProvider,
                provideCustomQtyDataSourceProvider, provideGlobalSnackbarNotificatorProvider2,
                provideCmsConstructorWidgetsReaderProvider, widgetReloaderProvider, provideMainAnalyticsProvider,
                provideAvailableDiscountsAnalyticsProvider, provideCatalogAnalyticsProvider,
                provideAddressesServiceProvider, provideCachedRecentOrdersRepositoryProvider,
                provideGoodsCategoryDataSourceProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider));
        // Goods action API is built per get() from the single memoized dependencies object.
        GoodsActionsModule_ProvidesGoodsActionApiFactory goodsActionApiFactory = new GoodsActionsModule_ProvidesGoodsActionApiFactory(goodsActionDependenciesProvider);
        providesIntoMapProvider33 = new GoodsActionsModule_ProvidesIntoMapFactory(goodsActionApiFactory);
        // Combo analytics wraps the same core analytics delegate as goods action analytics. It is
        // memoized, so one combo analytics object exists per component.
        Provider comboAnalyticsProvider = provideComboAnalyticsProvider = DoubleCheck.provider(new ComboAnalyticsModule_ProvideComboAnalyticsFactory(coreAnalyticsFactory));
        Provider<CmsConstructorCoordinator> provideCoordinatorProvider = this.provideCoordinatorProvider;
        Provider<CmsConstructorWidgetsReader> provideCmsConstructorWidgetsReaderProvider1 = this.provideCmsConstructorWidgetsReaderProvider;
        Provider<CartRepository> cartRepositoryProvider1 = provideCartRepository$cart_androidProvider;
        Provider<CartLookupRepository> cartLookupRepositoryProvider1 = provideCartLookupRepository$cart_androidProvider;
        Provider<CartCleanedRepository> cartCleanedRepositoryProvider1 = provideCartCleanedRepository$cart_androidProvider;
        Provider<StampsRepository> stampsRepositoryProvider2 = provideStampsRepository$cart_androidProvider;
        Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider3 = this.provideGlobalSnackbarNotificatorProvider;
        // Memoized so the combo feature's entry points share one dependencies object. The combo
        // analytics provider built just above is passed last.
        Provider comboDependenciesProvider = providesComboDependenciesProvider = DoubleCheck.provider(new ComboModule_ProvidesComboDependenciesFactory(provideRouterProvider,
                provideLentaLoggerProvider, provideCachedUserRepositoryProvider, provideAppDispatchersProvider,
                provideApplicationContextProvider, provideCoordinatorProvider,
                provideCmsConstructorWidgetsReaderProvider1, provideGoodsRepository$goods_androidProvider, cartRepositoryProvider1,
                cartLookupRepositoryProvider1, provideCartCacheProvider, cartCleanedRepositoryProvider1, stampsRepositoryProvider2, provideAddressesServiceProvider,
                provideGlobalSnackbarNotificatorProvider3, comboAnalyticsProvider));
        ComboModule_ProvidesComboApiFactory comboApiFactory = new ComboModule_ProvidesComboApiFactory(comboDependenciesProvider);
        providesIntoMapProvider34 = new ComboModule_ProvidesIntoMapFactory(comboApiFactory);
        // The cart network interface and cart API factory must already be set, because the
        // promocode repository captures them now.
        Provider<CoreCartNetInterface> cartNetInterfaceProvider = provideCartNetInterface$cart_androidProvider;
        CoreCartModule_ProvideCartApi$cart_androidFactory cartApiFactory = provideCartApi$cart_androidProvider;
        // Built here and then read through the local by the available discounts dependencies. Keep
        // this above that use. The field also exposes it to the rest of the component.
        Provider cartPromocodeRepositoryProvider = provideCartPromocodeRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartPromocodeRepository$cart_androidFactory(coreCartModule,
                provideAppDispatchersProvider, provideNetClientConfig$lentaonlineProvider, cartNetInterfaceProvider,
                provideLentaLoggerProvider, provideTogglesRepositoryProvider, cartApiFactory));
        Provider<AvailableDiscountsRepository> provideAvailableDiscountsRepositoryProvider = this.provideAvailableDiscountsRepositoryProvider;
        Provider<UserRepository> userModifyRepositoryProvider = provideUserModifyRepository$user_androidProvider;
        Provider<AvailableDiscountsAnalytics> provideAvailableDiscountsAnalyticsProvider1 = this.provideAvailableDiscountsAnalyticsProvider;
        Provider<CartLookupRepository> cartLookupRepositoryProvider2 = provideCartLookupRepository$cart_androidProvider;
        Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider4 = this.provideGlobalSnackbarNotificatorProvider;
        // Takes the module instance first, then 18 providers in constructor order. The cart
        // promocode provider is the local just created, not a re-read of the field.
        Provider availableDiscountsInfoDependenciesProvider = providesAvailableDiscountsInfoDependenciesProvider = DoubleCheck.provider(new AvailableDiscountsModule_ProvidesAvailableDiscountsInfoDependenciesFactory(availableDiscountsModule,
                provideAvailableDiscountsRepositoryProvider, provideTogglesRepositoryProvider,
                provideLentaLoggerProvider, provideAppDispatchersProvider, provideApplicationContextProvider,
                provideAddressesServiceProvider, provideAuthStatusRepositoryProvider, userModifyRepositoryProvider,
                provideAvailableDiscountsAnalyticsProvider1, provideCartModeRepositoryProvider, provideRouterProvider,
                provideBrandConfigProvider, provideCartCacheProvider, cartLookupRepositoryProvider2, cartPromocodeRepositoryProvider,
                provideActionPreviewRepositoryProvider, provideGlobalSnackbarNotificatorProvider4,
                provideCachedUserRepositoryProvider));
        // Assigned last because it wraps the memoized available discounts dependencies provider
        // created just above.
        providesAvailableDiscountsApiProvider = new CardOneNavigationModule_ProvideCardOneNavigatorFactory(availableDiscountsModule,
                availableDiscountsInfoDependenciesProvider);
    }
}
