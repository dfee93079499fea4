/*
 * Builds a RepeatPaymentModel as a Dagger Factory. The constructor only stores providers, and get
 * resolves each of them once, then fills a fixed array of twenty-four middlewares slot by slot,
 * taking most other collaborators straight from CartDependencies. Most slots pair a middleware
 * class with an adapter that wraps small lambda or logic objects. Slot 10 is chosen at runtime: a
 * factory keyed by the active application type may supply it, and otherwise a default
 * PaymentBindingRemoveMiddleware is built. The array then becomes a set that goes into the model
 * together with the arguments, dispatchers, a logger, the sbpBannerRepository and the side-effect
 * flow.
 */
package com.torletor.platform.cart.di.repeatpayment;

import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.GetPaymentMethodsEffectLambda;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.GetPaymentMethodsStartEffectFlowLambda;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.GetPaymentMethodsStateLambda;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.HandleAddCardEffectLambda;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.HandleAddCardStateLambda;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.InitialAnalyticsEffectLambda;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.InitialAnalyticsStateLambda;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.ListenPaymentTypesEffectLambda;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.ListenPaymentTypesStateLambda;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.PaymentNavigationMiddlewareLogic;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.SelectPaymentTypeLambda;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.TaldaVelPaymentsResultLogic;
import com.torletor.platform.cart.android.payment.middleware.PaymentSbpPromoFlowTransform;
import com.torletor.platform.cart.di.WebPaymentTitleProvider;
import com.torletor.platform.cart.di.checkout.CheckoutModule;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.PaymentArguments;
import com.torletor.platform.cart.PaymentMode;
import com.torletor.platform.cart.PaymentStartScreen;
import com.torletor.platform.cart.PaymentStartScreenKt;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource;
import com.torletor.platform.cart.android.AddCardResultDataSource;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.OpenSPaySdkMiddleware;
import com.torletor.platform.cart.android.OpenSberbankMiddleware;
import com.torletor.platform.cart.android.OpenYandexPayMiddleware;
import com.torletor.platform.cart.android.PaymentBindingAddRepository;
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider;
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository;
import com.torletor.platform.cart.android.PaymentMethodResultDataSource;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.android.PaymentRepository;
import com.torletor.platform.cart.android.PaymentSbpPromoMiddleware;
import com.torletor.platform.cart.android.PaymentTypesDataSource;
import com.torletor.platform.cart.android.RepeatPaymentAnalyticsMiddleware;
import com.torletor.platform.cart.android.SbpBannerMiddleware;
import com.torletor.platform.cart.android.payment.PaymentEffect;
import com.torletor.platform.cart.android.payment.middleware.ApplyPaymentMethodMiddleware;
import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource;
import com.torletor.platform.cart.android.payment.middleware.GetPaymentMethodsMiddleware;
import com.torletor.platform.cart.android.payment.middleware.HandleAddCardResultMiddleware;
import com.torletor.platform.cart.android.payment.middleware.InitialAnalyticsMiddleware;
import com.torletor.platform.cart.android.payment.middleware.ListenPaymentTypesMiddleware;
import com.torletor.platform.cart.android.payment.middleware.NavigationMiddleware;
import com.torletor.platform.cart.android.payment.middleware.NewPaymentBottomSheetAnalyticsMiddleware;
import com.torletor.platform.cart.android.payment.middleware.NewPaymentTypePressedAnalyticsMiddleware;
import com.torletor.platform.cart.android.payment.middleware.OpenSPaySdkAdapter;
import com.torletor.platform.cart.android.payment.middleware.OpenSberbankAdapter;
import com.torletor.platform.cart.android.payment.middleware.OpenYandexPayAdapter;
import com.torletor.platform.cart.android.payment.middleware.PayWithoutBindingMiddleware;
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingMiddleware;
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingRemoveMiddleware;
import com.torletor.platform.cart.android.payment.middleware.PaymentSbpPromoMiddlewareAdapter;
import com.torletor.platform.cart.android.payment.middleware.PaymentSnackbarMiddleware;
import com.torletor.platform.cart.android.payment.middleware.PaymentsReturnLinkMiddleware;
import com.torletor.platform.cart.android.payment.middleware.TaldaVelPaymentsResultMiddleware;
import com.torletor.platform.cart.android.payment.middleware.SelectPaymentMethodAnalyticsMiddleware;
import com.torletor.platform.cart.android.payment.middleware.WrongPaymentTypeMiddleware;
import com.torletor.platform.cart.android.payment.middleware.YandexPayPaymentsResultMiddleware;
import com.torletor.platform.cart.datasrouce.SbpBannerRepository;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;
import com.torletor.platform.cart.repeatpayment.mvi.RepeatPaymentModel;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.ApplyPaymentMethodMiddlewareAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.GetPaymentMethodsMiddlewareAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.HandleAddCardResultMiddlewareAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.InitialAnalyticsMiddlewareAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.ListenPaymentTypesMiddlewareAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.NewCardPressedAnalyticsMiddlewareAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.NewPaymentBottomSheetAnalyticsMiddlewareAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.OnLifecycleChangeMiddleware;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.PayWithoutBindingMiddlewareAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.PaymentBindingMiddlewareAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.PaymentBindingRemoveMiddlewareAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.PaymentNavigationMiddlewareAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.TaldaVelPaymentsResultAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.SelectPaymentMethodMiddlewareAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.WrongPaymentTypeMiddlewareAdapter;
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.YandexPayPaymentsResultAdapter;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideSberbankPaymentsRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideYandexPaymentsRepositoryFactory;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.payments.repository.SberbankPaymentsRepository;
import com.torletor.platform.payments.repository.YandexPaymentsRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Each call to get resolves its providers again and returns a new RepeatPaymentModel with new
 * middleware objects, so no model or middleware is reused between calls in this class.
 */
public final class RepeatPaymentModule_RepeatPaymentInteractorModule_ProvidesInteractorFactory implements Factory<RepeatPaymentModel> {
  /**
   * Used in one place only, to obtain the brand-specific factory for slot 10 through
   * providesInteractor.
   */
  public final RepeatPaymentModule.RepeatPaymentInteractorModule module;

  /**
   * Filled from an InstanceFactory in the constructor. The PaymentArguments it yields are passed
   * to most middlewares and to the model itself.
   */
  public final Provider<PaymentArguments> argumentsProvider;

  public final Provider<CartDependencies> dependenciesProvider;

  public final Provider<PaymentRepository> paymentRepositoryProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public final Provider<PaymentMethodResultDataSource> paymentMethodResultDataSourceProvider;

  public final Provider<AddCardResultDataSource> addCardResultDataSourceProvider;

  public final Provider<PaymentAvailableRepository> paymentAvailableRepositoryProvider;

  public final Provider<SberbankPaymentsRepository> sberbankPaymentsRepositoryProvider;

  public final Provider<YandexPaymentsRepository> yandexPaymentsRepositoryProvider;

  public final Provider<CartErrorTextFormatter> errorTextFormatterProvider;

  /**
   * One flow instance per get call is handed to both the PaymentBindingMiddlewareAdapter in slot 3
   * and the RepeatPaymentModel, so side effects emitted by the adapter reach the model through it.
   */
  public final Provider<MutableSharedFlow<PaymentEffect.SideEffect>> sideEffectsFlowProvider;

  public final Provider<SbpBannerRepository> sbpBannerRepositoryProvider;

  /**
   * Parameters arrive as concrete provider and factory classes, but they are stored as plain
   * Provider references. Nothing is resolved here; all lookups wait until get runs.
   */
  public RepeatPaymentModule_RepeatPaymentInteractorModule_ProvidesInteractorFactory(
      RepeatPaymentModule.RepeatPaymentInteractorModule module,
      InstanceFactory<PaymentArguments> argumentsProvider,
      InstanceFactory<CartDependencies> dependenciesProvider,
      DaggerCartComponent$CartComponentImpl.GetPaymentRepositoryProvider paymentRepositoryProvider,
      DaggerCartComponent$CartComponentImpl.GetPaymentMethodsRepositoryProvider paymentMethodsRepositoryProvider,
      DaggerCartComponent$CartComponentImpl.GetPaymentMethodResultDataSourceProvider paymentMethodResultDataSourceProvider,
      DaggerCartComponent$CartComponentImpl.GetAddCardResultDataSourceProvider addCardResultDataSourceProvider,
      PaymentsModule_ProvidePaymentAvailableRepositoryFactory paymentAvailableRepositoryProvider,
      PaymentsModule_ProvideSberbankPaymentsRepositoryFactory sberbankPaymentsRepositoryProvider,
      PaymentsModule_ProvideYandexPaymentsRepositoryFactory yandexPaymentsRepositoryProvider,
      Provider<CartErrorTextFormatter> errorTextFormatterProvider,
      Provider<MutableSharedFlow<PaymentEffect.SideEffect>> sideEffectsFlowProvider,
      DaggerCartComponent$CartComponentImpl.GetSbpBannerRepositoryProvider sbpBannerRepositoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.paymentMethodResultDataSourceProvider = paymentMethodResultDataSourceProvider;
    this.addCardResultDataSourceProvider = addCardResultDataSourceProvider;
    this.paymentAvailableRepositoryProvider = paymentAvailableRepositoryProvider;
    this.sberbankPaymentsRepositoryProvider = sberbankPaymentsRepositoryProvider;
    this.yandexPaymentsRepositoryProvider = yandexPaymentsRepositoryProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.sideEffectsFlowProvider = sideEffectsFlowProvider;
    this.sbpBannerRepositoryProvider = sbpBannerRepositoryProvider;
  }

  /**
   * Resolves every stored provider exactly once, so each of those twelve values is shared by all
   * middlewares built in this call. For example, paymentAvailableRepository goes to slots 0, 4, 5,
   * 10 and 12, and paymentRepository goes to slots 1, 5 and 12. Values fetched from dependencies
   * are instead fetched again at each use.
   */
  @Override
  public RepeatPaymentModel get() {
    PaymentArguments arguments = argumentsProvider.get();
    CartDependencies dependencies = dependenciesProvider.get();
    PaymentRepository paymentRepository = paymentRepositoryProvider.get();
    PaymentMethodsRepository paymentMethodsRepository = paymentMethodsRepositoryProvider.get();
    PaymentMethodResultDataSource paymentMethodResultDataSource = paymentMethodResultDataSourceProvider.get();
    AddCardResultDataSource addCardResultDataSource = addCardResultDataSourceProvider.get();
    PaymentAvailableRepository paymentAvailableRepository = paymentAvailableRepositoryProvider.get();
    SberbankPaymentsRepository sberbankPaymentsRepository = sberbankPaymentsRepositoryProvider.get();
    YandexPaymentsRepository yandexPaymentsRepository = yandexPaymentsRepositoryProvider.get();
    CartErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    MutableSharedFlow<PaymentEffect.SideEffect> sideEffectsFlow = sideEffectsFlowProvider.get();
    SbpBannerRepository sbpBannerRepository = sbpBannerRepositoryProvider.get();
    // Raw Function2 array with indices 0 to 23, and each index is assigned exactly once below.
    // Adding a middleware means growing this size and giving it a free index. An index left
    // unassigned stays null and would be carried into the set.
    Function2[] middlewares = new Function2[24];

    PaymentTypesDataSource paymentTypesDataSource = dependencies.getPaymentTypesDataSource();
    AddressesService addressesService = dependencies.getAddressesService();
    // The adapter for slot 0 receives two Function1 lambda objects, in this order, and the
    // middleware takes the data source, addresses service, arguments and availability repository
    // alongside it.
    Function1 listenPaymentTypesFirstLambda = new ListenPaymentTypesStateLambda();
    Function1 listenPaymentTypesSecondLambda = new ListenPaymentTypesEffectLambda();
    ListenPaymentTypesMiddlewareAdapter listenPaymentTypesAdapter = new ListenPaymentTypesMiddlewareAdapter(
        listenPaymentTypesFirstLambda, listenPaymentTypesSecondLambda);
    middlewares[0] = new ListenPaymentTypesMiddleware<>(paymentTypesDataSource, addressesService, arguments,
        paymentAvailableRepository, listenPaymentTypesAdapter);

    // Slot 1 fetches its own checkout repository, data source, logger, cache, addresses service
    // and analytics from dependencies. The injected paymentRepository and
    // paymentMethodResultDataSource are passed in next to them.
    CartCheckoutRepository applyCartCheckoutRepository = dependencies.getCartCheckoutRepository();
    PaymentTypesDataSource applyPaymentTypesDataSource = dependencies.getPaymentTypesDataSource();
    LentaLogger applyLogger = dependencies.getLogger();
    CartCache applyCartCache = dependencies.getCartCache();
    AddressesService applyAddressesService = dependencies.getAddressesService();
    CartAnalytics applyCartAnalytics = dependencies.getCartAnalytics();
    // The adapter, not the middleware, receives the analytics object here, together with the
    // shared arguments.
    ApplyPaymentMethodMiddlewareAdapter applyPaymentMethodAdapter = new ApplyPaymentMethodMiddlewareAdapter(arguments,
        applyCartAnalytics);
    GlobalSnackbarNotificator applySnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    middlewares[1] = new ApplyPaymentMethodMiddleware<>(arguments, applyCartCheckoutRepository,
        applyPaymentTypesDataSource, paymentRepository, paymentMethodResultDataSource, applyLogger, applyCartCache,
        applyAddressesService, applySnackbarNotificator, applyPaymentMethodAdapter);

    Router router = dependencies.getRouter();
    BrandConfigProvider navigationBrandConfigProvider = dependencies.getBrandConfigProvider();
    // The navigation adapter holds a single PaymentNavigationMiddlewareLogic object. The
    // middleware gets the router, a brand config provider and an analytics source derived from the
    // start screen.
    PaymentNavigationMiddlewareLogic navigationLambda = new PaymentNavigationMiddlewareLogic();
    PaymentNavigationMiddlewareAdapter navigationAdapter = new PaymentNavigationMiddlewareAdapter(navigationLambda);
    // The start screen is read once and reused. It decides the analytics source for navigation,
    // TaldaVel and Yandex Pay, and it feeds the fromCheckout flag.
    PaymentStartScreen startScreen = arguments.getStartScreen();
    PaymentMethodAnalyticsSource navigationAnalyticsSource = PaymentStartScreenKt.toPaymentMethodAnalyticsSource(startScreen);
    middlewares[2] = new NavigationMiddleware<>(router, navigationBrandConfigProvider, navigationAnalyticsSource,
        navigationAdapter);

    dependencies.getApplicationType();
    // Slot 3 gets its own BrandConfigProvider from dependencies, separate from the one fetched for
    // slot 2.
    BrandConfigProvider bindingBrandConfigProvider = dependencies.getBrandConfigProvider();
    PaymentBindingTaldavelRepository paymentBindingTaldavelRepository = dependencies.getPaymentBindingTaldavelRepository();
    PaymentBindingAddRepository paymentBindingAddRepository = dependencies.getPaymentBindingAddRepository();
    PaymentBindingErrorMessageProvider paymentBindingErrorMessageProvider = dependencies.getPaymentBindingErrorMessageProvider();
    // The card title provider defined in CheckoutModule is reused here. It is built from the same
    // dependencies object and passed to the middleware as its lambda argument.
    CheckoutModule.CheckoutInteractorModule.NewCardTitleProvider bindingLambda =
        new CheckoutModule.CheckoutInteractorModule.NewCardTitleProvider(dependencies);
    CartAnalytics bindingCartAnalytics = dependencies.getCartAnalytics();
    LentaLogger bindingLogger = dependencies.getLogger();
    AddressesService bindingAddressesService = dependencies.getAddressesService();
    CartCache bindingCartCache = dependencies.getCartCache();
    // The binding adapter fetches cache, addresses service and logger through its own getter
    // calls, apart from those given to the middleware. It is also the only slot that receives the
    // shared sideEffectsFlow.
    CartCache bindingAdapterCartCache = dependencies.getCartCache();
    AddressesService bindingAdapterAddressesService = dependencies.getAddressesService();
    LentaLogger bindingAdapterLogger = dependencies.getLogger();
    PaymentBindingMiddlewareAdapter paymentBindingAdapter = new PaymentBindingMiddlewareAdapter(bindingAdapterLogger,
        sideEffectsFlow, bindingAdapterCartCache, bindingAdapterAddressesService);
    // Marks this binding middleware as running in the REPEAT_PAYMENT context, which is passed as
    // the sixth constructor argument.
    PaymentBindingMiddleware.Source bindingSource = PaymentBindingMiddleware.Source.REPEAT_PAYMENT;
    middlewares[3] = new PaymentBindingMiddleware<>(arguments, bindingBrandConfigProvider,
        paymentBindingTaldavelRepository, paymentBindingAddRepository, paymentBindingErrorMessageProvider,
        bindingSource, bindingLambda, errorTextFormatter, bindingCartAnalytics, bindingLogger,
        bindingAddressesService, bindingCartCache, paymentBindingAdapter);

    // Slot 4 handles results from the injected addCardResultDataSource. It takes its
    // PaymentMethodsRepository from dependencies, not from the injected
    // paymentMethodsRepositoryProvider used by slots 5 and 10.
    GlobalSnackbarNotificator addCardSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    Function1 addCardFirstLambda = new HandleAddCardStateLambda();
    Function1 addCardSecondLambda = new HandleAddCardEffectLambda();
    // Read once and handed unchanged to the add-card adapter along with the derived fromCheckout
    // flag.
    boolean fromDeeplink = arguments.getFromDeeplink();
    // Payment screen was opened from checkout or for editing an existing order's payment
    boolean fromCheckout = startScreen == PaymentStartScreen.CHECKOUT_STEP_3 || startScreen == PaymentStartScreen.CHECKOUT
        || arguments.getMode() instanceof PaymentMode.EditPaymentOrder;
    // With startScreen CHECKOUT or CHECKOUT_STEP_3, fromCheckout is true. Any other screen also
    // gives true when the mode is a PaymentMode.EditPaymentOrder, and false otherwise. Card
    // additions here are always tagged NEW_CARD.
    CardAdditionSource cardAdditionSource = CardAdditionSource.NEW_CARD;
    HandleAddCardResultMiddlewareAdapter handleAddCardResultAdapter = new HandleAddCardResultMiddlewareAdapter(
        addCardFirstLambda, addCardSecondLambda, fromDeeplink, fromCheckout, cardAdditionSource);
    CartCheckoutRepository addCardCartCheckoutRepository = dependencies.getCartCheckoutRepository();
    PaymentMethodsRepository addCardPaymentMethodsRepository = dependencies.getPaymentMethodsRepository();
    middlewares[4] = new HandleAddCardResultMiddleware<>(addCardResultDataSource, addCardSnackbarNotificator,
        addCardCartCheckoutRepository, paymentAvailableRepository, addCardPaymentMethodsRepository,
        handleAddCardResultAdapter);

    LentaLogger getMethodsLogger = dependencies.getLogger();
    CartCheckoutRepository getMethodsCartCheckoutRepository = dependencies.getCartCheckoutRepository();
    AddressesService getMethodsAddressesService = dependencies.getAddressesService();
    // The payment-methods adapter takes three Function1 lambdas and a Function3, and the
    // constructor fixes their order. Swapping two Function1 arguments would still compile but
    // would feed each lambda to the wrong role.
    Function1 getMethodsFirstLambda = new GetPaymentMethodsStartEffectFlowLambda();
    Function1 getMethodsSecondLambda = new GetPaymentMethodsStateLambda();
    Function1 getMethodsThirdLambda = new GetPaymentMethodsEffectLambda();
    Function3 getMethodsFourthLambda = new SelectPaymentTypeLambda();
    GetPaymentMethodsMiddlewareAdapter getPaymentMethodsAdapter = new GetPaymentMethodsMiddlewareAdapter(
        getMethodsFirstLambda, getMethodsSecondLambda, getMethodsThirdLambda, getMethodsFourthLambda);
    CartCache getMethodsCartCache = dependencies.getCartCache();
    CartAnalytics getMethodsCartAnalytics = dependencies.getCartAnalytics();
    // Slot 5 combines the injected paymentAvailableRepository, paymentMethodsRepository and
    // paymentRepository with a checkout repository, logger, addresses service, cache and analytics
    // fetched from dependencies.
    middlewares[5] = new GetPaymentMethodsMiddleware<>(paymentAvailableRepository, paymentMethodsRepository,
        getMethodsCartCheckoutRepository, getMethodsLogger, getMethodsAddressesService, arguments,
        paymentRepository, getMethodsCartCache, getMethodsCartAnalytics, getPaymentMethodsAdapter);

    // Slot 6 needs only the arguments, an analytics object and an adapter over two Function1
    // lambdas.
    CartAnalytics initialCartAnalytics = dependencies.getCartAnalytics();
    Function1 initialFirstLambda = new InitialAnalyticsEffectLambda();
    Function1 initialSecondLambda = new InitialAnalyticsStateLambda();
    InitialAnalyticsMiddlewareAdapter initialAnalyticsAdapter = new InitialAnalyticsMiddlewareAdapter(
        initialFirstLambda, initialSecondLambda);
    middlewares[6] = new InitialAnalyticsMiddleware<>(arguments, initialCartAnalytics, initialAnalyticsAdapter);

    // Slots 7, 8 and 9 are analytics middlewares. Each receives the arguments and its own
    // CartAnalytics fetched from dependencies, plus an adapter built with no arguments.
    CartAnalytics selectCartAnalytics = dependencies.getCartAnalytics();
    CartCache selectCartCache = dependencies.getCartCache();
    SelectPaymentMethodMiddlewareAdapter selectPaymentMethodAdapter = new SelectPaymentMethodMiddlewareAdapter();
    middlewares[7] = new SelectPaymentMethodAnalyticsMiddleware<>(arguments, selectCartAnalytics, selectCartCache,
        selectPaymentMethodAdapter);

    CartAnalytics newCardCartAnalytics = dependencies.getCartAnalytics();
    CartCache newCardCartCache = dependencies.getCartCache();
    AddressesService newCardAddressesService = dependencies.getAddressesService();
    NewCardPressedAnalyticsMiddlewareAdapter newCardPressedAdapter = new NewCardPressedAnalyticsMiddlewareAdapter();
    middlewares[8] = new NewPaymentTypePressedAnalyticsMiddleware<>(arguments, newCardCartAnalytics,
        newCardCartCache, newCardAddressesService, newCardPressedAdapter);

    CartAnalytics bottomSheetCartAnalytics = dependencies.getCartAnalytics();
    NewPaymentBottomSheetAnalyticsMiddlewareAdapter bottomSheetAdapter = new NewPaymentBottomSheetAnalyticsMiddlewareAdapter();
    middlewares[9] = new NewPaymentBottomSheetAnalyticsMiddleware<>(arguments, bottomSheetCartAnalytics,
        bottomSheetAdapter);

    // Brand-specific binding removal middleware, with the default one as fallback
    Function0 monetkaBindingRemoveFactory = module.providesInteractor(
        dependencies, paymentAvailableRepository, paymentMethodsRepository, arguments);
    // A single-entry map: only ApplicationType.MONETKA has a factory. providesInteractor runs for
    // every brand, but the Function0 it returns is invoked only when MONETKA is active.
    Map<ApplicationType, Function0> bindingRemoveFactories = Collections.singletonMap(ApplicationType.MONETKA,
        monetkaBindingRemoveFactory);
    // A fresh BrandConfigProvider is fetched to read the active type. When that type is absent
    // from the map, including when it is null, get returns null and the default branch runs.
    ApplicationType activeApplicationType = dependencies.getBrandConfigProvider().getActiveApplicationType();
    Function0 bindingRemoveFactory = bindingRemoveFactories.get(activeApplicationType);
    Object bindingRemoveMiddleware;
    // The default middleware is built when no factory matches, or when the matched factory returns
    // null. For example, with MONETKA active and a non-null result, that result fills slot 10. Any
    // other type gives a null factory, and the second condition is skipped by short-circuit.
    if (bindingRemoveFactory == null || (bindingRemoveMiddleware = bindingRemoveFactory.invoke()) == null) {
      CartCheckoutRepository removeCartCheckoutRepository = dependencies.getCartCheckoutRepository();
      LentaLogger removeLogger = dependencies.getLogger();
      CartAnalytics removeCartAnalytics = dependencies.getCartAnalytics();
      CartCache removeCartCache = dependencies.getCartCache();
      CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
      AddressesService removeAddressesService = dependencies.getAddressesService();
      PaymentBindingRemoveMiddlewareAdapter bindingRemoveAdapter = new PaymentBindingRemoveMiddlewareAdapter();
      // The default removal middleware uses the injected paymentAvailableRepository and
      // paymentMethodsRepository plus a CachedUserRepository. Among the middlewares built in this
      // method, only this one takes a CachedUserRepository.
      bindingRemoveMiddleware = new PaymentBindingRemoveMiddleware<>(removeCartCheckoutRepository,
          paymentAvailableRepository, paymentMethodsRepository, removeLogger, removeCartAnalytics, arguments,
          removeCartCache, cachedUserRepository, removeAddressesService, bindingRemoveAdapter);
    }
    ((Object[]) middlewares)[10] = bindingRemoveMiddleware;

    WrongPaymentTypeMiddlewareAdapter wrongPaymentTypeAdapter = new WrongPaymentTypeMiddlewareAdapter();
    // Slot 11 takes nothing but an adapter built with no arguments.
    middlewares[11] = new WrongPaymentTypeMiddleware<>(wrongPaymentTypeAdapter);

    OrderRepository orderRepository = dependencies.getOrderRepository();
    CartAnalytics payWithoutBindingCartAnalytics = dependencies.getCartAnalytics();
    LentaLogger payWithoutBindingLogger = dependencies.getLogger();
    PayWithoutBindingMiddlewareAdapter payWithoutBindingAdapter = new PayWithoutBindingMiddlewareAdapter();
    // The web payment title provider is built from the same dependencies object and passed as the
    // lambda argument, next to the order, availability and payment repositories.
    WebPaymentTitleProvider payWithoutBindingLambda = new WebPaymentTitleProvider(dependencies);
    middlewares[12] = new PayWithoutBindingMiddleware<>(arguments, orderRepository, paymentAvailableRepository,
        paymentRepository, payWithoutBindingLambda, payWithoutBindingCartAnalytics, payWithoutBindingLogger,
        payWithoutBindingAdapter);

    // TaldaVel and Yandex Pay results each get their own analytics source, error message provider
    // and logger. Both draw on the same startScreen and the same dependencies.
    CartAnalytics taldaVelCartAnalytics = dependencies.getCartAnalytics();
    // toPaymentMethodAnalyticsSource is called separately for each consumer, in slots 2, 13 and
    // 14, always on the same startScreen.
    PaymentMethodAnalyticsSource taldaVelAnalyticsSource = PaymentStartScreenKt.toPaymentMethodAnalyticsSource(startScreen);
    PaymentBindingErrorMessageProvider taldaVelErrorMessageProvider = dependencies.getPaymentBindingErrorMessageProvider();
    // The logger reaches this middleware only through the logic object wrapped by its adapter. The
    // middleware itself receives the repository, analytics, analytics source and error message
    // provider.
    TaldaVelPaymentsResultLogic taldaVelLogLambda = new TaldaVelPaymentsResultLogic(dependencies.getLogger());
    TaldaVelPaymentsResultAdapter taldaVelResultAdapter = new TaldaVelPaymentsResultAdapter(taldaVelLogLambda);
    // TaldaVel results, the SPay SDK launch in slot 16 and the Sberbank launch in slot 18 all share
    // one sberbankPaymentsRepository instance from this call.
    middlewares[13] = new TaldaVelPaymentsResultMiddleware<>(sberbankPaymentsRepository, taldaVelCartAnalytics,
        taldaVelAnalyticsSource, taldaVelErrorMessageProvider, taldaVelResultAdapter);

    CartAnalytics yandexPayCartAnalytics = dependencies.getCartAnalytics();
    PaymentMethodAnalyticsSource yandexPayAnalyticsSource = PaymentStartScreenKt.toPaymentMethodAnalyticsSource(startScreen);
    PaymentBindingErrorMessageProvider yandexPayErrorMessageProvider = dependencies.getPaymentBindingErrorMessageProvider();
    LentaLogger yandexPayLogger = dependencies.getLogger();
    // The Yandex Pay result adapter receives the logger directly, with no separate logic object.
    YandexPayPaymentsResultAdapter yandexPayResultAdapter = new YandexPayPaymentsResultAdapter(yandexPayLogger);
    middlewares[14] = new YandexPayPaymentsResultMiddleware<>(yandexPaymentsRepository, yandexPayCartAnalytics,
        yandexPayAnalyticsSource, yandexPayErrorMessageProvider, yandexPayResultAdapter);

    // Slot 15 is built from a checkout repository alone, with no adapter.
    middlewares[15] = new PaymentsReturnLinkMiddleware(dependencies.getCartCheckoutRepository());

    OpenSPaySdkAdapter openSPaySdkAdapter = new OpenSPaySdkAdapter();
    LentaLogger openSPaySdkLogger = dependencies.getLogger();
    // Launch middlewares for the SDK, Yandex Pay and Sberbank each pair a repository with a
    // no-argument adapter. Only the SDK launch also receives a logger.
    middlewares[16] = new OpenSPaySdkMiddleware<>(sberbankPaymentsRepository, openSPaySdkAdapter, openSPaySdkLogger);

    OpenYandexPayAdapter openYandexPayAdapter = new OpenYandexPayAdapter();
    LentaLogger openYandexPayLogger = dependencies.getLogger();
    middlewares[17] = new OpenYandexPayMiddleware<>(yandexPaymentsRepository, openYandexPayAdapter,
        openYandexPayLogger);

    OpenSberbankAdapter openSberbankAdapter = new OpenSberbankAdapter();
    middlewares[18] = new OpenSberbankMiddleware<>(sberbankPaymentsRepository, openSberbankAdapter);

    // Slot 19 needs no constructor arguments.
    middlewares[19] = new OnLifecycleChangeMiddleware();

    // The SBP promo middleware receives only an adapter wrapping a PaymentSbpPromoFlowTransform.
    PaymentSbpPromoFlowTransform sbpPromoLambda = new PaymentSbpPromoFlowTransform();
    PaymentSbpPromoMiddlewareAdapter sbpPromoAdapter = new PaymentSbpPromoMiddlewareAdapter(sbpPromoLambda);
    middlewares[20] = new PaymentSbpPromoMiddleware<>(sbpPromoAdapter);

    CartAnalytics repeatCartAnalytics = dependencies.getCartAnalytics();
    AddressesService repeatAddressesService = dependencies.getAddressesService();
    CartCache repeatCartCache = dependencies.getCartCache();
    // Slot 21 gets analytics, addresses service and cache from dependencies, plus the shared
    // arguments.
    middlewares[21] = new RepeatPaymentAnalyticsMiddleware(repeatCartAnalytics, repeatAddressesService,
        repeatCartCache, arguments);

    // The same sbpBannerRepository instance is passed to the RepeatPaymentModel below, so the
    // banner middleware and the model work on one object.
    middlewares[22] = new SbpBannerMiddleware(sbpBannerRepository);

    GlobalSnackbarNotificator paymentSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // The errorTextFormatter resolved once above is shared with slot 3.
    middlewares[23] = new PaymentSnackbarMiddleware<>(paymentSnackbarNotificator, errorTextFormatter);

    // Kotlin's toSet copies the array into an insertion-ordered LinkedHashSet, so iteration
    // follows slot order 0 to 23. Elements equal under equals are collapsed into one.
    Set middlewareSet = ArraysKt.toSet(middlewares);
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger modelLogger = dependencies.getLogger();
    // The model receives the middleware set, dispatchers, a logger, the arguments, the banner
    // repository and the side-effect flow. Both of the last two are the same instances handed to
    // middlewares above.
    return new RepeatPaymentModel(middlewareSet, dispatchers, modelLogger, arguments, sbpBannerRepository,
        sideEffectsFlow);
  }
}
