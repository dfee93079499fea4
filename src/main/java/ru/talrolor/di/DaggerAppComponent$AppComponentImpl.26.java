package ru.talrolor.di;

import lansatec.subscriptions.buysubscription.BuySubscriptionAnalytics;
import lansatec.subscriptions.mysubscriptions.MySubscriptionsAnalytics;
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsAnalytics;
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementAnalytics;
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodAnalytics;
import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics;
import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoAnalytics;
import android.content.Context;
import com.lansatec.clubs.repository.TabBarFadeManagementRepository;
import com.lansatec.personalpromo.di.PersonalPromoModule_ProvidesIntoMapFactory;
import com.lansatec.personalpromo.di.PersonalPromoModule_ProvidesPersonalPromoApiFactory;
import com.lansatec.personalpromo.di.PersonalPromoModule_ProvidesPersonalPromoDependenciesFactory;
import com.lansatec.personalpromo.repository.PersonalPromoDetailsOnboardRepository;
import com.lansatec.subscriptions.di.SubscriptionsModule_ProvidesIntoMapFactory;
import com.lansatec.subscriptions.di.SubscriptionsModule_ProvidesModuleDependenciesFactory;
import com.lansatec.subscriptions.di.SubscriptionsModule_ProvidesMyModuleApiFactory;
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics;
import com.lansatec.subscriptions.entry.SubscriptionEntrySubscriptionsCache;
import com.lansatec.subscriptions.repository.SubscriptionsRepository;
import com.torletor.kmp.children.ChildrenFactory;
import com.torletor.kmp.children.repository.ChildrenRepository;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider;
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;
import com.torletor.platform.children.di.ChildrenDependencies;
import com.torletor.platform.children.di.ChildrenModule_ProvideChildrenApiFactory;
import com.torletor.platform.children.di.ChildrenModule_ProvideChildrenApiIntoMapFactory;
import com.torletor.platform.children.di.ChildrenModule_ProvideChildrenDependenciesFactory;
import com.torletor.platform.children.repository.CachedChildrenRepository;
import com.torletor.platform.coupons.allcoupons.analytics.AllCouponsAnalytics;
import com.torletor.platform.coupons.data.CouponsDataModule_ProvideReceiptCouponActivationRepositoryFactory;
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics;
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository;
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.forgottenitems.ForgottenItemsAnalytics;
import com.torletor.platform.forgottenitems.ForgottenItemsRepository;
import com.torletor.platform.forgottenitems.ForgottenItemsSessionRepository;
import com.torletor.platform.forgottenitems.di.ForgottenItemsDependencies;
import com.torletor.platform.forgottenitems.di.ForgottenItemsModule;
import com.torletor.platform.forgottenitems.di.ForgottenItemsModule_ProvidesForgottenItemsApiFactory;
import com.torletor.platform.forgottenitems.di.ForgottenItemsModule_ProvidesForgottenItemsDependenciesFactory;
import com.torletor.platform.forgottenitems.di.ForgottenItemsModule_ProvidesIntoMapFactory;
import com.torletor.platform.forgottenitems.di.ForgottenItemsRepositoryModule;
import com.torletor.platform.forgottenitems.di.ForgottenItemsRepositoryModule_ProvideForgottenItemsRepositoryFactory;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.lentapay.AccountsListRepository;
import com.torletor.platform.lentapay.LentaPayRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderdetails.di.OrderDetailsModule_ProvidesOrderDetailsApiFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideSberbankPaymentsRepositoryFactory;
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import app.intent.BankDictionaryJson;
import io.sentry.util.SampleRateUtils;
import ru.talrolor.ui.coupons.di.CouponsAnalyticsModule_ProvideAllCouponsAnalyticsFactory;
import ru.talrolor.ui.coupons.di.CouponsAnalyticsModule_ProvideFullScreenCouponsAnalyticsFactory;
import ru.talrolor.ui.forgottenitems.di.ForgottenItemsAndroidNavigationModule_ProvideForgottenItemsAnalyticsFactory;
import ru.talrolor.ui.personalpromo.di.PersonalPromoAndroidNavigationModule;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideBuySubscriptionAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideSubscriptionManagementAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideSubscriptionPaymentMethodAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideSubscriptionsAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideSubscriptionsDetailsAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideSubscriptionsLentaPayInfoAnalyticsFactory;

/**
 * Holds the providers for the app graph and implements AndroidInjector. Each field is assigned
 * once during initialization, and later steps capture the value a field has at that moment.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
  public Provider<AccountsListRepository> provideAccountsListRepository$lentapay_androidProvider;

  public Provider<AllCouponsAnalytics> provideAllCouponsAnalyticsProvider;

  public Provider<BuySubscriptionAnalytics> provideBuySubscriptionAnalyticsProvider;

  public Provider<CachedChildrenRepository> provideCachedChildrenRepositoryProvider;

  public Provider<CartCheckoutRepository> provideCartCheckoutRepositoryProvider;

  public Provider<CartCleanedRepository> provideCartCleanedRepository$cart_androidProvider;

  public Provider<CartRepository> provideCartRepository$cart_androidProvider;

  public Provider<CheckoutEntryHandoffRepository> provideCheckoutEntryHandoffRepository$cart_androidProvider;

  public Provider<CheckoutStateRepository> provideCheckoutStateRepositoryProvider;

  public ChildrenModule_ProvideChildrenApiIntoMapFactory provideChildrenApiIntoMapProvider;

  public Provider<ChildrenDependencies> provideChildrenDependenciesProvider;

  public Provider<ChildrenFactory> provideChildrenFactoryProvider;

  public Provider<ChildrenRepository> provideChildrenRepositoryProvider;

  public Provider<CouponAndPromoDateMapperRepository> provideCouponAndPromoDateMapperRepositoryProvider;

  public Provider<CustomQtyDataSource> provideCustomQtyDataSourceProvider;

  public Provider<FavoritesRepository> provideFavoritesRepositoryProvider;

  public Provider<ForgottenItemsAnalytics> provideForgottenItemsAnalyticsProvider;

  public Provider<ForgottenItemsRepository> provideForgottenItemsRepositoryProvider;

  public Provider<ForgottenItemsSessionRepository> provideForgottenItemsSessionRepositoryProvider;

  public Provider<FullScreenCouponsAnalytics> provideFullScreenCouponsAnalyticsProvider;

  public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;

  public Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider;

  public Provider<LastGoodCountChecker> provideLastGoodCountChecker$cart_androidProvider;

  public Provider<LentaPayRepository> provideLentaPayRepository$lentapay_androidProvider;

  public Provider<MySubscriptionsAnalytics> provideMySubscriptionsAnalyticsProvider;

  public PaymentsModule_ProvidePaymentAvailableRepositoryFactory providePaymentAvailableRepositoryProvider;

  public Provider<PaymentBindingErrorMessageProvider> providePaymentBindingErrorMessageProvider$cart_androidProvider;

  public Provider<PaymentBindingTaldavelRepository> providePaymentBindingTaldavelRepositoryProvider;

  public Provider<PaymentMethodsRepository> providePaymentMethodsRepositoryProvider;

  public Provider<PersonalPromoDetailsOnboardRepository> providePersonalPromoOnBoardingDetailsRepositoryImplProvider;

  public Provider<ScreenPushHandlerContainer> providePushContainerHandlerProvider;

  public Provider<ReceiptCouponActivationRepository> provideReceiptCouponActivationRepositoryProvider;

  public PaymentsModule_ProvideSberbankPaymentsRepositoryFactory provideSberbankPaymentsRepositoryProvider;

  public Provider<ShouldShowGoodsToOrderChecker> provideShouldShowGoodsToOrderChecker$cart_androidProvider;

  public Provider<StampsRepository> provideStampsRepository$cart_androidProvider;

  public Provider<SubscriptionEntryAnalytics> provideSubscriptionEntryAnalyticsProvider;

  public Provider<SubscriptionEntrySubscriptionsCache> provideSubscriptionEntrySubscriptionsCacheProvider;

  public Provider<SubscriptionManagementAnalytics> provideSubscriptionManagementAnalyticsProvider;

  public Provider<SubscriptionPaymentMethodAnalytics> provideSubscriptionPaymentMethodAnalyticsProvider;

  public Provider<SubscriptionStatusRuntime> provideSubscriptionStatusRuntimeProvider;

  public Provider<SubscriptionsAnalytics> provideSubscriptionsAnalyticsProvider;

  public Provider<SubscriptionDetailsAnalytics> provideSubscriptionsDetailsAnalyticsProvider;

  public Provider<SubscriptionsLentaPayInfoAnalytics> provideSubscriptionsLentaPayInfoAnalyticsProvider;

  public Provider<SubscriptionsRepository> provideSubscriptionsRepositoryProvider;

  public Provider<TabBarElevationManagementRepository> provideTabBarElevationManagementRepositoryProvider;

  public Provider<TabBarFadeManagementRepository> provideTabBarFadeManagementRepositoryProvider;

  public Provider<ForgottenItemsDependencies> providesForgottenItemsDependenciesProvider;

  public PersonalPromoModule_ProvidesIntoMapFactory providesIntoMapProvider25;

  /**
   * Final, so every factory built below shares this one application context provider.
   */
  public final Provider<Context> provideApplicationContextProvider;

  /**
   * Wires the children, personal promo, forgotten items, subscriptions and coupons bindings. Every
   * field it reads, such as the cart, favorites, snackbar and checkout providers, must already be
   * assigned when it runs. Each is passed by value into a factory constructor, so a later
   * reassignment of the field never reaches that factory.
   */
  public final void initialize33(PersonalPromoAndroidNavigationModule personalPromoAndroidNavigationModule,
      ForgottenItemsModule forgottenItemsModule,
      ForgottenItemsRepositoryModule forgottenItemsRepositoryModule, SampleRateUtils sampleRateUtils,
      BankDictionaryJson bankDictionaryJson) {
    // These locals copy the fields once. The factory below keeps these exact provider objects.
    Provider<ChildrenFactory> provideChildrenFactoryProvider = this.provideChildrenFactoryProvider;
    Provider<ChildrenRepository> provideChildrenRepositoryProvider = this.provideChildrenRepositoryProvider;
    Provider<CachedChildrenRepository> provideCachedChildrenRepositoryProvider = this.provideCachedChildrenRepositoryProvider;
    Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider = this.provideGlobalSnackbarNotificatorProvider;
    // The chained assignment stores the DoubleCheck in the field and in the local. DoubleCheck
    // builds the dependencies object lazily, on the first get(), and returns that same object
    // afterwards.
    Provider childrenDependenciesProvider = provideChildrenDependenciesProvider = DoubleCheck.provider(new ChildrenModule_ProvideChildrenDependenciesFactory(provideLentaLoggerProvider,
        provideRouterProvider, provideApplicationContextProvider, provideAppDispatchersProvider,
        provideChildrenFactoryProvider, provideChildrenRepositoryProvider,
        provideCachedChildrenRepositoryProvider, provideGlobalSnackbarNotificatorProvider));
    // This factory is left unwrapped, so each request calls the module method again. Only the
    // dependencies object it reads is shared.
    ChildrenModule_ProvideChildrenApiFactory childrenApiFactory = new ChildrenModule_ProvideChildrenApiFactory(childrenDependenciesProvider);
    // Adds the children API to a map binding. It must follow the line above because it wraps that
    // factory instance.
    provideChildrenApiIntoMapProvider = new ChildrenModule_ProvideChildrenApiIntoMapFactory(childrenApiFactory);
    // Scoped with DoubleCheck and stored before the personal promo dependencies are built, because
    // those dependencies take this provider as an argument. The trailing 1 goes to the factory as
    // it stands.
    Provider onBoardingDetailsRepositoryProvider = providePersonalPromoOnBoardingDetailsRepositoryImplProvider = DoubleCheck.provider(new OrderDetailsModule_ProvidesOrderDetailsApiFactory(personalPromoAndroidNavigationModule,
        providePreferencesApiProvider, 1));
    Provider<FavoritesRepository> provideFavoritesRepositoryProvider = this.provideFavoritesRepositoryProvider;
    Provider<CartRepository> cartRepositoryProvider = provideCartRepository$cart_androidProvider;
    Provider<CartCleanedRepository> cartCleanedRepositoryProvider = provideCartCleanedRepository$cart_androidProvider;
    Provider<StampsRepository> stampsRepositoryProvider = provideStampsRepository$cart_androidProvider;
    Provider<LastGoodCountChecker> lastGoodCountCheckerProvider = provideLastGoodCountChecker$cart_androidProvider;
    Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider = provideShouldShowGoodsToOrderChecker$cart_androidProvider;
    Provider<TabBarElevationManagementRepository> provideTabBarElevationManagementRepositoryProvider = this.provideTabBarElevationManagementRepositoryProvider;
    Provider<TabBarFadeManagementRepository> provideTabBarFadeManagementRepositoryProvider = this.provideTabBarFadeManagementRepositoryProvider;
    Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider = this.provideGoodsListingRepositoryProvider;
    Provider<CouponAndPromoDateMapperRepository> provideCouponAndPromoDateMapperRepositoryProvider = this.provideCouponAndPromoDateMapperRepositoryProvider;
    // The snackbar field is read again under a new local name. It is the same provider object
    // passed to the children dependencies above.
    Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider1 = this.provideGlobalSnackbarNotificatorProvider;
    // Takes the onboarding repository provider assigned just above. If this step moved above that
    // assignment, the field would not yet hold it.
    Provider personalPromoDependenciesProvider = providesPersonalPromoDependenciesProvider = DoubleCheck.provider(new PersonalPromoModule_ProvidesPersonalPromoDependenciesFactory(provideApplicationContextProvider,
        provideLentaLoggerProvider, provideAppDispatchersProvider, provideRouterProvider,
        provideTogglesRepositoryProvider, provideFavoritesRepositoryProvider, this.provideCoreAnalyticsProvider,
        provideAuthStatusRepositoryProvider, providePersonalPromotionsStoreProvider,
        providePersonalPromotionsRepositoryProvider, provideCartCacheProvider, cartRepositoryProvider,
        cartCleanedRepositoryProvider, stampsRepositoryProvider, lastGoodCountCheckerProvider,
        shouldShowGoodsToOrderCheckerProvider, provideCachedUserRepositoryProvider, provideAddressesServiceProvider,
        onBoardingDetailsRepositoryProvider, provideApplicationTypeProvider, provideBrandConfigProvider,
        provideTabBarElevationManagementRepositoryProvider, provideTabBarFadeManagementRepositoryProvider,
        provideNavigateSourceToCartRepositoryProvider, provideGoodsListingRepositoryProvider,
        provideCouponAndPromoDateMapperRepositoryProvider, provideGlobalSnackbarNotificatorProvider1));
    // Unscoped like the children API factory. Only the dependencies provider it wraps is
    // single-instance.
    PersonalPromoModule_ProvidesPersonalPromoApiFactory personalPromoApiFactory = new PersonalPromoModule_ProvidesPersonalPromoApiFactory(personalPromoDependenciesProvider);
    providesIntoMapProvider25 = new PersonalPromoModule_ProvidesIntoMapFactory(personalPromoApiFactory);
    // Assigned to the field first and read back into a local a few lines down. The forgotten items
    // dependencies must be built after this line, or they would capture the value the field held
    // before.
    this.provideForgottenItemsRepositoryProvider = DoubleCheck.provider(new ForgottenItemsRepositoryModule_ProvideForgottenItemsRepositoryFactory(forgottenItemsRepositoryModule,
        provideCatalogApi$diProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider,
        provideCartCacheProvider, provideLentaLoggerProvider));
    // Kept as a DelegateFactory so it can be passed to factories before its delegate is set.
    // Calling get() on it before the delegate is set fails instead of returning an instance.
    DelegateFactory provideCoreAnalyticsProvider;
    // The core analytics field is read into the DelegateFactory local here. The subscriptions and
    // coupons analytics below reuse that same local instead of reading the field again.
    Provider forgottenItemsAnalyticsProvider = provideForgottenItemsAnalyticsProvider = DoubleCheck.provider(new ForgottenItemsAndroidNavigationModule_ProvideForgottenItemsAnalyticsFactory(provideCoreAnalyticsProvider = this.provideCoreAnalyticsProvider));
    // Reads the value assigned to this field above. This must stay below that assignment.
    Provider<ForgottenItemsRepository> provideForgottenItemsRepositoryProvider = this.provideForgottenItemsRepositoryProvider;
    Provider<ForgottenItemsSessionRepository> provideForgottenItemsSessionRepositoryProvider = this.provideForgottenItemsSessionRepositoryProvider;
    // The cart providers are read again for this module. They are the same objects handed to the
    // personal promo dependencies.
    Provider<CartRepository> itemsCartRepositoryProvider = provideCartRepository$cart_androidProvider;
    Provider<CartCleanedRepository> itemsCartCleanedRepositoryProvider = provideCartCleanedRepository$cart_androidProvider;
    Provider<FavoritesRepository> provideFavoritesRepositoryProvider1 = this.provideFavoritesRepositoryProvider;
    Provider<StampsRepository> itemsStampsRepositoryProvider = provideStampsRepository$cart_androidProvider;
    Provider<LastGoodCountChecker> itemsLastGoodCountCheckerProvider = provideLastGoodCountChecker$cart_androidProvider;
    Provider<ShouldShowGoodsToOrderChecker> itemsShouldShowGoodsToOrderCheckerProvider = provideShouldShowGoodsToOrderChecker$cart_androidProvider;
    Provider<CartCheckoutRepository> provideCartCheckoutRepositoryProvider = this.provideCartCheckoutRepositoryProvider;
    Provider<CheckoutStateRepository> provideCheckoutStateRepositoryProvider = this.provideCheckoutStateRepositoryProvider;
    Provider<CheckoutEntryHandoffRepository> checkoutEntryHandoffRepositoryProvider = provideCheckoutEntryHandoffRepository$cart_androidProvider;
    Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider2 = this.provideGlobalSnackbarNotificatorProvider;
    Provider<CustomQtyDataSource> provideCustomQtyDataSourceProvider = this.provideCustomQtyDataSourceProvider;
    ForgottenItemsModule_ProvidesForgottenItemsDependenciesFactory forgottenItemsDependenciesFactory;
    // The repository, session repository and analytics providers passed here are the scoped ones
    // created earlier in this method. Their order in the argument list must match the factory's
    // constructor.
    forgottenItemsDependenciesFactory = new ForgottenItemsModule_ProvidesForgottenItemsDependenciesFactory(forgottenItemsModule,
        provideApplicationContextProvider, provideAppDispatchersProvider, provideLentaLoggerProvider,
        provideRouterProvider, provideTogglesRepositoryProvider, provideApplicationTypeProvider,
        provideBrandConfigProvider, provideForgottenItemsRepositoryProvider,
        provideForgottenItemsSessionRepositoryProvider, forgottenItemsAnalyticsProvider,
        provideAuthStatusRepositoryProvider, provideCartCacheProvider, itemsCartRepositoryProvider,
        itemsCartCleanedRepositoryProvider, provideFavoritesRepositoryProvider1, itemsStampsRepositoryProvider,
        itemsLastGoodCountCheckerProvider, itemsShouldShowGoodsToOrderCheckerProvider,
        provideNavigateSourceToCartRepositoryProvider, provideCachedUserRepositoryProvider,
        provideAddressesServiceProvider, provideCartCheckoutRepositoryProvider,
        provideCheckoutStateRepositoryProvider, checkoutEntryHandoffRepositoryProvider,
        provideGlobalSnackbarNotificatorProvider2, provideCustomQtyDataSourceProvider);
    // Scoped, so the forgotten items module gets one dependencies object for the component's
    // lifetime, however many times its API is requested.
    Provider forgottenItemsDependenciesProvider = providesForgottenItemsDependenciesProvider = DoubleCheck.provider(forgottenItemsDependenciesFactory);
    // The module instance is passed along with the dependencies, unlike the children and personal
    // promo API factories, which take only dependencies.
    ForgottenItemsModule_ProvidesForgottenItemsApiFactory forgottenItemsApiFactory = new ForgottenItemsModule_ProvidesForgottenItemsApiFactory(forgottenItemsModule,
        forgottenItemsDependenciesProvider);
    // Third map contribution in this method. It wraps the unscoped API factory from the line
    // above.
    providesIntoMapProvider26 = new ForgottenItemsModule_ProvidesIntoMapFactory(forgottenItemsModule, forgottenItemsApiFactory);
    // Holds the same DelegateFactory as the local declared earlier. Every analytics factory below
    // shares that single core analytics provider.
    DelegateFactory coreAnalyticsProvider;
    // Each subscriptions analytics binding is wrapped in DoubleCheck, so one instance of each is
    // created on first use and then reused.
    this.provideMySubscriptionsAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider = provideCoreAnalyticsProvider));
    this.provideSubscriptionsLentaPayInfoAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideSubscriptionsLentaPayInfoAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider));
    this.provideBuySubscriptionAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideBuySubscriptionAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider));
    // The entry analytics field must be assigned before this runs. The details analytics factory
    // captures it here.
    Provider<SubscriptionEntryAnalytics> provideSubscriptionEntryAnalyticsProvider = this.provideSubscriptionEntryAnalyticsProvider;
    this.provideSubscriptionsDetailsAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideSubscriptionsDetailsAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider, provideSubscriptionEntryAnalyticsProvider));
    this.provideSubscriptionsAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideSubscriptionsAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider));
    this.provideSubscriptionManagementAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideSubscriptionManagementAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider));
    // Also kept in a local because the subscriptions dependencies receive this local directly
    // instead of a re-read of the field.
    Provider paymentMethodAnalyticsProvider = provideSubscriptionPaymentMethodAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideSubscriptionPaymentMethodAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider));
    // These read back the fields assigned in the lines above. Moving them above those assignments
    // would hand the subscriptions dependencies the values the fields held before.
    Provider<MySubscriptionsAnalytics> provideMySubscriptionsAnalyticsProvider = this.provideMySubscriptionsAnalyticsProvider;
    Provider<SubscriptionsLentaPayInfoAnalytics> provideSubscriptionsLentaPayInfoAnalyticsProvider = this.provideSubscriptionsLentaPayInfoAnalyticsProvider;
    Provider<BuySubscriptionAnalytics> provideBuySubscriptionAnalyticsProvider = this.provideBuySubscriptionAnalyticsProvider;
    Provider<SubscriptionDetailsAnalytics> provideSubscriptionsDetailsAnalyticsProvider = this.provideSubscriptionsDetailsAnalyticsProvider;
    Provider<SubscriptionsAnalytics> provideSubscriptionsAnalyticsProvider = this.provideSubscriptionsAnalyticsProvider;
    Provider<SubscriptionsRepository> provideSubscriptionsRepositoryProvider = this.provideSubscriptionsRepositoryProvider;
    Provider<LentaPayRepository> lentaPayRepositoryProvider = provideLentaPayRepository$lentapay_androidProvider;
    Provider<ScreenPushHandlerContainer> providePushContainerHandlerProvider = this.providePushContainerHandlerProvider;
    Provider<AccountsListRepository> accountsListRepositoryProvider = provideAccountsListRepository$lentapay_androidProvider;
    Provider<SubscriptionManagementAnalytics> provideSubscriptionManagementAnalyticsProvider = this.provideSubscriptionManagementAnalyticsProvider;
    Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider3 = this.provideGlobalSnackbarNotificatorProvider;
    Provider<PaymentBindingTaldavelRepository> providePaymentBindingTaldavelRepositoryProvider = this.providePaymentBindingTaldavelRepositoryProvider;
    Provider<PaymentBindingErrorMessageProvider> paymentBindingErrorMessageProvider = providePaymentBindingErrorMessageProvider$cart_androidProvider;
    // The Sberbank payments and payment availability factories are stored as concrete factory
    // types, not as Provider fields. They are passed through as they stand.
    PaymentsModule_ProvideSberbankPaymentsRepositoryFactory provideSberbankPaymentsRepositoryProvider = this.provideSberbankPaymentsRepositoryProvider;
    Provider<CartCheckoutRepository> provideCartCheckoutRepositoryProvider1 = this.provideCartCheckoutRepositoryProvider;
    Provider<PaymentMethodsRepository> providePaymentMethodsRepositoryProvider = this.providePaymentMethodsRepositoryProvider;
    PaymentsModule_ProvidePaymentAvailableRepositoryFactory providePaymentAvailableRepositoryProvider = this.providePaymentAvailableRepositoryProvider;
    Provider<SubscriptionStatusRuntime> provideSubscriptionStatusRuntimeProvider = this.provideSubscriptionStatusRuntimeProvider;
    Provider<SubscriptionEntrySubscriptionsCache> provideSubscriptionEntrySubscriptionsCacheProvider = this.provideSubscriptionEntrySubscriptionsCacheProvider;
    // Scoped, so all subscriptions screens share one dependencies object. Its argument list mixes
    // locals copied above with fields read directly, and every one must already be assigned.
    Provider subscriptionsDependenciesProvider = providesModuleDependenciesProvider3 = DoubleCheck.provider(new SubscriptionsModule_ProvidesModuleDependenciesFactory(provideApplicationContextProvider,
        provideAppDispatchersProvider, provideLentaLoggerProvider, provideRouterProvider,
        provideTogglesRepositoryProvider, provideMySubscriptionsAnalyticsProvider,
        provideSubscriptionsLentaPayInfoAnalyticsProvider, provideBuySubscriptionAnalyticsProvider,
        provideSubscriptionsDetailsAnalyticsProvider, provideAuthStatusRepositoryProvider,
        provideSubscriptionsAnalyticsProvider, provideSubscriptionsRepositoryProvider, lentaPayRepositoryProvider,
        providePushContainerHandlerProvider, accountsListRepositoryProvider,
        provideSubscriptionManagementAnalyticsProvider, paymentMethodAnalyticsProvider,
        providePushDataRepositoryProvider, provideGlobalSnackbarNotificatorProvider3,
        provideApplicationTypeProvider, provideCartCacheProvider, provideAddressesServiceProvider,
        provideCartAnalyticsProvider, providePaymentBindingAddRepositoryProvider,
        providePaymentBindingTaldavelRepositoryProvider, paymentBindingErrorMessageProvider,
        provideAddCardResultDataSource$cart_androidProvider, provideSberbankPaymentsRepositoryProvider,
        provideCartCheckoutRepositoryProvider1, providePaymentMethodsRepositoryProvider,
        providePaymentAvailableRepositoryProvider, provideBrandConfigProvider,
        provideSubscriptionStatusRuntimeProvider, provideSubscriptionEntrySubscriptionsCacheProvider));
    // Unscoped. The API is produced anew per request from the shared dependencies.
    SubscriptionsModule_ProvidesMyModuleApiFactory subscriptionsApiFactory = new SubscriptionsModule_ProvidesMyModuleApiFactory(subscriptionsDependenciesProvider);
    // Map contribution for subscriptions. It must come after the API factory it wraps.
    providesIntoMapProvider27 = new SubscriptionsModule_ProvidesIntoMapFactory(subscriptionsApiFactory);
    // Scoped, so the coupons repository and the receipt coupon database repository feed one
    // activation repository instance.
    provideReceiptCouponActivationRepositoryProvider = DoubleCheck.provider(new CouponsDataModule_ProvideReceiptCouponActivationRepositoryFactory(provideCouponsRepositoryProvider,
        provideReceiptCouponDatabaseRepositoryProvider));
    // Both coupons analytics bindings take the bankDictionaryJson module and the shared core
    // analytics DelegateFactory. The delegate must be set before either analytics object is first
    // requested.
    provideAllCouponsAnalyticsProvider = DoubleCheck.provider(new CouponsAnalyticsModule_ProvideAllCouponsAnalyticsFactory(bankDictionaryJson,
        coreAnalyticsProvider));
    provideFullScreenCouponsAnalyticsProvider = DoubleCheck.provider(new CouponsAnalyticsModule_ProvideFullScreenCouponsAnalyticsFactory(bankDictionaryJson,
        coreAnalyticsProvider));
  }
}
