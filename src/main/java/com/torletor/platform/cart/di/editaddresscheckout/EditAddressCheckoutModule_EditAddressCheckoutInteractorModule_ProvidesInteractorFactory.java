/*
 * Builds the edit-address checkout model each time get() is called. It resolves sixteen providers
 * and takes further services from the shared CartDependencies. It wires them into ten middlewares
 * and hands those middlewares to a new EditAddressCheckoutModel. The arguments, the checkout state
 * repository and the side-effect flow are each fetched once per call and passed to several
 * middlewares and the model, so all parts of one model hold the same objects. This factory keeps
 * no instance between calls: each call builds new middlewares and a new model, though the
 * providers themselves may hand back shared objects.
 */
package com.torletor.platform.cart.di.editaddresscheckout;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.brand.api.kmp.Brand;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CommentCache;
import com.torletor.platform.cart.PickupMyselfSwitchRepository;
import com.torletor.platform.cart.PromocodeCache;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.OpenYandexPayMiddleware;
import com.torletor.platform.cart.android.PaymentBindingAddRepository;
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter;
import com.torletor.platform.cart.common.mvi.middleware.CleanCartCase;
import com.torletor.platform.cart.common.mvi.middleware.ClearCartAndOpenOrderStatusCase;
import com.torletor.platform.cart.common.mvi.middleware.LoadCartMiddleware;
import com.torletor.platform.cart.common.mvi.middleware.MakeCheckoutMiddleware;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;
import com.torletor.platform.cart.editaddress.EditAddressEditRepository;
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments;
import com.torletor.platform.cart.editaddresscheckout.EditAddressErrorTextFormatter;
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect;
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutModel;
import com.torletor.platform.cart.editaddresscheckout.mvi.middleware.ActionAddressMiddleware;
import com.torletor.platform.cart.editaddresscheckout.mvi.middleware.AddressCommentSelectedMiddleware;
import com.torletor.platform.cart.editaddresscheckout.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.cart.editaddresscheckout.mvi.middleware.CheckoutErrorMiddleware;
import com.torletor.platform.cart.editaddresscheckout.mvi.middleware.EditAddressSnackbarMiddleware;
import com.torletor.platform.cart.editaddresscheckout.mvi.middleware.LoadCartMiddlewareAdapter;
import com.torletor.platform.cart.editaddresscheckout.mvi.middleware.MakeCheckoutAdapter;
import com.torletor.platform.cart.editaddresscheckout.mvi.middleware.MappingExternalEffectsMiddleware;
import com.torletor.platform.cart.editaddresscheckout.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.cart.editaddresscheckout.mvi.middleware.OpenYandexPayAdapter;
import com.torletor.platform.cart.entity.payment.PaymentType;
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;
import com.torletor.platform.cart.repository.EditAddressErrorDataSource;
import com.torletor.platform.cart.repository.ForceCartCleanRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideSberbankPaymentsRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideYandexPaymentsRepositoryFactory;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.payments.repository.SberbankPaymentsRepository;
import com.torletor.platform.payments.repository.YandexPaymentsRepository;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.cart.di.WebPaymentTitleProvider;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.services.api.addresses.CachedAddressesExtKt;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Holds one provider per outside input; the constructor only stores them, and all construction
 * happens in get().
 */
public final class EditAddressCheckoutModule_EditAddressCheckoutInteractorModule_ProvidesInteractorFactory implements Factory {
  /**
   * Source of most services below; get() reads them straight from this object, often calling the
   * same getter several times for different consumers.
   */
  public final Provider<CartDependencies> dependenciesProvider;

  public final Provider<CartCheckoutRepository> checkoutRepositoryProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public final Provider<CheckoutStateRepository> checkoutStateRepositoryProvider;

  public final Provider<CheckoutEntryHandoffRepository> checkoutEntryHandoffRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<EditAddressErrorDataSource> editAddressErrorDataSourceProvider;

  public final Provider<EditAddressEditRepository> editAddressEditRepositoryProvider;

  public final Provider<ForceCartCleanRepository> forceCartCleanRepositoryProvider;

  public final Provider<Router> routerProvider;

  public final Provider<EditAddressCheckoutArguments> argumentsProvider;

  public final Provider<PaymentAvailableRepository> paymentAvailableRepositoryProvider;

  /**
   * The one flow instance fetched in get() goes to both MakeCheckoutMiddleware and the model, so
   * the two share the same flow object.
   */
  public final Provider<MutableSharedFlow<EditAddressCheckoutEffect.Checkout.SideEffect>> sideEffectsFlowProvider;

  public final Provider<SberbankPaymentsRepository> sberbankPaymentsRepositoryProvider;

  /**
   * Only the model receives this toggles repository; MakeCheckoutMiddleware is given the one from
   * CartDependencies instead.
   */
  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<YandexPaymentsRepository> yandexPaymentsRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so building this factory does no work on
   * their side.
   */
  public EditAddressCheckoutModule_EditAddressCheckoutInteractorModule_ProvidesInteractorFactory(
      EditAddressCheckoutModule.EditAddressCheckoutInteractorModule module,
      InstanceFactory dependenciesProvider,
      DaggerCartComponent$CartComponentImpl.GetCartCheckoutRepositoryProvider checkoutRepositoryProvider,
      DaggerCartComponent$CartComponentImpl.GetPaymentMethodsRepositoryProvider paymentMethodsRepositoryProvider,
      Provider checkoutStateRepositoryProvider,
      DaggerCartComponent$CartComponentImpl.GetCheckoutEntryHandoffRepositoryProvider checkoutEntryHandoffRepositoryProvider,
      DaggerCartComponent$CartComponentImpl.GetAddressesServiceProvider addressesServiceProvider,
      Provider editAddressErrorDataSourceProvider,
      DaggerCartComponent$CartComponentImpl.GetEditAddressEditRepositoryProvider editAddressEditRepositoryProvider,
      Provider forceCartCleanRepositoryProvider,
      DaggerCartComponent$CartComponentImpl.GetRouterProvider routerProvider, InstanceFactory argumentsProvider,
      PaymentsModule_ProvidePaymentAvailableRepositoryFactory paymentAvailableRepositoryProvider,
      Provider sideEffectsFlowProvider,
      PaymentsModule_ProvideSberbankPaymentsRepositoryFactory sberbankPaymentsRepositoryProvider,
      DaggerCartComponent$CartComponentImpl.GetTogglesRepositoryProvider togglesRepositoryProvider,
      PaymentsModule_ProvideYandexPaymentsRepositoryFactory yandexPaymentsRepositoryProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.checkoutStateRepositoryProvider = checkoutStateRepositoryProvider;
    this.checkoutEntryHandoffRepositoryProvider = checkoutEntryHandoffRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.editAddressErrorDataSourceProvider = editAddressErrorDataSourceProvider;
    this.editAddressEditRepositoryProvider = editAddressEditRepositoryProvider;
    this.forceCartCleanRepositoryProvider = forceCartCleanRepositoryProvider;
    this.routerProvider = routerProvider;
    this.argumentsProvider = argumentsProvider;
    this.paymentAvailableRepositoryProvider = paymentAvailableRepositoryProvider;
    this.sideEffectsFlowProvider = sideEffectsFlowProvider;
    this.sberbankPaymentsRepositoryProvider = sberbankPaymentsRepositoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.yandexPaymentsRepositoryProvider = yandexPaymentsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // All sixteen providers are resolved up front, before any middleware is constructed; if one of
    // them throws, nothing is built.
    CartDependencies dependencies = dependenciesProvider.get();
    CartCheckoutRepository checkoutRepository = checkoutRepositoryProvider.get();
    PaymentMethodsRepository paymentMethodsRepository = paymentMethodsRepositoryProvider.get();
    CheckoutStateRepository checkoutStateRepository = checkoutStateRepositoryProvider.get();
    CheckoutEntryHandoffRepository checkoutEntryHandoffRepository = checkoutEntryHandoffRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    EditAddressErrorDataSource editAddressErrorDataSource = editAddressErrorDataSourceProvider.get();
    EditAddressEditRepository editAddressEditRepository = editAddressEditRepositoryProvider.get();
    ForceCartCleanRepository forceCartCleanRepository = forceCartCleanRepositoryProvider.get();
    Router router = routerProvider.get();
    EditAddressCheckoutArguments arguments = argumentsProvider.get();
    PaymentAvailableRepository paymentAvailableRepository = paymentAvailableRepositoryProvider.get();
    MutableSharedFlow<EditAddressCheckoutEffect.Checkout.SideEffect> sideEffectsFlow = sideEffectsFlowProvider.get();
    SberbankPaymentsRepository sberbankPaymentsRepository = sberbankPaymentsRepositoryProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    YandexPaymentsRepository yandexPaymentsRepository = yandexPaymentsRepositoryProvider.get();

    // These four dependency values exist only to build ActionAddressMiddleware.
    ReceiveMethodAnalytics receiveMethodAnalytics = dependencies.getReceiveMethodAnalytics();
    AddressChangeDataSource addressChangeDataSource = dependencies.getAddressChangeDataSource();
    LentaLogger logger = dependencies.getLogger();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    // Shares arguments, checkoutStateRepository and editAddressEditRepository with other
    // middlewares created further down.
    ActionAddressMiddleware actionAddressMiddleware = new ActionAddressMiddleware(arguments, addressesService,
        checkoutStateRepository, receiveMethodAnalytics, editAddressEditRepository, addressChangeDataSource, logger,
        brandConfigProvider);
    // Needs only the edit repository, the same instance ActionAddressMiddleware holds.
    MappingExternalEffectsMiddleware mappingExternalEffectsMiddleware = new MappingExternalEffectsMiddleware(editAddressEditRepository);

    CartCache cartCache = dependencies.getCartCache();
    CartCleanedRepository cartCleanedRepository = dependencies.getCartCleanedRepository();
    // This CleanCartCase serves only the order-status case; MakeCheckoutMiddleware gets a separate
    // instance built further down.
    CleanCartCase cleanCartCase = new CleanCartCase(cartCache, cartCleanedRepository);
    // Router taken from the shared dependencies for the order-status case, while
    // NavigationMiddleware and CheckoutErrorMiddleware use the router from routerProvider.
    Router globalRouter = dependencies.getRouter();
    CartCache orderStatusCartCache = dependencies.getCartCache();
    AddressesService orderStatusAddressesService = dependencies.getAddressesService();
    ClearCartAndOpenOrderStatusCase clearCartAndOpenOrderStatusCase = new ClearCartAndOpenOrderStatusCase(cleanCartCase,
        forceCartCleanRepository, globalRouter, orderStatusCartCache, orderStatusAddressesService);
    DeliveryIntervalTextFormatter deliveryIntervalTextFormatter = dependencies.getDeliveryIntervalTextFormatter();
    AddressesService navigationAddressesService = dependencies.getAddressesService();
    // Gets the order-status case built just above, so navigation can clear the cart and open the
    // order status through it.
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(router, clearCartAndOpenOrderStatusCase,
        arguments, checkoutStateRepository, navigationAddressesService, deliveryIntervalTextFormatter);

    CartLookupRepository cartLookupRepository = dependencies.getCartLookupRepository();
    LentaLogger loadCartLogger = dependencies.getLogger();
    // LoadCartMiddleware is generic (created with a diamond) and reaches this screen's arguments
    // and checkout state only through this adapter.
    LoadCartMiddlewareAdapter loadCartMiddlewareAdapter = new LoadCartMiddlewareAdapter(loadCartLogger, arguments,
        checkoutStateRepository);
    AddressesService loadCartAddressesService = dependencies.getAddressesService();
    CartCache loadCartCache = dependencies.getCartCache();
    // Shares paymentAvailableRepository and checkoutRepository with MakeCheckoutMiddleware, and
    // checkoutStateRepository with nearly every other part of this model.
    LoadCartMiddleware loadCartMiddleware = new LoadCartMiddleware<>(cartLookupRepository, checkoutRepository,
        paymentAvailableRepository, paymentMethodsRepository, loadCartMiddlewareAdapter, loadCartAddressesService,
        loadCartCache, checkoutStateRepository);
    // Uses the router from routerProvider, not the global one from dependencies.
    CheckoutErrorMiddleware checkoutErrorMiddleware = new CheckoutErrorMiddleware(editAddressErrorDataSource, router);

    CartLookupRepository checkoutCartLookupRepository = dependencies.getCartLookupRepository();
    CommentCache commentCache = dependencies.getCommentCache();
    CartCache checkoutCartCache = dependencies.getCartCache();
    CartAnalytics cartAnalytics = dependencies.getCartAnalytics();
    LentaLogger checkoutLogger = dependencies.getLogger();
    CartAnalytics checkoutAdapterCartAnalytics = dependencies.getCartAnalytics();
    BrandConfigProvider checkoutAdapterBrandConfigProvider = dependencies.getBrandConfigProvider();
    // Adapter that hands MakeCheckoutMiddleware this screen's logger, checkout state, entry
    // handoff repository, analytics and brand config.
    MakeCheckoutAdapter makeCheckoutAdapter = new MakeCheckoutAdapter(checkoutLogger, checkoutStateRepository,
        checkoutEntryHandoffRepository, checkoutAdapterCartAnalytics, checkoutAdapterBrandConfigProvider);
    AddressesService checkoutAddressesService = dependencies.getAddressesService();
    PaymentBindingTaldavelRepository paymentBindingTaldavelRepository = dependencies.getPaymentBindingTaldavelRepository();
    PaymentBindingAddRepository paymentBindingAddRepository = dependencies.getPaymentBindingAddRepository();
    TogglesRepository checkoutTogglesRepository = dependencies.getTogglesRepository();
    CartCache checkoutCleanCartCache = dependencies.getCartCache();
    CartCleanedRepository checkoutCartCleanedRepository = dependencies.getCartCleanedRepository();
    // Second CleanCartCase, built from the same kind of inputs as the order-status one but a
    // distinct object.
    CleanCartCase checkoutCleanCartCase = new CleanCartCase(checkoutCleanCartCache, checkoutCartCleanedRepository);
    BrandConfigProvider checkoutBrandConfigProvider = dependencies.getBrandConfigProvider();
    PromocodeCache promocodeCache = dependencies.getPromocodeCache();
    PickupMyselfSwitchRepository pickupMyselfSwitchRepository = dependencies.getPickupMyselfSwitchRepository();
    // Takes the whole CartDependencies object rather than a single service.
    WebPaymentTitleProvider dependenciesLambda = new WebPaymentTitleProvider(dependencies);
    // Receives the same sideEffectsFlow as the model and the same yandexPaymentsRepository as
    // OpenYandexPayMiddleware, so checkout and Yandex Pay work against one repository instance.
    MakeCheckoutMiddleware makeCheckoutMiddleware = new MakeCheckoutMiddleware<>(checkoutCartLookupRepository,
        checkoutRepository, commentCache, checkoutStateRepository, checkoutCartCache, cartAnalytics,
        checkoutAddressesService, paymentAvailableRepository, dependenciesLambda, makeCheckoutAdapter, sideEffectsFlow,
        paymentBindingTaldavelRepository, paymentBindingAddRepository, sberbankPaymentsRepository,
        yandexPaymentsRepository, checkoutTogglesRepository, checkoutCleanCartCase, checkoutBrandConfigProvider,
        promocodeCache, pickupMyselfSwitchRepository);

    // The adapter has no inputs; the middleware itself comes from the shared android cart package
    // and this adapter ties it to this screen.
    OpenYandexPayAdapter openYandexPayAdapter = new OpenYandexPayAdapter();
    LentaLogger yandexPayLogger = dependencies.getLogger();
    OpenYandexPayMiddleware openYandexPayMiddleware = new OpenYandexPayMiddleware<>(yandexPaymentsRepository,
        openYandexPayAdapter, yandexPayLogger);
    CartAnalytics commentCartAnalytics = dependencies.getCartAnalytics();
    // Uses the screen arguments together with cart analytics.
    AddressCommentSelectedMiddleware addressCommentSelectedMiddleware = new AddressCommentSelectedMiddleware(arguments,
        commentCartAnalytics);
    ReceiveMethodAnalytics analyticsReceiveMethodAnalytics = dependencies.getReceiveMethodAnalytics();
    CartAnalytics analyticsCartAnalytics = dependencies.getCartAnalytics();
    AddressesService analyticsAddressesService = dependencies.getAddressesService();
    CartCache analyticsCartCache = dependencies.getCartCache();
    // The constructor takes the cart cache before the addresses service, the reverse of the order
    // in which they are fetched above.
    AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(analyticsReceiveMethodAnalytics,
        analyticsCartAnalytics, analyticsCartCache, analyticsAddressesService);
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // The formatter is created from the Context in dependencies; the snackbar middleware that uses
    // it is built inline in the set below.
    EditAddressErrorTextFormatter errorTextFormatter = new EditAddressErrorTextFormatter(dependencies.getContext());
    // Kotlin's toSet on an array keeps insertion order, so the ten middlewares iterate in the
    // order listed; each is stored as a two-argument function, the common shape they all share.
    Set middlewares = ArraysKt.toSet(new Function2[]{actionAddressMiddleware, mappingExternalEffectsMiddleware,
        navigationMiddleware, loadCartMiddleware, checkoutErrorMiddleware, makeCheckoutMiddleware,
        openYandexPayMiddleware, addressCommentSelectedMiddleware, analyticsMiddleware,
        new EditAddressSnackbarMiddleware(globalSnackbarNotificator, errorTextFormatter)});

    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger modelLogger = dependencies.getLogger();
    // The payment type is read once, at build time: with none stored, paymentTypeId is null;
    // otherwise it is that type's id, and later changes do not reach this value.
    PaymentType paymentType = checkoutStateRepository.getPaymentType();
    String paymentTypeId = paymentType != null ? paymentType.getPaymentTypeId() : null;
    // The delivery type is likewise a snapshot of the addresses state at construction time, taken
    // through an extension function on AddressesService.
    DeliveryType deliveryType = CachedAddressesExtKt.currentDeliveryType(dependencies.getAddressesService());
    BrandConfigProvider modelBrandConfigProvider = dependencies.getBrandConfigProvider();
    Brand brand = dependencies.getBrand();
    // The model gets the middleware set, the shared arguments and flow, the two values read just
    // above, and the provider-supplied toggles repository.
    return new EditAddressCheckoutModel(middlewares, dispatchers, modelLogger, arguments, sideEffectsFlow,
        paymentTypeId, deliveryType, togglesRepository, modelBrandConfigProvider, brand);
  }
}
