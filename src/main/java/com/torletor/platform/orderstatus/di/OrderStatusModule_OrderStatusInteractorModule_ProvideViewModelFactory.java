/*
 * Builds the order status screen's view model for Dagger. It resolves every injected provider,
 * derives a redesign variant from a fullscreen experiment toggle, and assembles a large set of
 * middlewares around one OrderStatusDependencies bundle. Values flow from the stored providers and
 * the bundle's getters into helper objects, then into middleware constructors, then into an
 * OrderStatusModel, and finally into an OrderStatusViewModel. Within one get() call several
 * instances are shared between middlewares, such as the onboarding repositories chosen for the
 * variant, the delivery interval and edit address repositories, and one CheckOrderEditableCase.
 * The variant must be known before the onboarding repositories are picked, and every middleware
 * must exist before the set is built.
 */
package com.torletor.platform.orderstatus.di;

import com.icemobile.lenta.prod.R;
import com.torletor.platform.cart.AlcoholScheduleErrorRepository;
import com.torletor.platform.cart.OnboardEditPaymentRepository;
import com.torletor.platform.cart.OrderRepeatRepository;
import com.torletor.platform.cart.WillBeSoonRepository;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.EditOrderRepository;
import com.torletor.platform.cart.android.PaymentMethodResultDataSource;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.android.common.repository.CopyOrderStatusRepository;
import com.torletor.platform.cart.android.common.repository.OrderPickupTakeRepository;
import com.torletor.platform.cart.common.mvi.middleware.CleanCartCase;
import com.torletor.platform.cart.common.mvi.middleware.RepeatOrderMiddleware;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository;
import com.torletor.platform.cart.editaddress.EditAddressEditRepository;
import com.torletor.platform.cart.entity.analytics.AddRemoveSource;
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckOrderEditableCase;
import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;
import com.torletor.platform.cms.constructor.android.closableBanner.HideClosableBannerMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.orderstatus.OrderStatusArguments;
import com.torletor.platform.orderstatus.OrderStatusViewModel;
import com.torletor.platform.orderstatus.mapper.OrderStatusStateToViewStateMapper;
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect;
import com.torletor.platform.orderstatus.mvi.OrderStatusModel;
import com.torletor.platform.orderstatus.mvi.OrderStatusOnboardingRepositories;
import com.torletor.platform.orderstatus.mvi.OrderStatusRedesignVariant;
import com.torletor.platform.orderstatus.mvi.middleware.AboutPickupClickAnalyticsMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.AboutPickupCloseClickAnalyticsMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.AboutPickupFaqPressedMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.AddEmailAnalyticsMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.AddEmailSaveMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.CartItemClearAddMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.CheckForOrderEditClickActionMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.CheckForStartOrderEditingMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.CopyOrderIdMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.CourierTimeTrackMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.DeliveryIntervalEffectsMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.HandleSuccessRateOrderMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.ListenEditAddressChangedMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.LoadAddressesMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.LoadDeliveryIntervalMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.LoadNoProductActionMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.LoadOnStartMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.LoadOrderMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.LoadPaymentTypeMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.OnboardEditingMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.OnboardingQrCodeMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.OnboardingWillBeSoonMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.OrderStatusSnackbarMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.OrderStatusUserCacheUpdateMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.PaymentMethodResultMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.RateDraftMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.RepeatLastFailedEffectMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.RepeatOrderOrderStatusMiddlewareAdapter;
import com.torletor.platform.orderstatus.mvi.middleware.ConstantStringSelector;
import com.torletor.platform.orderstatus.mvi.middleware.ErrorEffectMapper;
import com.torletor.platform.orderstatus.mvi.middleware.RepeatOrderPressedHandler;
import com.torletor.platform.orderstatus.mvi.middleware.RepeatOrderStartFilter;
import com.torletor.platform.orderstatus.mvi.middleware.SupportFetchStateAdapter;
import com.torletor.platform.orderstatus.mvi.middleware.SupportFetchStateFilter;
import com.torletor.platform.orderstatus.mvi.middleware.SupportInStatusClickMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.ThanksBannerShownAnalyticsMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.WillBeSoonMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.allowpush.AllowPushClickMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.allowpush.AllowPushConsentsPatchDelegate;
import com.torletor.platform.orderstatus.mvi.middleware.allowpush.AllowPushEligibilityMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.allowpush.AllowPushSettingsReturnMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.cmsconstructor.HideClosableBannerMiddlewareAdapter;
import com.torletor.platform.orderstatus.mvi.middleware.cmsconstructor.HideClosableBannerStartFilter;
import com.torletor.platform.orderstatus.mvi.middleware.cmsconstructor.RelationIdSelector;
import com.torletor.platform.orderstatus.mvi.middleware.cmsconstructor.ResultMapper;
import com.torletor.platform.orderstatus.mvi.middleware.cmsconstructor.LoadOrderStatusConstructorDataMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.common.OnboardingEditPaymentMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.editaddress.AddressEditMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.editaddress.EditAddressEffectsMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.orderedit.ChangeDeliveryTypeMiddlewareAdapter;
import com.torletor.platform.orderstatus.mvi.middleware.orderedit.LoadPaymentOptionsMiddleware;
import com.torletor.platform.orderstatus.mvi.middleware.orderedit.OnboardingEditPaymentMiddlewareAdapter;
import com.torletor.platform.orderstatus.mvi.middleware.orderedit.SendOrderEditMiddleware;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.receivemethod.ChangeDeliveryModeMiddleware;
import com.torletor.platform.support.mvi.GetSupportMethodsMiddleware;
import com.torletor.platform.toggle.ExpWithoutADoorbellType;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.talrolor.ui.cart.di.OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory;

/**
 * Each get() call constructs a new graph of helpers, middlewares, model and view model. Only what
 * the injected providers return may be shared across calls, depending on how those providers are
 * scoped. Because Factory is used raw, get() returns Object and callers must cast.
 */
public final class OrderStatusModule_OrderStatusInteractorModule_ProvideViewModelFactory implements Factory {
    /**
     * Wraps a fixed instance, so InstanceFactory.get() returns the same object on every call. All
     * middlewares built by this factory therefore see the same arguments, including the order id
     * read in get().
     */
    public final InstanceFactory argumentsProvider;
    /**
     * Many collaborators come from this bundle's getters rather than from the separate providers
     * stored below, so a dependency can reach different middlewares by two routes.
     */
    public final Provider<OrderStatusDependencies> orderStatusDependenciesProvider;
    /**
     * Receives a DelegateFactory, as the constructor parameter shows. In Dagger such a provider
     * throws if get() runs before the component has set its delegate. Its value reaches only the
     * view model; middlewares take the router from orderStatusDependencies.getRouter() instead.
     */
    public final Provider<Router> routerProvider;
    public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;
    public final Provider<CartCheckoutRepository> checkoutRepositoryProvider;
    public final Provider<PaymentMethodResultDataSource> paymentMethodResultDataSourceProvider;
    public final Provider<EditOrderRepository> editOrderRepositoryProvider;
    public final Provider<OrderRepeatRepository> orderRepeatRepositoryProvider;
    /**
     * Filled from the payments module factory passed to the constructor. The single repository
     * resolved in one get() goes to LoadOrderMiddleware, LoadPaymentTypeMiddleware and
     * NavigationMiddleware.
     */
    public final Provider<PaymentAvailableRepository> paymentAvailableRepositoryProvider;
    public final Provider<EditAddressEditRepository> editAddressEditRepositoryProvider;
    public final Provider<WillBeSoonRepository> willBeSoonRepositoryProvider;
    public final Provider<OrderPickupTakeRepository> orderPickupTakeRepositoryProvider;
    public final Provider<AlcoholScheduleErrorRepository> alcoholScheduleErrorRepositoryProvider;
    public final Provider<CheckoutStateRepository> checkoutStateRepositoryProvider;
    /**
     * Filled from the onboard edit payment module factory. Its value feeds only
     * OnboardingEditPaymentMiddleware, while LoadOrderMiddleware reads its onboard edit payment
     * repository from orderStatusDependencies.
     */
    public final Provider<OnboardEditPaymentRepository> onboardEditPaymentRepositoryProvider;
    public final Provider<DeliveryIntervalEditRepository> deliveryIntervalEditRepositoryProvider;
    public final Provider<CopyOrderStatusRepository> copyOrderStatusRepositoryProvider;
    public final Provider<OrderGoodsScreenRepository> orderGoodsScreenRepositoryProvider;

    /**
     * Only stores references and calls no provider, so constructing the factory does not create
     * any dependency. The two module factories are stored under repository provider names, and the
     * router arrives as a DelegateFactory.
     */
    public OrderStatusModule_OrderStatusInteractorModule_ProvideViewModelFactory(OrderStatusModule.OrderStatusInteractorModule orderStatusInteractorModule, InstanceFactory argumentsProvider, Provider orderStatusDependenciesProvider, DelegateFactory routerProvider, Provider paymentMethodsRepositoryProvider, Provider checkoutRepositoryProvider, Provider paymentMethodResultDataSourceProvider, Provider editOrderRepositoryProvider, Provider orderRepeatRepositoryProvider, PaymentsModule_ProvidePaymentAvailableRepositoryFactory paymentsModule_ProvidePaymentAvailableRepositoryFactory, Provider editAddressEditRepositoryProvider, Provider willBeSoonRepositoryProvider, Provider orderPickupTakeRepositoryProvider, Provider alcoholScheduleErrorRepositoryProvider, Provider checkoutStateRepositoryProvider, OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory onboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory, Provider deliveryIntervalEditRepositoryProvider, Provider copyOrderStatusRepositoryProvider, Provider orderGoodsScreenRepositoryProvider) {
        this.argumentsProvider = argumentsProvider;
        this.orderStatusDependenciesProvider = orderStatusDependenciesProvider;
        this.routerProvider = routerProvider;
        this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
        this.checkoutRepositoryProvider = checkoutRepositoryProvider;
        this.paymentMethodResultDataSourceProvider = paymentMethodResultDataSourceProvider;
        this.editOrderRepositoryProvider = editOrderRepositoryProvider;
        this.orderRepeatRepositoryProvider = orderRepeatRepositoryProvider;
        this.paymentAvailableRepositoryProvider = paymentsModule_ProvidePaymentAvailableRepositoryFactory;
        this.editAddressEditRepositoryProvider = editAddressEditRepositoryProvider;
        this.willBeSoonRepositoryProvider = willBeSoonRepositoryProvider;
        this.orderPickupTakeRepositoryProvider = orderPickupTakeRepositoryProvider;
        this.alcoholScheduleErrorRepositoryProvider = alcoholScheduleErrorRepositoryProvider;
        this.checkoutStateRepositoryProvider = checkoutStateRepositoryProvider;
        this.onboardEditPaymentRepositoryProvider = onboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory;
        this.deliveryIntervalEditRepositoryProvider = deliveryIntervalEditRepositoryProvider;
        this.copyOrderStatusRepositoryProvider = copyOrderStatusRepositoryProvider;
        this.orderGoodsScreenRepositoryProvider = orderGoodsScreenRepositoryProvider;
    }

    /**
     * Runs in fixed stages: it resolves all providers, maps the experiment, builds shared helpers,
     * builds each middleware, collects the middlewares into a set, wraps them in a model, and
     * returns the view model.
     */
    @Override
    public final Object get() {
        // The cast throws ClassCastException if the instance factory holds anything other than
        // OrderStatusArguments. The same arguments object is later handed to the model, the view
        // model and many middlewares.
        OrderStatusArguments arguments = (OrderStatusArguments) argumentsProvider.get();
        // Every provider is resolved before the experiment is mapped. A later throw still
        // triggers creation of all these dependencies.
        OrderStatusDependencies orderStatusDependencies = orderStatusDependenciesProvider.get();
        Router router = routerProvider.get();
        PaymentMethodsRepository paymentMethodsRepository = paymentMethodsRepositoryProvider.get();
        CartCheckoutRepository cartCheckoutRepository = checkoutRepositoryProvider.get();
        PaymentMethodResultDataSource paymentMethodResultDataSource = paymentMethodResultDataSourceProvider.get();
        EditOrderRepository editOrderRepository = editOrderRepositoryProvider.get();
        OrderRepeatRepository orderRepeatRepository = orderRepeatRepositoryProvider.get();
        PaymentAvailableRepository paymentAvailableRepository = paymentAvailableRepositoryProvider.get();
        EditAddressEditRepository editAddressEditRepository = editAddressEditRepositoryProvider.get();
        WillBeSoonRepository willBeSoonRepository = willBeSoonRepositoryProvider.get();
        OrderPickupTakeRepository orderPickupTakeRepository = orderPickupTakeRepositoryProvider.get();
        AlcoholScheduleErrorRepository alcoholScheduleErrorRepository = alcoholScheduleErrorRepositoryProvider.get();
        CheckoutStateRepository checkoutStateRepository = checkoutStateRepositoryProvider.get();
        OnboardEditPaymentRepository onboardEditPaymentRepository = onboardEditPaymentRepositoryProvider.get();
        DeliveryIntervalEditRepository deliveryIntervalEditRepository = deliveryIntervalEditRepositoryProvider.get();
        CopyOrderStatusRepository copyOrderStatusRepository = copyOrderStatusRepositoryProvider.get();
        OrderGoodsScreenRepository orderGoodsScreenRepository = orderGoodsScreenRepositoryProvider.get();
        // Map the fullscreen order status experiment to a redesign variant; the first two values are control
        int ordinal = orderStatusDependencies.getTogglesRepository().expNewOrderStatusFullscreen().ordinal();
        OrderStatusRedesignVariant expNewOrderStatusFullscreenToOrderStatusRedesignVariant;
        // Worked trace: ordinal 0 or 1 fails this test and falls to CONTROL. Ordinal 2 passes it,
        // fails the next check and yields TEST_A. Ordinal 3 reaches the innermost check and yields
        // TEST_B.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    // This branch is reached by any ordinal above 3, so adding a fifth value to
                    // the experiment enum lands here and get() throws instead of returning a view
                    // model.
                    throw new NoWhenBranchMatchedException();
                }
                expNewOrderStatusFullscreenToOrderStatusRedesignVariant = OrderStatusRedesignVariant.TEST_B;
            } else {
                expNewOrderStatusFullscreenToOrderStatusRedesignVariant = OrderStatusRedesignVariant.TEST_A;
            }
        } else {
            expNewOrderStatusFullscreenToOrderStatusRedesignVariant = OrderStatusRedesignVariant.CONTROL;
        }
        // Both onboarding bundles are built on every call, so all six onboarding getters on
        // orderStatusDependencies run even though only one bundle is kept. Each bundle takes the
        // editing, will-be-soon and QR code repositories in that constructor order.
        OrderStatusOnboardingRepositories orderStatusOnboardingRepositories = new OrderStatusOnboardingRepositories(orderStatusDependencies.getOnboardEditingOrderStatusRepository(), orderStatusDependencies.getOnboardingWillBeSoonRepository(), orderStatusDependencies.getOnboardingQrCodeRepository());
        OrderStatusOnboardingRepositories redesignOnboardingRepositories = new OrderStatusOnboardingRepositories(orderStatusDependencies.getOnboardEditingOrderStatusRepositoryRedesign(), orderStatusDependencies.getOnboardingWillBeSoonRepositoryRedesign(), orderStatusDependencies.getOnboardingQrCodeRepositoryRedesign());
        // The redesign bundle replaces the default one only when the chosen variant's isRedesign()
        // returns true. The swap must happen before any middleware is built, because
        // LoadOrderMiddleware and the three onboarding middlewares read their repositories from
        // whichever bundle this variable holds at that point.
        if (expNewOrderStatusFullscreenToOrderStatusRedesignVariant.isRedesign()) {
            orderStatusOnboardingRepositories = redesignOnboardingRepositories;
        }
        // Shared by the allow-push click and settings-return middlewares
        AllowPushConsentsPatchDelegate allowPushConsentsPatchDelegate = new AllowPushConsentsPatchDelegate(orderStatusDependencies.getCachedUserRepository(), orderStatusDependencies.getUserRepositoryApiGateway(), orderStatusDependencies.getLogger());
        // One CheckOrderEditableCase is shared by CheckForStartOrderEditingMiddleware and
        // CheckForOrderEditClickActionMiddleware, so both checks use the same order repository and
        // logger.
        CheckOrderEditableCase checkOrderEditableCase = new CheckOrderEditableCase(orderStatusDependencies.getOrderRepository(), orderStatusDependencies.getLogger());
        // The mapper is passed only to the view model's Dependencies, never to a middleware, and
        // is built from the context, order state codes, toggles, auth status and brand config.
        OrderStatusStateToViewStateMapper orderStatusStateToViewStateMapper = new OrderStatusStateToViewStateMapper(orderStatusDependencies.getContext(), orderStatusDependencies.getOrderStateCodeDataSource(), orderStatusDependencies.getTogglesRepository(), orderStatusDependencies.getAuthStatusDataSource(), orderStatusDependencies.getBrandConfigProvider());
        // Takes the will-be-soon repository from
        // orderStatusDependencies.getWillBeSoonRepository(), whereas SendOrderEditMiddleware and
        // WillBeSoonMiddleware use the one from willBeSoonRepositoryProvider. The same split holds
        // for the router and the onboard edit payment repository. Its onboarding repositories come
        // from the bundle selected above, so this middleware follows the redesign variant.
        LoadOrderMiddleware loadOrderMiddleware = new LoadOrderMiddleware(orderStatusDependencies.getOrderRepository(), orderStatusDependencies.getLogger(), arguments, paymentAvailableRepository, orderStatusDependencies.getCachedUserRepository(), orderStatusDependencies.getCartAnalytics(), orderStatusDependencies.getDispatchers(), orderStatusDependencies.getWillBeSoonRepository(), orderStatusOnboardingRepositories.getWillBeSoon(), orderStatusOnboardingRepositories.getQrCode(), orderStatusDependencies.getFetcherQrCodeUrlRepository(), orderStatusOnboardingRepositories.getEditing(), orderStatusDependencies.getRouter(), orderStatusDependencies.getOnboardEditPaymentRepository(), orderStatusDependencies.getTogglesRepository(), orderStatusDependencies.getBrandConfigProvider(), orderStatusDependencies.getRateRepository(), orderStatusDependencies.getCompletePurchaseLoggedCache(), orderStatusDependencies.getQrSkeletonHintCache());
        // Shares the provider-supplied cartCheckoutRepository with LoadPaymentOptionsMiddleware,
        // which are the only two users of that local.
        LoadPaymentTypeMiddleware loadPaymentTypeMiddleware = new LoadPaymentTypeMiddleware(orderStatusDependencies.getLogger(), arguments, paymentAvailableRepository, paymentMethodsRepository, cartCheckoutRepository);
        LoadAddressesMiddleware loadAddressesMiddleware = new LoadAddressesMiddleware(orderStatusDependencies.getAddressesService());
        // Unlike LoadPaymentTypeMiddleware, this middleware takes its checkout repository from
        // orderStatusDependencies.getCartCheckoutRepository(), not from
        // checkoutRepositoryProvider.
        LoadDeliveryIntervalMiddleware loadDeliveryIntervalMiddleware = new LoadDeliveryIntervalMiddleware(deliveryIntervalEditRepository, orderStatusDependencies.getCartCheckoutRepository(), orderStatusDependencies.getLogger(), orderStatusDependencies.getAddressesService());
        // The single deliveryIntervalEditRepository resolved in this call is shared by
        // LoadDeliveryIntervalMiddleware, this middleware, SendOrderEditMiddleware and
        // NavigationMiddleware.
        DeliveryIntervalEffectsMiddleware deliveryIntervalEffectsMiddleware = new DeliveryIntervalEffectsMiddleware(arguments, deliveryIntervalEditRepository);
        LoadNoProductActionMiddleware loadNoProductActionMiddleware = new LoadNoProductActionMiddleware(orderStatusDependencies.getLogger(), orderStatusDependencies.getNoProductRepository(), orderStatusDependencies.getNoProductActionsRepository());
        // Combines three edit repositories resolved in this call, for delivery interval, edit
        // address and edit order, with the provider-supplied will-be-soon repository. It therefore
        // shares instances with the delivery interval, address edit, edit address effects, cart
        // item clear-add and will-be-soon middlewares.
        SendOrderEditMiddleware sendOrderEditMiddleware = new SendOrderEditMiddleware(deliveryIntervalEditRepository, editAddressEditRepository, editOrderRepository, willBeSoonRepository, orderStatusDependencies.getTogglesRepository(), orderStatusDependencies.getCartAnalytics(), orderStatusDependencies.getRouter(), orderStatusDependencies.getLogger(), orderStatusDependencies.getBrandConfigProvider());
        PaymentMethodResultMiddleware paymentMethodResultMiddleware = new PaymentMethodResultMiddleware(paymentMethodResultDataSource);
        // This is the only user of alcoholScheduleErrorRepository and orderGoodsScreenRepository.
        // It shares orderRepeatRepository with RepeatOrderMiddleware and
        // paymentAvailableRepository with the two load middlewares.
        NavigationMiddleware navigationMiddleware = new NavigationMiddleware(orderStatusDependencies.getCartModeRepository(), orderStatusDependencies.getOnesAddedToCartRepository(), orderStatusDependencies.getContext(), arguments, orderStatusDependencies.getRouter(), orderStatusDependencies.getLogger(), orderRepeatRepository, alcoholScheduleErrorRepository, orderStatusDependencies.getCartAnalytics(), orderStatusDependencies.getSupportMethodsAnalytics(), orderStatusDependencies.getTogglesRepository(), deliveryIntervalEditRepository, orderStatusDependencies.getOrderRepository(), paymentAvailableRepository, orderGoodsScreenRepository);
        CopyOrderIdMiddleware copyOrderIdMiddleware = new CopyOrderIdMiddleware(orderStatusDependencies.getLogger(), copyOrderStatusRepository);
        RateDraftMiddleware rateDraftMiddleware = new RateDraftMiddleware(orderStatusDependencies.getLogger(), orderStatusDependencies.getRateRepository(), orderStatusDependencies.getRateAnalytics());
        // The order id is read once. The selector built next holds this value, so the repeat-order
        // adapter always works with the order id from the arguments.
        String orderId = arguments.getOrderId();
        // The adapter is built from four parts: the singleton start filter cast to Function1, a
        // pressed handler given cart analytics, a selector holding the fixed order id, and a new
        // error mapper. It is passed into RepeatOrderMiddleware on the next line.
        RepeatOrderOrderStatusMiddlewareAdapter repeatOrderAdapter = new RepeatOrderOrderStatusMiddlewareAdapter((Function1) RepeatOrderStartFilter.INSTANCE, new RepeatOrderPressedHandler(orderStatusDependencies.getCartAnalytics()), new ConstantStringSelector(orderId), new ErrorEffectMapper());
        // Receives the adapter built just above, the fixed source AddRemoveSource.ORDER_STATUS,
        // and the orderRepeatRepository it shares with NavigationMiddleware.
        RepeatOrderMiddleware repeatOrderMiddleware = new RepeatOrderMiddleware<>(orderStatusDependencies.getOrderRepository(), orderStatusDependencies.getCartCache(), orderStatusDependencies.getLogger(), orderStatusDependencies.getLeaveOrderAtDoorSettings(), orderRepeatRepository, repeatOrderAdapter, orderStatusDependencies.getGlobalSnackbarNotificator(), orderStatusDependencies.getCartItemAnalytics(), AddRemoveSource.ORDER_STATUS, orderStatusDependencies.getCartModeRepository());
        HandleSuccessRateOrderMiddleware handleSuccessRateOrderMiddleware = new HandleSuccessRateOrderMiddleware(orderStatusDependencies.getSuccessRateOrderRepository());
        // Needs the shared CheckOrderEditableCase plus cart mode, cart cache and order repository.
        // CheckForOrderEditClickActionMiddleware uses a subset of the same sources.
        CheckForStartOrderEditingMiddleware checkForStartOrderEditingMiddleware = new CheckForStartOrderEditingMiddleware(orderStatusDependencies.getCartModeRepository(), orderStatusDependencies.getCartAnalytics(), checkOrderEditableCase, orderStatusDependencies.getCartCache(), orderStatusDependencies.getOrderRepository(), orderStatusDependencies.getLogger());
        CheckForOrderEditClickActionMiddleware checkForOrderEditClickActionMiddleware = new CheckForOrderEditClickActionMiddleware(orderStatusDependencies.getCartAnalytics(), checkOrderEditableCase, orderStatusDependencies.getCartCache());
        // CleanCartCase serves only as a helper for CartItemClearAddMiddleware and is not itself
        // placed in the middleware set.
        CleanCartCase cleanCartCase = new CleanCartCase(orderStatusDependencies.getCartCache(), orderStatusDependencies.getCartCleanedRepository());
        CartItemClearAddMiddleware cartItemClearAddMiddleware = new CartItemClearAddMiddleware(editOrderRepository, cleanCartCase, orderStatusDependencies.getCartModeRepository(), orderStatusDependencies.getOrderRepository(), orderStatusDependencies.getLogger());
        // The result of getCourierEtaBannerShownCache() is passed both here and to
        // OrderStatusModel, and likewise getQrSkeletonHintCache() goes to LoadOrderMiddleware and
        // the model.
        CourierTimeTrackMiddleware courierTimeTrackMiddleware = new CourierTimeTrackMiddleware(arguments, orderStatusDependencies.getCourierTimeTrackRepository(), orderStatusDependencies.getCourierEtaBannerShownCache(), orderStatusDependencies.getLogger());
        RepeatLastFailedEffectMiddleware repeatLastFailedEffectMiddleware = new RepeatLastFailedEffectMiddleware(orderStatusDependencies.getLogger());
        LoadOnStartMiddleware loadOnStartMiddleware = new LoadOnStartMiddleware();
        // All three allow-push middlewares run on getDispatchers() and read
        // getNotificationStatusChecker(). Only the click and settings-return middlewares use the
        // shared consents delegate; eligibility instead takes arguments, brand config and the
        // cached user repository.
        AllowPushEligibilityMiddleware allowPushEligibilityMiddleware = new AllowPushEligibilityMiddleware(arguments, orderStatusDependencies.getBrandConfigProvider(), orderStatusDependencies.getNotificationStatusChecker(), orderStatusDependencies.getCachedUserRepository(), orderStatusDependencies.getDispatchers());
        AllowPushClickMiddleware allowPushClickMiddleware = new AllowPushClickMiddleware(orderStatusDependencies.getNotificationStatusChecker(), allowPushConsentsPatchDelegate, orderStatusDependencies.getDispatchers());
        AllowPushSettingsReturnMiddleware allowPushSettingsReturnMiddleware = new AllowPushSettingsReturnMiddleware(orderStatusDependencies.getNotificationStatusChecker(), allowPushConsentsPatchDelegate, orderStatusDependencies.getDispatchers());
        OrderStatusUserCacheUpdateMiddleware orderStatusUserCacheUpdateMiddleware = new OrderStatusUserCacheUpdateMiddleware(orderStatusDependencies.getCachedUserRepository());
        // getUserRepositoryApiGateway() is passed here and also into the consents delegate, so
        // email saving and consent patching go through the same gateway getter.
        AddEmailSaveMiddleware addEmailSaveMiddleware = new AddEmailSaveMiddleware(orderStatusDependencies.getUserRepositoryApiGateway(), orderStatusDependencies.getDispatchers());
        AddEmailAnalyticsMiddleware addEmailAnalyticsMiddleware = new AddEmailAnalyticsMiddleware(orderStatusDependencies.getProfileAnalytics(), orderStatusDependencies.getCartCache());
        ThanksBannerShownAnalyticsMiddleware thanksBannerShownAnalyticsMiddleware = new ThanksBannerShownAnalyticsMiddleware(orderStatusDependencies.getCartAnalytics());
        EditAddressEffectsMiddleware editAddressEffectsMiddleware = new EditAddressEffectsMiddleware(arguments, editAddressEditRepository);
        AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(orderStatusDependencies.getCartAnalytics(), arguments, orderStatusDependencies.getRateAnalytics(), orderStatusDependencies.getCartCache(), orderStatusDependencies.getAddressesService());
        ListenEditAddressChangedMiddleware listenEditAddressChangedMiddleware = new ListenEditAddressChangedMiddleware(arguments, orderStatusDependencies.getAddressChangeDataSource());
        // Receives both the will-be-soon and QR code repositories from the selected bundle, so
        // switching variants changes both at once.
        OnboardingWillBeSoonMiddleware onboardingWillBeSoonMiddleware = new OnboardingWillBeSoonMiddleware(orderStatusOnboardingRepositories.getWillBeSoon(), orderStatusDependencies.getCartAnalytics(), orderStatusOnboardingRepositories.getQrCode());
        WillBeSoonMiddleware willBeSoonMiddleware = new WillBeSoonMiddleware(willBeSoonRepository, orderPickupTakeRepository, orderStatusDependencies.getCartAnalytics());
        AboutPickupClickAnalyticsMiddleware aboutPickupClickAnalyticsMiddleware = new AboutPickupClickAnalyticsMiddleware(orderStatusDependencies.getCartAnalytics());
        AboutPickupCloseClickAnalyticsMiddleware aboutPickupCloseClickAnalyticsMiddleware = new AboutPickupCloseClickAnalyticsMiddleware(orderStatusDependencies.getCartAnalytics());
        AboutPickupFaqPressedMiddleware aboutPickupFaqPressedMiddleware = new AboutPickupFaqPressedMiddleware(orderStatusDependencies.getCartAnalytics());
        // The adapter takes a new filter cast to Function1 and the constructor reference
        // OrderStatusEffect.Support.SetState::new. GetSupportMethodsMiddleware then receives it
        // together with the support methods data source.
        SupportFetchStateAdapter supportFetchStateAdapter = new SupportFetchStateAdapter((Function1) new SupportFetchStateFilter(), OrderStatusEffect.Support.SetState::new);
        GetSupportMethodsMiddleware getSupportMethodsMiddleware = new GetSupportMethodsMiddleware<>(orderStatusDependencies.getSupportMethodsDataSource(), supportFetchStateAdapter);
        SupportInStatusClickMiddleware supportInStatusClickMiddleware = new SupportInStatusClickMiddleware(orderStatusDependencies.getSupportMethodsAnalytics());
        OnboardingQrCodeMiddleware onboardingQrCodeMiddleware = new OnboardingQrCodeMiddleware(orderStatusOnboardingRepositories.getQrCode(), orderStatusDependencies.getTabBarFadeManagementRepository());
        OnboardEditingMiddleware onboardEditingMiddleware = new OnboardEditingMiddleware(orderStatusOnboardingRepositories.getEditing(), orderStatusDependencies.getCartAnalytics(), orderStatusDependencies.getCartCache(), orderStatusDependencies.getAddressesService());
        // ChangeDeliveryModeMiddleware and OnboardingEditPaymentMiddleware each receive a
        // no-argument adapter built right before them. RepeatOrderMiddleware and
        // HideClosableBannerMiddleware receive their adapters the same way.
        ChangeDeliveryTypeMiddlewareAdapter changeDeliveryTypeAdapter = new ChangeDeliveryTypeMiddlewareAdapter();
        ChangeDeliveryModeMiddleware changeDeliveryModeMiddleware = new ChangeDeliveryModeMiddleware<>(orderStatusDependencies.getSavedAddressDataSource(), orderStatusDependencies.getAddressesService(), changeDeliveryTypeAdapter);
        // This is the only user of checkoutStateRepository, and it shares
        // editAddressEditRepository with SendOrderEditMiddleware and EditAddressEffectsMiddleware.
        AddressEditMiddleware addressEditMiddleware = new AddressEditMiddleware(orderStatusDependencies.getAddressesService(), checkoutStateRepository, orderStatusDependencies.getLogger(), editAddressEditRepository);
        OnboardingEditPaymentMiddlewareAdapter onboardingEditPaymentAdapter = new OnboardingEditPaymentMiddlewareAdapter();
        OnboardingEditPaymentMiddleware onboardingEditPaymentMiddleware = new OnboardingEditPaymentMiddleware<>(onboardingEditPaymentAdapter, onboardEditPaymentRepository);
        LoadPaymentOptionsMiddleware loadPaymentOptionsMiddleware = new LoadPaymentOptionsMiddleware(orderStatusDependencies.getLogger(), arguments, cartCheckoutRepository);
        LoadOrderStatusConstructorDataMiddleware loadOrderStatusConstructorDataMiddleware = new LoadOrderStatusConstructorDataMiddleware(orderStatusDependencies.getCmsConstructorRepository());
        // The hide-banner adapter is built from a new start filter, relation id selector and
        // result mapper. getCmsConstructorRepository() feeds both the banner middleware and
        // LoadOrderStatusConstructorDataMiddleware.
        HideClosableBannerMiddlewareAdapter hideClosableBannerAdapter = new HideClosableBannerMiddlewareAdapter(new HideClosableBannerStartFilter(), new RelationIdSelector(), new ResultMapper());
        HideClosableBannerMiddleware hideClosableBannerMiddleware = new HideClosableBannerMiddleware<>(orderStatusDependencies.getCmsConstructorRepository(), hideClosableBannerAdapter);
        CartErrorTextFormatter cartErrorTextFormatter = new CartErrorTextFormatter(orderStatusDependencies.getContext());
        // The error text is looked up once from the context's resources while the view model is
        // being built. It is then passed on as a plain String, so the snackbar middleware holds
        // that fixed text.
        String emailReceiptSaveError = orderStatusDependencies.getContext().getString(R.string.lp_cart_email_receipt_save_error);
        // ArraysKt.toSet keeps the array's order and drops equal entries, so a middleware listed
        // twice by reference appears only once. Because the array is typed Function2[], any new
        // middleware must be a Function2 to be listed here. The snackbar middleware is the only
        // one constructed inline.
        Set middlewares = ArraysKt.toSet(new Function2[]{loadOrderMiddleware, loadPaymentTypeMiddleware, loadAddressesMiddleware, loadDeliveryIntervalMiddleware, deliveryIntervalEffectsMiddleware, loadNoProductActionMiddleware, sendOrderEditMiddleware, paymentMethodResultMiddleware, navigationMiddleware, copyOrderIdMiddleware, rateDraftMiddleware, repeatOrderMiddleware, handleSuccessRateOrderMiddleware, checkForStartOrderEditingMiddleware, checkForOrderEditClickActionMiddleware, cartItemClearAddMiddleware, courierTimeTrackMiddleware, repeatLastFailedEffectMiddleware, loadOnStartMiddleware, allowPushEligibilityMiddleware, allowPushClickMiddleware, allowPushSettingsReturnMiddleware, orderStatusUserCacheUpdateMiddleware, addEmailSaveMiddleware, addEmailAnalyticsMiddleware, thanksBannerShownAnalyticsMiddleware, editAddressEffectsMiddleware, analyticsMiddleware, listenEditAddressChangedMiddleware, onboardingWillBeSoonMiddleware, willBeSoonMiddleware, aboutPickupClickAnalyticsMiddleware, aboutPickupCloseClickAnalyticsMiddleware, aboutPickupFaqPressedMiddleware, getSupportMethodsMiddleware, supportInStatusClickMiddleware, onboardingQrCodeMiddleware, onboardEditingMiddleware, changeDeliveryModeMiddleware, addressEditMiddleware, onboardingEditPaymentMiddleware, loadPaymentOptionsMiddleware, loadOrderStatusConstructorDataMiddleware, hideClosableBannerMiddleware, new OrderStatusSnackbarMiddleware(orderStatusDependencies.getGlobalSnackbarNotificator(), cartErrorTextFormatter, emailReceiptSaveError)});
        // Worked case: DEFAULT gives false, and every other value of the doorbell experiment gives
        // true. A newly added experiment value therefore also yields true with no change here.
        boolean withoutADoorbell = orderStatusDependencies.getTogglesRepository().expWithoutADoorbell() != ExpWithoutADoorbellType.DEFAULT;
        // The toggles showQrCnc, expEditingCnc, expEditingCncOnboarding and
        // expOnBoardingEditingOrder are each called once here, and their results are passed in
        // constructor order. The mapped variant and withoutADoorbell are passed alongside them.
        OrderStatusModel orderStatusModel = new OrderStatusModel(middlewares, orderStatusDependencies.getDispatchers(), orderStatusDependencies.getLogger(), arguments, orderStatusDependencies.getTogglesRepository().showQrCnc(), orderStatusDependencies.getTogglesRepository().expEditingCnc(), orderStatusDependencies.getTogglesRepository().expEditingCncOnboarding(), orderStatusDependencies.getTogglesRepository().expOnBoardingEditingOrder(), withoutADoorbell, orderStatusDependencies.getCourierEtaBannerShownCache(), orderStatusDependencies.getQrSkeletonHintCache(), expNewOrderStatusFullscreenToOrderStatusRedesignVariant);
        // The view model gets the model, dispatchers, mapper, the router from routerProvider and
        // cart analytics in one Dependencies object, and receives the arguments a second time
        // directly.
        return new OrderStatusViewModel(new OrderStatusViewModel.Dependencies(orderStatusModel, orderStatusDependencies.getDispatchers(), orderStatusStateToViewStateMapper, router, orderStatusDependencies.getCartAnalytics()), arguments);
    }
}
