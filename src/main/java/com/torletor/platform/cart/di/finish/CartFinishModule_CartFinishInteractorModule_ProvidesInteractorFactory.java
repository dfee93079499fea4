/*
 * Builds the cart-finish screen's CartFinishModel each time get() is called, as a Dagger Factory.
 * The method first resolves every injected provider, then constructs dozens of middlewares. Most
 * of them are built from collaborators exposed by CartDependencies, and a few from the separately
 * injected repositories, mappers and screen arguments. All middlewares are collected into one Set
 * of two-argument functions, and a series of toggle and brand-config reads is reduced to boolean
 * flags. The set, the flags, the arguments and a few shared services are passed positionally to
 * the CartFinishModel constructor. Between calls the factory keeps only the providers and the
 * module given to its constructor.
 */
package com.torletor.platform.cart.di.finish;

import com.torletor.platform.cart.finish.mvi.CartFinishState;
import java.util.List;
import com.torletor.platform.cart.finish.mvi.middleware.CartCustomQtySourceProvider;
import com.torletor.platform.cart.finish.mvi.middleware.CustomQtyClickFlowFilter;
import com.torletor.platform.cart.finish.mvi.middleware.CustomQtyClickGoodsFinder;
import com.torletor.platform.cart.finish.mvi.middleware.FavoritesResultToEffect;
import com.torletor.platform.cart.finish.mvi.middleware.ToCustomQtyBottomSheetMapper;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.adult.middleware.AdultMiddleware;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.AlcoholScheduleErrorRepository;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.OrderRepeatRepository;
import com.torletor.platform.cart.analytics.CartAnalyticsSource;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.common.mapper.PromocodeStateToViewStateMapper;
import com.torletor.platform.cart.common.mvi.middleware.CleanCartCase;
import com.torletor.platform.cart.common.mvi.middleware.promo.PromoExpandMiddleware;
import com.torletor.platform.cart.common.mvi.middleware.promo.PromocodeAddMiddleware;
import com.torletor.platform.cart.common.mvi.middleware.promo.PromocodeCancelMiddleware;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;
import com.torletor.platform.cart.finish.CartFinishArguments;
import com.torletor.platform.cart.finish.mapper.SelectedMissionUnavailableMapper;
import com.torletor.platform.cart.finish.mvi.CartFinishModel;
import com.torletor.platform.cart.finish.mvi.middleware.AdultMiddlewareAdapter;
import com.torletor.platform.cart.finish.mvi.middleware.AnalyticsGoodsOperationResultErrorMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.ApplyPointsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.AuthMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.AutoGoodsAnalyticsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.BottomSheetOverlayOpenMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.CartChangeMissionMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.CartFinishNavigationMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.CartFinishPromocodeAddMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.CartFinishSnackbarMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.CartFinishSummaryAnalyticsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.CartListenerMiddlewareAdapterKt;
import com.torletor.platform.cart.finish.mvi.middleware.CartModeListenerMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.CartNoticeMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.CartOperationMiddlewareAdapter;
import com.torletor.platform.cart.finish.mvi.middleware.CartReceiveMethodAnalyticsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.CartResolvedIntervalSyncMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.CartShowcaseGoodAnalyticsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.CartShowcaseOperationMiddlewareAdapter;
import com.torletor.platform.cart.finish.mvi.middleware.CheckoutEntryPreparationMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.ClearCartMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.ClearCommentMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.CustomQtyAnalyticsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.CustomQtyChangeMiddlewareAdapter;
import com.torletor.platform.cart.finish.mvi.middleware.CustomQuantityMiddlewareAdapter;
import com.torletor.platform.cart.finish.mvi.middleware.EditingOnboardMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.FavoritesChangesListenerMiddlewareAdapter;
import com.torletor.platform.cart.finish.mvi.middleware.FavoritesClickMiddlewareAdapter;
import com.torletor.platform.cart.finish.mvi.middleware.ForceCartClearMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.HighlightAutoGoodsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.LoadCommentMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.NavigateToCheckoutOnPreparedMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.ObserveAlcoholScheduleErrorForCartMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.ObserveOrderRepeatForCartMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.OnBoardingStepMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.PromoExpandMiddlewareAdapter;
import com.torletor.platform.cart.finish.mvi.middleware.PromocodeAddMiddlewareAdapter;
import com.torletor.platform.cart.finish.mvi.middleware.PromocodeCancelMiddlewareAdapter;
import com.torletor.platform.cart.finish.mvi.middleware.ReceiveStampsAvailableMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.ReloadCartMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.RepeatLastFailedEffectMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.ResetCouponAnalyticsSessionMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.SaveCommentMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.ShowSwitchToDeliverySnackOnCartMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.StartCartGoodsOperationWithCheckStampsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.StickyBlockButtonClickMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.SummaryPriceAnalyticsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.TabBarElevationMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.UpSaleAnalyticsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.UserInfoMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.ViewCartAnalyticsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.availablediscounts.CheckDiscountInfoMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.availablediscounts.GetDiscountStateMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.availablediscounts.GetUserOrderStatisticMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.availablediscounts.StartTimerMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.cart.LoadAddressFinishMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.cart.LoadCartLookupMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.cart.LoadDeliveryIntervalMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.cart.LoadOnStartMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.CancelOrderEditingAnalyticsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.CartFromOrderAddMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.CartItemClearAddMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.CartLookupMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.CartNoticesMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.EditOrderForceFinishedMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.FinishEditingWithoutPromoMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.LimitHintShownAnalyticsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.LoadOnResumeMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.MapEditOrderRequestsEffectsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.OrderUpdateGetLimitMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.OrderUpdateItemsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.RemainingBuildTimeMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.sharecart.AddSharedItemsMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.sharecart.CheckToLoadShareCartMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.sharecart.CheckToShowShareCartOnboardingMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.sharecart.ClearShareCartMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.sharecart.OnboardingShareCartMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.sharecart.ShareCartErrorMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.sharecart.ShareCartOnClickMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.sharecart.StartLoadQrCodeMiddleware;
import com.torletor.platform.cart.finish.mvi.middleware.sharecart.TimerStartShareCartOnboardingMiddleware;
import com.torletor.platform.cart.middleware.CartListenerMiddleware;
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware;
import com.torletor.platform.cart.repository.AuthStatusRepository;
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;
import com.torletor.platform.cart.repository.ForceCartCleanRepository;
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware;
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware;
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware;
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.services.api.addresses.CachedAddressesExtKt;
import com.torletor.platform.toggle.values.ExpCartPhotoBadgePackagingValues;
import com.torletor.platform.toggle.values.ExpPriceForItemCartValues;
import com.torletor.platform.toggle.values.ExpUnpinTabbarV2Values;
import com.torletor.platform.toggle.values.ExpUnpinTabbarV3Values;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Factory type, so get() returns Object and callers cast to the model type.
 * Holding providers instead of instances means no dependency is resolved at construction time;
 * every resolution happens inside get(), and each call builds a fresh model with fresh middleware
 * objects.
 */
public final class CartFinishModule_CartFinishInteractorModule_ProvidesInteractorFactory implements Factory {
    /**
     * Source of most collaborators. Nearly every middleware below takes its repositories,
     * analytics, router, logger and caches from the single CartDependencies instance this provider
     * yields, while the other fields supply the few objects injected separately.
     */
    public final Provider<CartDependencies> cartDependenciesProvider;
    public final Provider<AuthStatusRepository> authStatusRepositoryProvider;
    public final Provider<OrderRepeatRepository> orderRepeatRepositoryProvider;
    public final Provider<AlcoholScheduleErrorRepository> alcoholScheduleErrorRepositoryProvider;
    public final Provider<ForceCartCleanRepository> forceCartCleanRepositoryProvider;
    /**
     * The instance from this provider goes to six middlewares: clear cart, reload, both lookup
     * middlewares, order-limit and load-on-start. Most other middlewares call
     * dependencies.getAddressesService() instead, so a change to one of these sources does not
     * reach the consumers of the other.
     */
    public final Provider<AddressesService> addressesServiceProvider;
    /**
     * The injected repository is handed only to the generic promocode add and cancel middlewares.
     * Every other checkout-repository consumer in get(), including the cart-finish promocode
     * middleware, calls dependencies.getCartCheckoutRepository().
     */
    public final Provider<CartCheckoutRepository> cartCheckoutRepositoryProvider;
    public final Provider<CheckoutEntryHandoffRepository> checkoutEntryHandoffRepositoryProvider;
    public final Provider<CheckoutStateRepository> checkoutStateRepositoryProvider;
    public final Provider<CartErrorTextFormatter> errorTextFormatterProvider;
    public final Provider<PromocodeStateToViewStateMapper> promocodeStateToViewStateMapperProvider;
    /**
     * An InstanceFactory holds one fixed instance, so every get() receives the same arguments
     * object. Its declared type is raw, which is why get() casts the result to
     * CartFinishArguments.
     */
    public final InstanceFactory argumentsProvider;
    /**
     * Used only once, to compute the highlight duration passed to HighlightAutoGoodsMiddleware;
     * every other object in get() is built without consulting the module.
     */
    public final CartFinishModule.CartFinishInteractorModule module;

    /**
     * Several parameters use narrower concrete provider classes nested in the component, or raw
     * Provider, yet are stored in generically typed Provider fields. Nothing is checked or
     * resolved here, so a null argument surfaces only as a NullPointerException when get() runs.
     */
    public CartFinishModule_CartFinishInteractorModule_ProvidesInteractorFactory(
            CartFinishModule.CartFinishInteractorModule module,
            InstanceFactory cartDependenciesProvider,
            Provider authStatusRepositoryProvider,
            DaggerCartComponent$CartComponentImpl.GetOrderRepeatRepositoryProvider orderRepeatRepositoryProvider,
            DaggerCartComponent$CartComponentImpl.GetAlcoholScheduleErrorRepositoryProvider alcoholScheduleErrorRepositoryProvider,
            Provider forceCartCleanRepositoryProvider,
            DaggerCartComponent$CartComponentImpl.GetAddressesServiceProvider addressesServiceProvider,
            DaggerCartComponent$CartComponentImpl.GetCartCheckoutRepositoryProvider cartCheckoutRepositoryProvider,
            DaggerCartComponent$CartComponentImpl.GetCheckoutEntryHandoffRepositoryProvider checkoutEntryHandoffRepositoryProvider,
            Provider checkoutStateRepositoryProvider,
            Provider errorTextFormatterProvider,
            Provider promocodeStateToViewStateMapperProvider,
            InstanceFactory argumentsProvider
    ) {
        // Plain field assignments with no dependency between them, so their order does not matter;
        // the fields are final and never reassigned.
        this.module = module;
        this.cartDependenciesProvider = cartDependenciesProvider;
        this.authStatusRepositoryProvider = authStatusRepositoryProvider;
        this.orderRepeatRepositoryProvider = orderRepeatRepositoryProvider;
        this.alcoholScheduleErrorRepositoryProvider = alcoholScheduleErrorRepositoryProvider;
        this.forceCartCleanRepositoryProvider = forceCartCleanRepositoryProvider;
        this.addressesServiceProvider = addressesServiceProvider;
        this.cartCheckoutRepositoryProvider = cartCheckoutRepositoryProvider;
        this.checkoutEntryHandoffRepositoryProvider = checkoutEntryHandoffRepositoryProvider;
        this.checkoutStateRepositoryProvider = checkoutStateRepositoryProvider;
        this.errorTextFormatterProvider = errorTextFormatterProvider;
        this.promocodeStateToViewStateMapperProvider = promocodeStateToViewStateMapperProvider;
        this.argumentsProvider = argumentsProvider;
    }

    @Override
    public final Object get() {
        // Each provider is asked exactly once per get() call, before any middleware is built.
        // Every middleware that takes one of these locals therefore shares the same object within
        // one model, for example checkoutStateRepository in the delivery-interval and
        // checkout-entry middlewares.
        CartDependencies dependencies = cartDependenciesProvider.get();
        AuthStatusRepository authStatusRepository = authStatusRepositoryProvider.get();
        OrderRepeatRepository orderRepeatRepository = orderRepeatRepositoryProvider.get();
        AlcoholScheduleErrorRepository alcoholScheduleErrorRepository = alcoholScheduleErrorRepositoryProvider.get();
        ForceCartCleanRepository forceCartCleanRepository = forceCartCleanRepositoryProvider.get();
        AddressesService addressesService = addressesServiceProvider.get();
        CartCheckoutRepository cartCheckoutRepository = cartCheckoutRepositoryProvider.get();
        CheckoutEntryHandoffRepository checkoutEntryHandoffRepository = checkoutEntryHandoffRepositoryProvider.get();
        CheckoutStateRepository checkoutStateRepository = checkoutStateRepositoryProvider.get();
        CartErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
        PromocodeStateToViewStateMapper promocodeStateToViewStateMapper = promocodeStateToViewStateMapperProvider.get();
        // Fails with ClassCastException if the instance factory holds anything but
        // CartFinishArguments. The cast value reaches the load-on-start middleware, the
        // cart-finish promocode middleware and the model itself.
        CartFinishArguments arguments = (CartFinishArguments) argumentsProvider.get();

        // Takes the cached user repository from dependencies. A second UserInfoMiddleware is built
        // later from the same repository and also placed in the set.
        UserInfoMiddleware userInfoMiddleware = new UserInfoMiddleware(dependencies.getCachedUserRepository());
        CartModeListenerMiddleware cartModeListenerMiddleware =
                new CartModeListenerMiddleware(dependencies.getCartModeRepository());
        // Mixes sources: the checkout state repository is the injected local, while the address
        // service, toggles, checkout repository, logger and cart mode repository all come from
        // dependencies.
        LoadDeliveryIntervalMiddleware loadDeliveryIntervalMiddleware = new LoadDeliveryIntervalMiddleware(
                dependencies.getAddressesService(),
                dependencies.getTogglesRepository(),
                dependencies.getCartCheckoutRepository(),
                dependencies.getLogger(),
                checkoutStateRepository,
                dependencies.getCartModeRepository()
        );
        CartResolvedIntervalSyncMiddleware cartResolvedIntervalSyncMiddleware = new CartResolvedIntervalSyncMiddleware(
                dependencies.getCartCheckoutRepository(),
                dependencies.getCartModeRepository()
        );
        // Receives the same checkoutStateRepository object as the delivery-interval middleware
        // above, plus the injected handoff repository and the cart cache from dependencies.
        CheckoutEntryPreparationMiddleware checkoutEntryPreparationMiddleware = new CheckoutEntryPreparationMiddleware(
                checkoutEntryHandoffRepository,
                checkoutStateRepository,
                dependencies.getCartCache()
        );
        // Built with no collaborators, so any navigation it triggers must go through the actions
        // or effects it handles rather than an injected router.
        NavigateToCheckoutOnPreparedMiddleware navigateToCheckoutOnPreparedMiddleware =
                new NavigateToCheckoutOnPreparedMiddleware();
        // The duration is computed once per get() from the module and dependencies. A later change
        // in whatever source the module reads does not affect a model that was already built.
        HighlightAutoGoodsMiddleware highlightAutoGoodsMiddleware = new HighlightAutoGoodsMiddleware(
                module.provideHighlightDuration(dependencies)
        );
        AutoGoodsAnalyticsMiddleware autoGoodsAnalyticsMiddleware = new AutoGoodsAnalyticsMiddleware();
        SaveCommentMiddleware saveCommentMiddleware = new SaveCommentMiddleware(dependencies.getCommentCache());
        LoadCommentMiddleware loadCommentMiddleware = new LoadCommentMiddleware(dependencies.getCommentCache());
        CartFinishNavigationMiddleware cartFinishNavigationMiddleware = new CartFinishNavigationMiddleware(
                dependencies.getTogglesRepository(),
                dependencies.getRouter(),
                dependencies.getLogger(),
                dependencies.getCartAnalytics(),
                dependencies.getMainAnalytics()
        );
        StartCartGoodsOperationWithCheckStampsMiddleware startCartGoodsOperationWithCheckStampsMiddleware =
                new StartCartGoodsOperationWithCheckStampsMiddleware();
        // Gets its own CleanCartCase over the cart cache and cart-cleaned repository. The
        // item-clear and order-update middlewares each get a separate CleanCartCase built from the
        // same two collaborators. It also takes the injected address service rather than the
        // dependencies one.
        ClearCartMiddleware clearCartMiddleware = new ClearCartMiddleware(
                dependencies.getCartAnalytics(),
                dependencies.getCartItemAnalytics(),
                dependencies.getCartCheckoutRepository(),
                dependencies.getCommentCache(),
                new CleanCartCase(dependencies.getCartCache(), dependencies.getCartCleanedRepository()),
                dependencies.getLogger(),
                addressesService
        );
        // The cart-list goods operation uses CartOperationMiddlewareAdapter, built from router,
        // cart cache and logger. A second StartGoodsOperationMiddleware further down shares the
        // same repositories and checkers but uses the showcase adapter, so the two differ only in
        // their adapter.
        StartGoodsOperationMiddleware startGoodsOperationMiddleware = new StartGoodsOperationMiddleware<>(
                dependencies.getCoreCartRepository(),
                dependencies.getLastGoodCountChecker(),
                dependencies.getShouldShowGoodsToOrderChecker(),
                new CartOperationMiddlewareAdapter(
                        dependencies.getRouter(),
                        dependencies.getCartCache(),
                        dependencies.getLogger()
                ),
                dependencies.getNavigateSourceToCartRepository()
        );
        // The adapter comes from a Kotlin top-level property getter rather than a constructor, so
        // this middleware shares that adapter object with any other caller of the same getter.
        CartListenerMiddleware cartListenerMiddleware = new CartListenerMiddleware<>(
                dependencies.getCoreCartRepository(),
                dependencies.getCartCleanedRepository(),
                dependencies.getCartCache(),
                CartListenerMiddlewareAdapterKt.getCartListenerMiddlewareAdapter(),
                dependencies.getStampsRepository()
        );
        // The auth and coupon-session reset middlewares both use the single injected
        // authStatusRepository local, not an auth source from dependencies.
        AuthMiddleware authMiddleware = new AuthMiddleware(authStatusRepository);
        ResetCouponAnalyticsSessionMiddleware resetCouponAnalyticsSessionMiddleware =
                new ResetCouponAnalyticsSessionMiddleware(authStatusRepository);
        UserInfoMiddleware repeatedUserInfoMiddleware = new UserInfoMiddleware(dependencies.getCachedUserRepository());
        ReloadCartMiddleware reloadCartMiddleware = new ReloadCartMiddleware(
                dependencies.getCartCheckoutRepository(),
                dependencies.getLogger(),
                addressesService,
                dependencies.getCartModeRepository()
        );
        LoadCartLookupMiddleware loadCartLookupMiddleware = new LoadCartLookupMiddleware(
                dependencies.getCartLookupRepository(),
                dependencies.getCartCache(),
                dependencies.getStampsRepository(),
                dependencies.getTogglesRepository(),
                addressesService,
                dependencies.getCartModeRepository(),
                dependencies.getLogger(),
                dependencies.getCartAnalytics(),
                dependencies.getOrderRepository(),
                dependencies.getSelectedAddressDataSource(),
                dependencies.getShownCartNotices()
        );
        // The click and change-listener middlewares share the favorites repository from
        // dependencies. They differ in their adapters: the click adapter wraps the router, while
        // the listener adapter wraps a FavoritesResultToEffect mapper.
        FavoriteClickMiddleware favoriteClickMiddleware = new FavoriteClickMiddleware<>(
                dependencies.getFavoritesRepository(),
                new FavoritesClickMiddlewareAdapter(dependencies.getRouter())
        );
        FavoriteChangeListenerMiddleware favoriteChangeListenerMiddleware = new FavoriteChangeListenerMiddleware<>(
                dependencies.getFavoritesRepository(),
                new FavoritesChangesListenerMiddlewareAdapter(new FavoritesResultToEffect())
        );
        ViewCartAnalyticsMiddleware viewCartAnalyticsMiddleware = new ViewCartAnalyticsMiddleware(
                dependencies.getCartAnalytics(),
                dependencies.getCartCache(),
                dependencies.getNavigateSourceToCartRepository(),
                dependencies.getAddressesService()
        );
        CartChangeMissionMiddleware cartChangeMissionMiddleware = new CartChangeMissionMiddleware(
                dependencies.getAddressesService(),
                dependencies.getReceiveMethodAnalytics()
        );
        CartReceiveMethodAnalyticsMiddleware cartReceiveMethodAnalyticsMiddleware =
                new CartReceiveMethodAnalyticsMiddleware(dependencies.getCartAnalytics(), dependencies.getCartCache());
        ReceiveStampsAvailableMiddleware receiveStampsAvailableMiddleware =
                new ReceiveStampsAvailableMiddleware(dependencies.getStampsRepository());
        // Part of the order-editing group. It receives the edit-order repository, its own
        // CleanCartCase, the cart mode repository and the cart notices data source, all from
        // dependencies.
        CartItemClearAddMiddleware cartItemClearAddMiddleware = new CartItemClearAddMiddleware(
                dependencies.getEditOrderRepository(),
                dependencies.getCartCache(),
                new CleanCartCase(dependencies.getCartCache(), dependencies.getCartCleanedRepository()),
                dependencies.getCartModeRepository(),
                dependencies.getCartAnalytics(),
                dependencies.getCartNoticesDataSource()
        );
        // cancelOrderEditAndReturnCase(dependencies) is called separately for each of its three
        // consumers: this middleware, the cart lookup middleware and the order-limit middleware.
        CartFromOrderAddMiddleware cartFromOrderAddMiddleware = new CartFromOrderAddMiddleware(
                dependencies.getOrderRepository(),
                dependencies.getCartAnalytics(),
                dependencies.getCartCache(),
                dependencies.getStampsRepository(),
                dependencies.getOnboardEditCartRepository(),
                dependencies.getOnBoardingStepEditingOrderRepository(),
                dependencies.getAddressesService(),
                CartFinishModuleKt.cancelOrderEditAndReturnCase(dependencies),
                dependencies.getLeaveOrderAtDoorSettings(),
                dependencies.getLogger()
        );
        EditOrderForceFinishedMiddleware editOrderForceFinishedMiddleware = new EditOrderForceFinishedMiddleware(
                dependencies.getCartModeRepository(),
                dependencies.getCartNoticesDataSource(),
                dependencies.getRouter()
        );
        CartLookupMiddleware cartLookupMiddleware = new CartLookupMiddleware(
                dependencies.getStampsRepository(),
                dependencies.getCartLookupRepository(),
                dependencies.getCartCache(),
                addressesService,
                dependencies.getCartAnalytics(),
                CartFinishModuleKt.cancelOrderEditAndReturnCase(dependencies),
                dependencies.getLogger()
        );
        // Besides the edit-order and cart-mode repositories, this takes the order remaining-build
        // timer repository, which RemainingBuildTimeMiddleware below also reads from dependencies.
        OrderUpdateGetLimitMiddleware orderUpdateGetLimitMiddleware = new OrderUpdateGetLimitMiddleware(
                dependencies.getEditOrderRepository(),
                dependencies.getCartModeRepository(),
                dependencies.getOrderRemainingBuildTimerRepository(),
                dependencies.getLogger(),
                dependencies.getCartCache(),
                addressesService,
                dependencies.getRouter(),
                CartFinishModuleKt.cancelOrderEditAndReturnCase(dependencies)
        );
        // The only middleware given a SelectedMissionUnavailableMapper, created here per model. It
        // also receives the brand config provider and the forgotten-items session repository.
        StickyBlockButtonClickMiddleware stickyBlockButtonClickMiddleware = new StickyBlockButtonClickMiddleware(
                dependencies.getCartAnalytics(),
                dependencies.getLogger(),
                dependencies.getRouter(),
                dependencies.getBrandConfigProvider(),
                dependencies.getTogglesRepository(),
                dependencies.getForgottenItemsSessionRepository(),
                dependencies.getCachedUserRepository(),
                new SelectedMissionUnavailableMapper()
        );
        OrderUpdateItemsMiddleware orderUpdateItemsMiddleware = new OrderUpdateItemsMiddleware(
                dependencies.getEditOrderRepository(),
                dependencies.getCartModeRepository(),
                dependencies.getOrderEditingResultRepository(),
                dependencies.getCartCache(),
                new CleanCartCase(dependencies.getCartCache(), dependencies.getCartCleanedRepository()),
                dependencies.getGlobalSnackbarNotificator(),
                dependencies.getCartAnalytics(),
                dependencies.getRouter(),
                dependencies.getCartNoticesDataSource()
        );
        // Receives the screen arguments directly, along with promocode, copied-promocode,
        // shared-cart-shown and deeplink repositories. Its address service is the injected one.
        LoadOnStartMiddleware loadOnStartMiddleware = new LoadOnStartMiddleware(
                addressesService,
                dependencies.getPromocodeCache(),
                dependencies.getCopiedPromocodeCache(),
                dependencies.getTogglesRepository(),
                dependencies.getSharedCartShownCache(),
                dependencies.getShareCartDeeplinkRepository(),
                dependencies.getRepeatOrderDeeplinkRepository(),
                arguments,
                dependencies.getCartModeRepository()
        );
        ShowSwitchToDeliverySnackOnCartMiddleware showSwitchToDeliverySnackOnCartMiddleware =
                new ShowSwitchToDeliverySnackOnCartMiddleware(dependencies.getPickupMyselfSwitchRepository());
        LoadOnResumeMiddleware loadOnResumeMiddleware = new LoadOnResumeMiddleware(dependencies.getCartModeRepository());
        RepeatLastFailedEffectMiddleware repeatLastFailedEffectMiddleware =
                new RepeatLastFailedEffectMiddleware(dependencies.getLogger());
        MapEditOrderRequestsEffectsMiddleware mapEditOrderRequestsEffectsMiddleware =
                new MapEditOrderRequestsEffectsMiddleware(dependencies.getRouter(), dependencies.getGlobalSnackbarNotificator());
        RemainingBuildTimeMiddleware remainingBuildTimeMiddleware =
                new RemainingBuildTimeMiddleware(dependencies.getOrderRemainingBuildTimerRepository());
        CancelOrderEditingAnalyticsMiddleware cancelOrderEditingAnalyticsMiddleware =
                new CancelOrderEditingAnalyticsMiddleware(dependencies.getCartAnalytics());
        FinishEditingWithoutPromoMiddleware finishEditingWithoutPromoMiddleware =
                new FinishEditingWithoutPromoMiddleware(dependencies.getCartAnalytics());
        LimitHintShownAnalyticsMiddleware limitHintShownAnalyticsMiddleware =
                new LimitHintShownAnalyticsMiddleware(dependencies.getCartAnalytics());
        // Uses the injected order-repeat repository with the global snackbar notificator. The
        // alcohol-schedule and force-clear observers below likewise take their injected
        // repositories.
        ObserveOrderRepeatForCartMiddleware observeOrderRepeatForCartMiddleware =
                new ObserveOrderRepeatForCartMiddleware(orderRepeatRepository, dependencies.getGlobalSnackbarNotificator());
        ObserveAlcoholScheduleErrorForCartMiddleware observeAlcoholScheduleErrorForCartMiddleware =
                new ObserveAlcoholScheduleErrorForCartMiddleware(alcoholScheduleErrorRepository);
        ForceCartClearMiddleware forceCartClearMiddleware = new ForceCartClearMiddleware(forceCartCleanRepository);
        CartNoticeMiddleware cartNoticeMiddleware = new CartNoticeMiddleware(
                dependencies.getCoreCartRepository(),
                dependencies.getLeaveOrderAtDoorSettings()
        );
        OnBoardingStepMiddleware onBoardingStepMiddleware = new OnBoardingStepMiddleware(
                dependencies.getOnBoardingStepEditingOrderRepository(),
                dependencies.getCartAnalytics(),
                dependencies.getCartCache(),
                dependencies.getAddressesService()
        );
        // Shares its repository, checkers and navigate-source repository with
        // startGoodsOperationMiddleware above, but uses CartShowcaseOperationMiddlewareAdapter.
        // That adapter gets only the cart cache and router, with no logger.
        StartGoodsOperationMiddleware startShowcaseGoodsOperationMiddleware = new StartGoodsOperationMiddleware<>(
                dependencies.getCoreCartRepository(),
                dependencies.getLastGoodCountChecker(),
                dependencies.getShouldShowGoodsToOrderChecker(),
                new CartShowcaseOperationMiddlewareAdapter(dependencies.getCartCache(), dependencies.getRouter()),
                dependencies.getNavigateSourceToCartRepository()
        );
        CartShowcaseGoodAnalyticsMiddleware cartShowcaseGoodAnalyticsMiddleware =
                new CartShowcaseGoodAnalyticsMiddleware(dependencies.getCartAnalytics());
        SummaryPriceAnalyticsMiddleware summaryPriceAnalyticsMiddleware = new SummaryPriceAnalyticsMiddleware(
                dependencies.getCartAnalytics(),
                dependencies.getAddressesService(),
                dependencies.getCachedUserRepository()
        );
        BottomSheetOverlayOpenMiddleware bottomSheetOverlayOpenMiddleware = new BottomSheetOverlayOpenMiddleware();
        CartFinishSummaryAnalyticsMiddleware cartFinishSummaryAnalyticsMiddleware =
                new CartFinishSummaryAnalyticsMiddleware(dependencies.getCartAnalytics());
        CartFinishSnackbarMiddleware cartFinishSnackbarMiddleware =
                new CartFinishSnackbarMiddleware(dependencies.getGlobalSnackbarNotificator(), errorTextFormatter);
        ApplyPointsMiddleware applyPointsMiddleware = new ApplyPointsMiddleware(dependencies.getApplyPointsDataSource());
        // One enum value shared by the promocode add, promocode cancel and promo expand
        // middlewares, so all three report the same source.
        CartAnalyticsSource analyticsSource = CartAnalyticsSource.CART;
        // Uses the injected cartCheckoutRepository and errorTextFormatter, plus a dedicated
        // PromocodeAddMiddlewareAdapter. The cart-finish promocode middleware further down is
        // built separately and also goes into the set.
        PromocodeAddMiddleware promocodeAddMiddleware = new PromocodeAddMiddleware<>(
                cartCheckoutRepository,
                dependencies.getAddressesService(),
                errorTextFormatter,
                dependencies.getLogger(),
                dependencies.getCartAnalytics(),
                analyticsSource,
                dependencies.getCartCache(),
                dependencies.getCachedUserRepository(),
                dependencies.getTogglesRepository(),
                dependencies.getCopiedPromocodeCache(),
                new PromocodeAddMiddlewareAdapter()
        );
        PromocodeCancelMiddleware promocodeCancelMiddleware = new PromocodeCancelMiddleware<>(
                cartCheckoutRepository,
                dependencies.getCartAnalytics(),
                analyticsSource,
                dependencies.getCartCache(),
                dependencies.getCachedUserRepository(),
                dependencies.getAddressesService(),
                new PromocodeCancelMiddlewareAdapter()
        );
        ClearCommentMiddleware clearCommentMiddleware =
                new ClearCommentMiddleware(dependencies.getCartCache(), dependencies.getCommentCache());
        AdultMiddleware adultMiddleware = new AdultMiddleware<>(
                dependencies.getCachedUserRepository(),
                new AdultMiddlewareAdapter()
        );
        LoadAddressFinishMiddleware loadAddressFinishMiddleware = new LoadAddressFinishMiddleware(
                dependencies.getPickupMethodsRepository(),
                dependencies.getAddressesService(),
                dependencies.getTogglesRepository()
        );
        // Takes the screen arguments and the same error text formatter as the generic promocode
        // middleware, but reads its checkout repository from dependencies.
        CartFinishPromocodeAddMiddleware cartFinishPromocodeAddMiddleware = new CartFinishPromocodeAddMiddleware(
                dependencies.getCartAnalytics(),
                arguments,
                dependencies.getCartCheckoutRepository(),
                dependencies.getLogger(),
                dependencies.getAddressesService(),
                dependencies.getTogglesRepository(),
                dependencies.getCartAnalytics(),
                errorTextFormatter,
                dependencies.getCopiedPromocodeCache()
        );
        // The only consumer of the injected PromocodeStateToViewStateMapper; it also gets cart
        // analytics, the logger, the address service, the cart cache and item analytics.
        AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(
                promocodeStateToViewStateMapper,
                dependencies.getCartAnalytics(),
                dependencies.getLogger(),
                dependencies.getAddressesService(),
                dependencies.getCartCache(),
                dependencies.getCartItemAnalytics()
        );
        UpSaleAnalyticsMiddleware upSaleAnalyticsMiddleware = new UpSaleAnalyticsMiddleware(
                dependencies.getCartAnalytics(),
                dependencies.getCurrentDeliveryIntervalTypeRepository()
        );
        TabBarElevationMiddleware tabBarElevationMiddleware =
                new TabBarElevationMiddleware(dependencies.getTabBarElevationManagementRepository());
        EditingOnboardMiddleware editingOnboardMiddleware = new EditingOnboardMiddleware(
                dependencies.getTabBarOnboardRepository(),
                dependencies.getTabBarFadeManagementRepository(),
                dependencies.getOnboardEditCartRepository(),
                dependencies.getOnBoardingStepEditingOrderRepository(),
                dependencies.getCartAnalytics(),
                dependencies.getAddressesService(),
                dependencies.getCartCache()
        );
        AnalyticsGoodsOperationResultErrorMiddleware analyticsGoodsOperationResultErrorMiddleware =
                new AnalyticsGoodsOperationResultErrorMiddleware(
                        dependencies.getLogger(),
                        dependencies.getCartAnalytics(),
                        dependencies.getNavigateSourceToCartRepository(),
                        dependencies.getCartCache(),
                        dependencies.getAddressesService()
                );
        CartNoticesMiddleware cartNoticesMiddleware = new CartNoticesMiddleware(
                dependencies.getCartNoticesDataSource(),
                dependencies.getCartModeRepository()
        );
        // Starts the available-discounts group. This one reads the user repository and auth status
        // data source, and the next three share the available-discounts repository from
        // dependencies.
        GetUserOrderStatisticMiddleware getUserOrderStatisticMiddleware = new GetUserOrderStatisticMiddleware(
                dependencies.getUserRepository(),
                dependencies.getLogger(),
                dependencies.getTogglesRepository(),
                dependencies.getAuthStatusDataSource()
        );
        GetDiscountStateMiddleware getDiscountStateMiddleware =
                new GetDiscountStateMiddleware(dependencies.getAvailableDiscountsRepository());
        CheckDiscountInfoMiddleware checkDiscountInfoMiddleware =
                new CheckDiscountInfoMiddleware(dependencies.getAvailableDiscountsRepository());
        // The only middleware in this group given the app dispatchers, which it gets together with
        // the available-discounts repository.
        StartTimerMiddleware startTimerMiddleware =
                new StartTimerMiddleware(dependencies.getDispatchers(), dependencies.getAvailableDiscountsRepository());
        PromoExpandMiddleware promoExpandMiddleware = new PromoExpandMiddleware<>(
                dependencies.getAddressesService(),
                dependencies.getCartAnalytics(),
                analyticsSource,
                dependencies.getCartCache(),
                dependencies.getCachedUserRepository(),
                new PromoExpandMiddlewareAdapter()
        );
        // Starts the share-cart group. The onboarding middlewares share the onboarding repository
        // and tab-bar fade repository, and the loading middlewares use the share-cart repository,
        // QR cache and shown cache.
        OnboardingShareCartMiddleware onboardingShareCartMiddleware = new OnboardingShareCartMiddleware(
                dependencies.getShareCartOnboardingRepository(),
                dependencies.getTabBarFadeManagementRepository()
        );
        StartLoadQrCodeMiddleware startLoadQrCodeMiddleware =
                new StartLoadQrCodeMiddleware(dependencies.getShareCartRepository(), dependencies.getShareCartQrCache());
        ShareCartOnClickMiddleware shareCartOnClickMiddleware =
                new ShareCartOnClickMiddleware(dependencies.getContext(), dependencies.getGlobalSnackbarNotificator());
        ShareCartErrorMiddleware shareCartErrorMiddleware =
                new ShareCartErrorMiddleware(dependencies.getGlobalSnackbarNotificator());
        CheckToLoadShareCartMiddleware checkToLoadShareCartMiddleware = new CheckToLoadShareCartMiddleware(
                dependencies.getShareCartRepository(),
                dependencies.getSharedCartShownCache()
        );
        ClearShareCartMiddleware clearShareCartMiddleware =
                new ClearShareCartMiddleware(dependencies.getShareCartDeeplinkRepository());
        AddSharedItemsMiddleware addSharedItemsMiddleware = new AddSharedItemsMiddleware(
                dependencies.getMultiAddRepository(),
                dependencies.getCartCache(),
                dependencies.getLogger(),
                dependencies.getGlobalSnackbarNotificator()
        );
        CheckToShowShareCartOnboardingMiddleware checkToShowShareCartOnboardingMiddleware =
                new CheckToShowShareCartOnboardingMiddleware(
                        dependencies.getTogglesRepository(),
                        dependencies.getTabBarFadeManagementRepository(),
                        dependencies.getShareCartOnboardingRepository()
                );
        TimerStartShareCartOnboardingMiddleware timerStartShareCartOnboardingMiddleware =
                new TimerStartShareCartOnboardingMiddleware();
        // The adapter combines four parts: the CustomQtyClickFlowFilter singleton, a goods finder,
        // a bottom-sheet mapper and a source provider. All except the singleton are new per model.
        CustomQuantityMiddleware customQuantityMiddleware = new CustomQuantityMiddleware<>(
                new CustomQuantityMiddlewareAdapter(
                        CustomQtyClickFlowFilter.INSTANCE,
                        new CustomQtyClickGoodsFinder(),
                        new ToCustomQtyBottomSheetMapper(),
                        new CartCustomQtySourceProvider()
                )
        );
        CustomQtyAnalyticsMiddleware customQtyAnalyticsMiddleware =
                new CustomQtyAnalyticsMiddleware(dependencies.getCartAnalytics());
        // Wraps the custom-quantity data source. The CustomQuantityChangeMiddleware that uses it
        // is built inline as the last element of the array below.
        CustomQtyChangeMiddlewareAdapter customQtyChangeMiddlewareAdapter =
                new CustomQtyChangeMiddlewareAdapter(dependencies.getCustomQtyDataSource());

        // Every element must be assignable to Function2, so a new middleware type that is not a
        // two-argument function will not compile here. Kotlin's toSet keeps the array's order as
        // the set's iteration order and drops elements equal to an earlier one.
        Set middlewares = ArraysKt.toSet(new Function2[]{
                userInfoMiddleware,
                cartModeListenerMiddleware,
                loadDeliveryIntervalMiddleware,
                cartResolvedIntervalSyncMiddleware,
                checkoutEntryPreparationMiddleware,
                navigateToCheckoutOnPreparedMiddleware,
                highlightAutoGoodsMiddleware,
                autoGoodsAnalyticsMiddleware,
                saveCommentMiddleware,
                loadCommentMiddleware,
                cartFinishNavigationMiddleware,
                startCartGoodsOperationWithCheckStampsMiddleware,
                clearCartMiddleware,
                startGoodsOperationMiddleware,
                cartListenerMiddleware,
                authMiddleware,
                resetCouponAnalyticsSessionMiddleware,
                repeatedUserInfoMiddleware,
                reloadCartMiddleware,
                loadCartLookupMiddleware,
                favoriteClickMiddleware,
                favoriteChangeListenerMiddleware,
                viewCartAnalyticsMiddleware,
                cartChangeMissionMiddleware,
                cartReceiveMethodAnalyticsMiddleware,
                receiveStampsAvailableMiddleware,
                cartItemClearAddMiddleware,
                cartFromOrderAddMiddleware,
                editOrderForceFinishedMiddleware,
                cartLookupMiddleware,
                orderUpdateGetLimitMiddleware,
                stickyBlockButtonClickMiddleware,
                orderUpdateItemsMiddleware,
                loadOnStartMiddleware,
                showSwitchToDeliverySnackOnCartMiddleware,
                loadOnResumeMiddleware,
                repeatLastFailedEffectMiddleware,
                mapEditOrderRequestsEffectsMiddleware,
                remainingBuildTimeMiddleware,
                cancelOrderEditingAnalyticsMiddleware,
                finishEditingWithoutPromoMiddleware,
                limitHintShownAnalyticsMiddleware,
                observeOrderRepeatForCartMiddleware,
                observeAlcoholScheduleErrorForCartMiddleware,
                forceCartClearMiddleware,
                cartNoticeMiddleware,
                onBoardingStepMiddleware,
                startShowcaseGoodsOperationMiddleware,
                cartShowcaseGoodAnalyticsMiddleware,
                summaryPriceAnalyticsMiddleware,
                bottomSheetOverlayOpenMiddleware,
                cartFinishSummaryAnalyticsMiddleware,
                cartFinishSnackbarMiddleware,
                applyPointsMiddleware,
                promocodeAddMiddleware,
                promocodeCancelMiddleware,
                clearCommentMiddleware,
                adultMiddleware,
                loadAddressFinishMiddleware,
                cartFinishPromocodeAddMiddleware,
                analyticsMiddleware,
                upSaleAnalyticsMiddleware,
                tabBarElevationMiddleware,
                editingOnboardMiddleware,
                analyticsGoodsOperationResultErrorMiddleware,
                cartNoticesMiddleware,
                getUserOrderStatisticMiddleware,
                getDiscountStateMiddleware,
                checkDiscountInfoMiddleware,
                startTimerMiddleware,
                promoExpandMiddleware,
                onboardingShareCartMiddleware,
                startLoadQrCodeMiddleware,
                shareCartOnClickMiddleware,
                shareCartErrorMiddleware,
                checkToLoadShareCartMiddleware,
                clearShareCartMiddleware,
                addSharedItemsMiddleware,
                checkToShowShareCartOnboardingMiddleware,
                timerStartShareCartOnboardingMiddleware,
                customQuantityMiddleware,
                customQtyAnalyticsMiddleware,
                new CustomQuantityChangeMiddleware<>(customQtyChangeMiddlewareAdapter)
        });

        // These values are read once per get() and passed to the model as they are at build time.
        // Later changes in dependencies, such as a different current delivery type, do not update
        // this model.
        AppDispatchers dispatchers = dependencies.getDispatchers();
        LentaLogger logger = dependencies.getLogger();
        CartCache cartCache = dependencies.getCartCache();
        // Derived from the dependencies' address service, not the injected one, through the
        // currentDeliveryType extension.
        DeliveryType deliveryType = CachedAddressesExtKt.currentDeliveryType(dependencies.getAddressesService());
        BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
        // Each toggle is read once into a primitive boolean, so the model keeps the value seen at
        // build time even if the toggle repository later reports another.
        boolean expEditingCnc = dependencies.getTogglesRepository().expEditingCnc();
        boolean expEditingCncOnboarding = dependencies.getTogglesRepository().expEditingCncOnboarding();
        boolean expOnBoardingEditingOrder = dependencies.getTogglesRepository().expOnBoardingEditingOrder();
        boolean expCartRedesignPromocode = dependencies.getTogglesRepository().expCartRedesignPromocode();
        boolean expCartFreeSample = dependencies.getTogglesRepository().expCartFreeSample();
        boolean expAutoFillCoupon = dependencies.getTogglesRepository().expAutoFillCoupon();
        // The v2 experiment is only consulted when the v3 one is not in its test group
        boolean unpinTabbarEnabled;
        // Example: v3 at TEST gives true whatever v2 says. v3 at any other value with v2 at TEST_A
        // or TEST_B gives true. v3 not at TEST with v2 at any other value gives false.
        ExpUnpinTabbarV3Values unpinTabbarV3 = dependencies.getTogglesRepository().expUnpinTabbarV3();
        if (unpinTabbarV3 != ExpUnpinTabbarV3Values.TEST) {
            ExpUnpinTabbarV2Values unpinTabbarV2 = dependencies.getTogglesRepository().expUnpinTabbarV2();
            unpinTabbarEnabled = unpinTabbarV2 == ExpUnpinTabbarV2Values.TEST_A
                    || unpinTabbarV2 == ExpUnpinTabbarV2Values.TEST_B;
        } else {
            unpinTabbarEnabled = true;
        }
        boolean expB2cSendCart = dependencies.getTogglesRepository().expB2cSendCart();
        boolean expMoreAboutPrice = dependencies.getTogglesRepository().expMoreAboutPrice();
        boolean expImportGoodsInBasket = dependencies.getTogglesRepository().expImportGoodsInBasket();
        boolean expCartScrollMode = dependencies.getTogglesRepository().expCartScrollMode();
        boolean expCartSwitchReceivingMethod = dependencies.getTogglesRepository().expCartSwitchReceivingMethod();
        // Both flags are true only for the TEST value of their enum; every other value of either
        // experiment gives false.
        boolean photoBadgePackagingEnabled = dependencies.getTogglesRepository().expCartPhotoBadgePackaging()
                == ExpCartPhotoBadgePackagingValues.TEST;
        boolean priceForItemEnabled = dependencies.getTogglesRepository().expPriceForItemCart()
                == ExpPriceForItemCartValues.TEST;
        // Because && short-circuits, expModeShopV2() is queried only when the brand's cart config
        // supports the offline shop channel; otherwise the flag is false without reading the
        // toggle.
        boolean shopModeEnabled = dependencies.getBrandConfigProvider().cart().getSupportsOfflineShopChannel()
                && dependencies.getTogglesRepository().expModeShopV2().isEnabled();
        // The arguments are positional and many are adjacent booleans, so swapping two of them
        // still compiles but gives the model the wrong flag. Any reordering must match the
        // CartFinishModel constructor exactly.
        return new CartFinishModel(middlewares, dispatchers, logger, cartCache, deliveryType, brandConfigProvider,
                expEditingCnc, expEditingCncOnboarding, expOnBoardingEditingOrder, expCartRedesignPromocode,
                expCartFreeSample, expAutoFillCoupon, arguments, expB2cSendCart, unpinTabbarEnabled,
                expMoreAboutPrice, photoBadgePackagingEnabled, priceForItemEnabled, expImportGoodsInBasket,
                expCartScrollMode, expCartSwitchReceivingMethod, shopModeEnabled);
    }
}
