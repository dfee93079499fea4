/*
 * Builds the order-details screen's MVI model for Dagger: each call to get() reads the dependency
 * container, the screen arguments and a shared side-effect flow from three providers. It then
 * constructs roughly forty middlewares, each wired to the repositories, analytics and logger it
 * needs from the container. Some are generic cart or support middlewares specialised for this
 * screen through adapter objects. All of them are gathered into one set and handed, with
 * feature-toggle values and argument fields, to a new OrderDetailsModel, which is returned as the
 * interactor.
 */
package com.torletor.platform.orderdetails.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.OrderRepeatRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.AlcoholScheduleErrorRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.common.mvi.middleware.LoadPaymentTypeMiddleware;
import com.torletor.platform.cart.common.mvi.middleware.RepeatOrderMiddleware;
import com.torletor.platform.cart.entity.analytics.AddRemoveSource;
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckOrderEditableCase;
import com.torletor.platform.cart.orderedit.common.mvi.middleware.HandleReceiptsMiddleware;
import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository;
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderdetails.api.OrderDetailsArguments;
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect;
import com.torletor.platform.orderdetails.mvi.OrderDetailsInteractor;
import com.torletor.platform.orderdetails.mvi.OrderDetailsModel;
import com.torletor.platform.orderdetails.mvi.middleware.BottomSheetOverlayOpenMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.CheckForStartOrderEditingMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.CopyStatusIdToClipboardMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.HandleSuccessRateOrderMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.HideOrderMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.ListenEditAddressChangedMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.LoadAddressesMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.LoadNoProductActionMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.LoadOnStartMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.LoadOrderMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.LoadPaymentTypeOrderDetailsMiddlewareAdapter;
import com.torletor.platform.orderdetails.mvi.middleware.LoadPaymentTypeErrorMapper;
import com.torletor.platform.orderdetails.mvi.middleware.LoadPaymentTypeOrderIdSelector;
import com.torletor.platform.orderdetails.mvi.middleware.LoadPaymentTypeStartFilter;
import com.torletor.platform.orderdetails.mvi.middleware.LoadPaymentTypeSuccessMapper;
import com.torletor.platform.orderdetails.mvi.middleware.LoadQrCodeMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.LoadTipsLayoutIdMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.NoProductClickedAnalyticsMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.OnCommentToPickerClickedAnalyticsMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.OnSummaryClickedAnalyticsMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.OpenOrderHideDialogMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.OrderDetailAnalyticsMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.OrderDetailsSnackbarMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.RepeatLastFailedEffectMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.RepeatOrderOrderDetailsMiddlewareAdapter;
import com.torletor.platform.orderdetails.mvi.middleware.SendOpenScreenAnalyticsMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.TabBarElevationMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.WillBeSoonMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.adapter.HandleReceiptMiddlewareOrderDetailsAdapter;
import com.torletor.platform.orderdetails.mvi.middleware.adapter.HandleReceiptOrderDetailsFilterFunction;
import com.torletor.platform.orderdetails.mvi.middleware.adapter.OrderCheckPressedFunction;
import com.torletor.platform.orderdetails.mvi.middleware.adapter.OrderSelectorFunction;
import com.torletor.platform.orderdetails.mvi.middleware.adapter.PopUpCheckOrderFunction;
import com.torletor.platform.orderdetails.mvi.middleware.adapter.ReceiptNavigationFunction;
import com.torletor.platform.orderdetails.mvi.middleware.deliveryintervals.DeliveryIntervalEffectsMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.deliveryintervals.LoadDeliveryIntervalMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.editaddress.EditAddressEffectsMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.orderedit.ChangeDeliveryTypeMiddlewareAdapter;
import com.torletor.platform.orderdetails.mvi.middleware.orderedit.ChangeDeliveryTypeEffectFilter;
import com.torletor.platform.orderdetails.mvi.middleware.orderedit.OpenOrderEditNavigationMapper;
import com.torletor.platform.orderdetails.mvi.middleware.orderedit.OrderDeliveryModeDataSelector;
import com.torletor.platform.orderdetails.mvi.middleware.orderedit.OrderDeliveryTypeSelector;
import com.torletor.platform.orderdetails.mvi.middleware.orderedit.OrderDeliveryZoneTypeSelector;
import com.torletor.platform.orderdetails.mvi.middleware.orderedit.SendOrderEditMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.support.CloseSupportBottomSheetMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.support.SupportInDetailClickMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.support.adapter.GetSupportMethodsAdapter;
import com.torletor.platform.orderdetails.mvi.middleware.tips.BottomSheetTipsClickedMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.tips.OpenSendTipsScreenMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.tips.TipsScreenSuccessfullyClosedMiddleware;
import com.torletor.platform.orderdetails.mvi.middleware.tips.TipsUserXScreenRecordingMiddleware;
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.rate.analytics.RateAnalytics;
import com.torletor.platform.receivemethod.ChangeDeliveryModeMiddleware;
import com.torletor.platform.support.analytics.SupportMethodsAnalytics;
import com.torletor.platform.support.mvi.GetSupportMethodsMiddleware;
import com.torletor.platform.toggle.ExpWithoutADoorbellType;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Implements Dagger's Factory, so callers get an OrderDetailsInteractor through get(); no instance
 * is cached here, and each get() call builds a complete new model with new middlewares.
 */
public final class OrderDetailsInteractorModule_ProvidesInteractorFactory
    implements Factory<OrderDetailsInteractor> {
  /**
   * Source of almost every collaborator below; it is resolved once at the top of get(), and every
   * repository, analytics object and logger is read from that one resolved container.
   */
  public final Provider<OrderDetailsDependencies> dependenciesProvider;

  /**
   * Screen arguments, resolved once per get() and shared by every consumer in that call: the
   * order-loading, delivery-interval, edit-address, address-change and navigation middlewares,
   * plus the model's order id, delivery type and pop-up flag.
   */
  public final Provider<OrderDetailsArguments> argumentsProvider;

  /**
   * Flow for one-off side effects; the single instance resolved in get() goes both to
   * OpenSendTipsScreenMiddleware and to the model, so anything the middleware emits reaches the
   * flow the model holds.
   */
  public final Provider<MutableSharedFlow<OrderDetailsEffect.SideEffect>> sideEffectFlowProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get()
   * runs. InstanceFactory arguments can be assigned to the Provider fields because InstanceFactory
   * is a Dagger Provider.
   */
  public OrderDetailsInteractorModule_ProvidesInteractorFactory(
      OrderDetailsInteractorModule module,
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider,
      Provider sideEffectFlowProvider) {

    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
    this.sideEffectFlowProvider = sideEffectFlowProvider;
  }

  @Override
  public OrderDetailsInteractor get() {
    OrderDetailsDependencies dependencies = dependenciesProvider.get();

    OrderDetailsArguments arguments = argumentsProvider.get();

    MutableSharedFlow<OrderDetailsEffect.SideEffect> sideEffectFlow = sideEffectFlowProvider.get();

    // Calling getClass() on a null reference throws NullPointerException, so these three calls
    // make a null dependency container, null arguments or null flow fail here, before any
    // middleware is built.
    dependencies.getClass();

    arguments.getClass();

    sideEffectFlow.getClass();

    // Both repositories are taken into locals only to pass them on to LoadOrderMiddleware; other
    // middlewares call getOrderRepository() again themselves.
    OrderHistoryRepository orderHistoryRepository = dependencies.getOrderHistoryRepository();

    OrderRepository orderRepository = dependencies.getOrderRepository();

    // Receives the screen arguments alongside order-history, order, payment-availability,
    // will-be-soon, rate and checkout repositories, so loading an order can draw on all of these
    // sources.
    LoadOrderMiddleware loadOrderMiddleware = new LoadOrderMiddleware(arguments, dependencies.getLogger(),
        orderHistoryRepository, orderRepository, dependencies.getPaymentAvailableRepository(),
        dependencies.getWillBeSoonRepository(), dependencies.getRateRepository(),
        dependencies.getCartCheckoutRepository());

    LoadNoProductActionMiddleware loadNoProductActionMiddleware = new LoadNoProductActionMiddleware(
        dependencies.getLogger(), dependencies.getNoProductRepository(),
        dependencies.getNoProductActionsRepository());

    LoadAddressesMiddleware loadAddressesMiddleware = new LoadAddressesMiddleware(
        dependencies.getSavedAddressDataSource(), dependencies.getAddressesService(),
        dependencies.getBrandConfigProvider());

    OnCommentToPickerClickedAnalyticsMiddleware onCommentToPickerClickedAnalyticsMiddleware =
        new OnCommentToPickerClickedAnalyticsMiddleware(dependencies.getCartAnalytics());

    BottomSheetOverlayOpenMiddleware bottomSheetOverlayOpenMiddleware = new BottomSheetOverlayOpenMiddleware();

    OnSummaryClickedAnalyticsMiddleware onSummaryClickedAnalyticsMiddleware =
        new OnSummaryClickedAnalyticsMiddleware(dependencies.getCartAnalytics());

    SendOpenScreenAnalyticsMiddleware sendOpenScreenAnalyticsMiddleware = new SendOpenScreenAnalyticsMiddleware(
        dependencies.getCartAnalytics(), dependencies.getCheckoutStateRepository());

    // The three collaborators are read into locals and passed in the order rate analytics, cart
    // analytics, cart cache, which differs from the order in which the getters are called.
    RateAnalytics rateAnalytics = dependencies.getRateAnalytics();
    CartCache analyticsCartCache = dependencies.getCartCache();
    CartAnalytics detailCartAnalytics = dependencies.getCartAnalytics();
    OrderDetailAnalyticsMiddleware orderDetailAnalyticsMiddleware = new OrderDetailAnalyticsMiddleware(
        rateAnalytics, detailCartAnalytics, analyticsCartCache);

    NoProductClickedAnalyticsMiddleware noProductClickedAnalyticsMiddleware =
        new NoProductClickedAnalyticsMiddleware(dependencies.getCartAnalytics());

    // The router provider is resolved here. The middleware keeps that resolved
    // instance, not the provider, so it will not see later changes.
    SendOrderEditMiddleware sendOrderEditMiddleware = new SendOrderEditMiddleware(
        dependencies.getDeliveryIntervalEditRepository(), dependencies.getSavedAddressDataSource(),
        dependencies.getEditAddressEditRepository(), dependencies.getEditOrderRepository(),
        dependencies.getTogglesRepository(), dependencies.getCartAnalytics(),
        dependencies.getRouter().get(), dependencies.getLogger(), dependencies.getBrandConfigProvider());

    RepeatLastFailedEffectMiddleware repeatLastFailedEffectMiddleware =
        new RepeatLastFailedEffectMiddleware(dependencies.getLogger());

    OpenOrderHideDialogMiddleware openOrderHideDialogMiddleware =
        new OpenOrderHideDialogMiddleware(dependencies.getCartAnalytics());

    // Read once and shared by the check-pressed and pop-up functions below, so both receipt
    // functions use this same analytics reference.
    CartAnalytics receiptCartAnalytics = dependencies.getCartAnalytics();
    // Specialises the generic receipt middleware for this screen: an order selector, a filter
    // singleton, two analytics-backed functions, the OpenReceiptsList effect value and a
    // navigation function. The filter is cast to raw Function1 to satisfy the adapter's parameter
    // type; if the singleton did not implement Function1 the cast would throw ClassCastException
    // here.
    HandleReceiptMiddlewareOrderDetailsAdapter handleReceiptAdapter = new HandleReceiptMiddlewareOrderDetailsAdapter(
        new OrderSelectorFunction(),
        (Function1) HandleReceiptOrderDetailsFilterFunction.INSTANCE,
        new OrderCheckPressedFunction(receiptCartAnalytics),
        new PopUpCheckOrderFunction(receiptCartAnalytics),
        OrderDetailsEffect.Receipt.OpenReceiptsList.INSTANCE,
        ReceiptNavigationFunction.INSTANCE);
    // Generic receipt handling from the order-edit package, made to work on order-details state
    // and effects only through the adapter passed in.
    HandleReceiptsMiddleware handleReceiptsMiddleware = new HandleReceiptsMiddleware<>(handleReceiptAdapter);

    // Four payment collaborators are read into locals and passed in this order to
    // LoadPaymentTypeMiddleware, with the toggles repository read inline afterwards.
    LentaLogger paymentLogger = dependencies.getLogger();
    PaymentAvailableRepository paymentAvailableRepository = dependencies.getPaymentAvailableRepository();
    PaymentMethodsRepository paymentMethodsRepository = dependencies.getPaymentMethodsRepository();
    CartCheckoutRepository paymentCartCheckoutRepository = dependencies.getCartCheckoutRepository();
    // Adapts generic payment-type loading to this screen: a start filter (cast to raw Function1),
    // an error mapper, the RepeatPayment navigation effect, a success mapper and a selector for
    // the order id.
    LoadPaymentTypeOrderDetailsMiddlewareAdapter loadPaymentTypeAdapter = new LoadPaymentTypeOrderDetailsMiddlewareAdapter(
        (Function1) LoadPaymentTypeStartFilter.INSTANCE,
        new LoadPaymentTypeErrorMapper(),
        OrderDetailsEffect.Navigation.RepeatPayment.INSTANCE,
        new LoadPaymentTypeSuccessMapper(),
        new LoadPaymentTypeOrderIdSelector());
    // Generic payment-type loading middleware, typed to this screen only through the adapter as
    // its last argument.
    LoadPaymentTypeMiddleware loadPaymentTypeMiddleware = new LoadPaymentTypeMiddleware<>(paymentLogger,
        paymentAvailableRepository, paymentMethodsRepository, paymentCartCheckoutRepository,
        dependencies.getTogglesRepository(), loadPaymentTypeAdapter);

    HideOrderMiddleware hideOrderMiddleware = new HideOrderMiddleware(dependencies.getOrderRepository(),
        dependencies.getHiddenOrdersDataSource(), dependencies.getLogger());

    CopyStatusIdToClipboardMiddleware copyStatusIdToClipboardMiddleware = new CopyStatusIdToClipboardMiddleware(
        dependencies.getCopyOrderStatusRepository(), dependencies.getCartAnalytics(), dependencies.getLogger());

    // Loading delivery intervals combines the interval-edit repository with checkout data and the
    // addresses service.
    LoadDeliveryIntervalMiddleware loadDeliveryIntervalMiddleware = new LoadDeliveryIntervalMiddleware(
        dependencies.getDeliveryIntervalEditRepository(), dependencies.getCartCheckoutRepository(),
        dependencies.getLogger(), dependencies.getAddressesService());

    // Collaborators for repeating an order are gathered into locals; the adapter receives its own
    // cart-analytics reference read here.
    OrderRepository repeatOrderRepository = dependencies.getOrderRepository();
    LentaLogger repeatLogger = dependencies.getLogger();
    CartCache repeatCartCache = dependencies.getCartCache();
    UserLeaveOrderAtDoorSettings leaveOrderAtDoorSettings = dependencies.getLeaveOrderAtDoorSettings();
    OrderRepeatRepository orderRepeatRepository = dependencies.getOrderRepeatRepository();
    CartAnalytics repeatCartAnalytics = dependencies.getCartAnalytics();
    RepeatOrderOrderDetailsMiddlewareAdapter repeatOrderAdapter =
        new RepeatOrderOrderDetailsMiddlewareAdapter(repeatCartAnalytics);
    GlobalSnackbarNotificator repeatSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    CartItemAnalytics cartItemAnalytics = dependencies.getCartItemAnalytics();
    CartModeRepository repeatCartModeRepository = dependencies.getCartModeRepository();
    // The AddRemoveSource.ORDER_DETAILS constant tags cart additions made by repeating an order as
    // coming from this screen; the adapter links the generic repeat logic to order-details state
    // and effects.
    RepeatOrderMiddleware repeatOrderMiddleware = new RepeatOrderMiddleware<>(repeatOrderRepository,
        repeatCartCache, repeatLogger, leaveOrderAtDoorSettings, orderRepeatRepository, repeatOrderAdapter,
        repeatSnackbarNotificator, cartItemAnalytics, AddRemoveSource.ORDER_DETAILS, repeatCartModeRepository);

    // The only middleware given the side-effect flow directly; it can emit to the same flow the
    // model receives at the end of get().
    OpenSendTipsScreenMiddleware openSendTipsScreenMiddleware =
        new OpenSendTipsScreenMiddleware(dependencies.getCartAnalytics(), sideEffectFlow);

    TipsScreenSuccessfullyClosedMiddleware tipsScreenSuccessfullyClosedMiddleware =
        new TipsScreenSuccessfullyClosedMiddleware(dependencies.getTipsRepository(), dependencies.getLogger());

    // This and the edit-address effects middleware both get the screen arguments, pairing each
    // edit repository with the order the screen shows.
    DeliveryIntervalEffectsMiddleware deliveryIntervalEffectsMiddleware =
        new DeliveryIntervalEffectsMiddleware(arguments, dependencies.getDeliveryIntervalEditRepository());

    EditAddressEffectsMiddleware editAddressEffectsMiddleware =
        new EditAddressEffectsMiddleware(arguments, dependencies.getEditAddressEditRepository());

    CartModeRepository navigationCartModeRepository = dependencies.getCartModeRepository();
    OnesAddedToCartRepository onesAddedToCartRepository = dependencies.getOnesAddedToCartRepository();
    // Resolves the router provider again through a separate get() call, so NavigationMiddleware
    // holds its own resolved router, like SendOrderEditMiddleware does.
    Router navigationRouter = dependencies.getRouter().get();
    OrderGoodsScreenRepository orderGoodsScreenRepository = dependencies.getOrderGoodsScreenRepository();
    CartAnalytics navigationCartAnalytics = dependencies.getCartAnalytics();
    LentaLogger navigationLogger = dependencies.getLogger();
    OrderRepeatRepository navigationOrderRepeatRepository = dependencies.getOrderRepeatRepository();
    SupportMethodsAnalytics navigationSupportMethodsAnalytics = dependencies.getSupportMethodsAnalytics();
    BonusHistoryOpeningSourceRepository bonusHistoryOpeningSourceRepository =
        dependencies.getBonusHistoryOpeningSourceRepository();
    AlcoholScheduleErrorRepository alcoholScheduleErrorRepository = dependencies.getAlcoholScheduleErrorRepository();
    // The largest single consumer: besides the locals above it reads navigate-source, toggles,
    // order and payment-availability repositories inline and keeps the screen arguments, so
    // navigation decisions can depend on cart mode, repeat state and payment availability.
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(navigationCartModeRepository,
        onesAddedToCartRepository, navigationCartAnalytics, navigationRouter, orderGoodsScreenRepository,
        navigationLogger, navigationOrderRepeatRepository, alcoholScheduleErrorRepository,
        navigationSupportMethodsAnalytics, bonusHistoryOpeningSourceRepository, arguments,
        dependencies.getNavigateSourceToCartRepository(), dependencies.getTogglesRepository(),
        dependencies.getOrderRepository(), dependencies.getPaymentAvailableRepository());

    // A new CheckOrderEditableCase is built inline from the order repository and logger, so the
    // editability check belongs to this middleware instance alone.
    CheckForStartOrderEditingMiddleware checkForStartOrderEditingMiddleware = new CheckForStartOrderEditingMiddleware(
        dependencies.getCartModeRepository(), dependencies.getLogger(),
        new CheckOrderEditableCase(dependencies.getOrderRepository(), dependencies.getLogger()),
        dependencies.getCartAnalytics(), dependencies.getCartCache());

    ListenEditAddressChangedMiddleware listenEditAddressChangedMiddleware =
        new ListenEditAddressChangedMiddleware(arguments, dependencies.getAddressChangeDataSource());

    BottomSheetTipsClickedMiddleware bottomSheetTipsClickedMiddleware = new BottomSheetTipsClickedMiddleware(
        dependencies.getCartAnalytics(), dependencies.getTipsAnalyticsRepository());

    WillBeSoonMiddleware willBeSoonMiddleware = new WillBeSoonMiddleware(dependencies.getWillBeSoonRepository(),
        dependencies.getOrderPickupTakeRepository(), dependencies.getCartAnalytics());

    LoadOnStartMiddleware loadOnStartMiddleware = new LoadOnStartMiddleware();

    // Generic support-methods loading, specialised for this screen by GetSupportMethodsAdapter.
    GetSupportMethodsMiddleware getSupportMethodsMiddleware = new GetSupportMethodsMiddleware<>(
        dependencies.getSupportMethodsDataSource(),
        new GetSupportMethodsAdapter());

    CloseSupportBottomSheetMiddleware closeSupportBottomSheetMiddleware = new CloseSupportBottomSheetMiddleware();

    SupportInDetailClickMiddleware supportInDetailClickMiddleware =
        new SupportInDetailClickMiddleware(dependencies.getSupportMethodsAnalytics());

    TipsUserXScreenRecordingMiddleware tipsUserXScreenRecordingMiddleware =
        new TipsUserXScreenRecordingMiddleware(dependencies.getUserXRecordingRepository());

    LoadQrCodeMiddleware loadQrCodeMiddleware =
        new LoadQrCodeMiddleware(dependencies.getFetcherQrCodeUrlRepository(), dependencies.getLogger());

    LoadTipsLayoutIdMiddleware loadTipsLayoutIdMiddleware =
        new LoadTipsLayoutIdMiddleware(dependencies.getTipsRepository());

    // Generic delivery-mode change from the receive-method package; the adapter supplies an effect
    // filter, three selectors reading delivery mode data, delivery type and delivery zone type
    // from order state, and a mapper to the order-edit navigation.
    ChangeDeliveryModeMiddleware changeDeliveryModeMiddleware = new ChangeDeliveryModeMiddleware<>(
        dependencies.getSavedAddressDataSource(), dependencies.getAddressesService(),
        new ChangeDeliveryTypeMiddlewareAdapter(new ChangeDeliveryTypeEffectFilter(),
            new OrderDeliveryModeDataSelector(),
            new OrderDeliveryTypeSelector(),
            new OpenOrderEditNavigationMapper(),
            new OrderDeliveryZoneTypeSelector()));

    HandleSuccessRateOrderMiddleware handleSuccessRateOrderMiddleware =
        new HandleSuccessRateOrderMiddleware(dependencies.getSuccessRateOrderRepository());

    TabBarElevationMiddleware tabBarElevationMiddleware =
        new TabBarElevationMiddleware(dependencies.getTabBarElevationManagementRepository());

    // The snackbar notificator and error formatter are built only for
    // OrderDetailsSnackbarMiddleware, created inline as the last set element.
    GlobalSnackbarNotificator snackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // The formatter is given the container's Context, so error texts are resolved through the
    // Android context passed in.
    CartErrorTextFormatter errorTextFormatter = new CartErrorTextFormatter(dependencies.getContext());

    // Every element must be assignable to Kotlin's Function2, so each middleware is a two-argument
    // function object. Kotlin's toSet keeps the order in which elements first appear and drops any
    // element equal to one already added. The set is raw-typed, which lets middlewares with
    // different generic parameters share one collection.
    Set middlewares = ArraysKt.toSet(new Function2[] {loadOrderMiddleware, loadNoProductActionMiddleware,
        loadAddressesMiddleware, onCommentToPickerClickedAnalyticsMiddleware, bottomSheetOverlayOpenMiddleware,
        onSummaryClickedAnalyticsMiddleware, sendOpenScreenAnalyticsMiddleware, orderDetailAnalyticsMiddleware,
        noProductClickedAnalyticsMiddleware, sendOrderEditMiddleware, repeatLastFailedEffectMiddleware,
        openOrderHideDialogMiddleware, handleReceiptsMiddleware, loadPaymentTypeMiddleware, hideOrderMiddleware,
        copyStatusIdToClipboardMiddleware, loadDeliveryIntervalMiddleware, repeatOrderMiddleware,
        openSendTipsScreenMiddleware, tipsScreenSuccessfullyClosedMiddleware, deliveryIntervalEffectsMiddleware,
        editAddressEffectsMiddleware, navigationMiddleware, checkForStartOrderEditingMiddleware,
        listenEditAddressChangedMiddleware, bottomSheetTipsClickedMiddleware, willBeSoonMiddleware,
        loadOnStartMiddleware, getSupportMethodsMiddleware, closeSupportBottomSheetMiddleware,
        supportInDetailClickMiddleware, tipsUserXScreenRecordingMiddleware, loadQrCodeMiddleware,
        loadTipsLayoutIdMiddleware, changeDeliveryModeMiddleware, handleSuccessRateOrderMiddleware,
        tabBarElevationMiddleware, new OrderDetailsSnackbarMiddleware(snackbarNotificator, errorTextFormatter)});

    // The returned OrderDetailsModel is usable as the OrderDetailsInteractor because get() is
    // declared to return that type. Toggles are read here, while the model is built. The doorbell
    // flag is computed once: a toggle value of DEFAULT gives false, and any other
    // ExpWithoutADoorbellType constant gives true. The pop-up flag, order id and delivery type are
    // copied from the same arguments the middlewares hold.
    return new OrderDetailsModel(middlewares, dependencies.getDispatchers(), dependencies.getLogger(),
        dependencies.getTogglesRepository().showQrCnc(), dependencies.getTogglesRepository().expIsVelrovio(),
        dependencies.getTogglesRepository().expEditingCnc(), dependencies.getTogglesRepository().newOrderRate(),
        dependencies.getTogglesRepository().newPurchaseRate(), dependencies.getBrandConfigProvider(),
        dependencies.getTogglesRepository().expWithoutADoorbell() != ExpWithoutADoorbellType.DEFAULT,
        sideEffectFlow, arguments.isShowPopUpAssembleIncomplete(),
        dependencies.getTogglesRepository().expEditPaymentType(), arguments.getOrderId(), arguments.getDeliveryType());
  }
}
