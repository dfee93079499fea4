package ru.talrolor.di;

import androidx.core.app.NotificationManagerCompat;
import com.lansatec.addpet.repository.AddingPetRepository;
import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository;
import com.lansatec.clubs.appdiscovery.mvi.analytics.AppDiscoveryClubAnalytics;
import com.lansatec.clubs.barclub.mvi.analytics.BarClubAnalytics;
import com.lansatec.clubs.di.ClubsDependencies;
import com.lansatec.clubs.di.ClubsModule_ProvidesClubsModuleDependenciesFactory;
import com.lansatec.clubs.di.ClubsModule_ProvidesCouponsApiFactory;
import com.lansatec.clubs.di.ClubsModule_ProvidesIntoMapFactory;
import com.lansatec.clubs.repository.CachedClubsRepository;
import com.lansatec.clubs.repository.ClubsNetworkRepository;
import com.lansatec.clubs.zooallcoupons.mvi.analytics.ZooAllCouponsAnalytics;
import com.lansatec.clubs.zooclub.mvi.analytics.ZooClubAnalytics;
import com.lansatec.core.analytics.user.property.UserPropertyAnalytics;
import com.lansatec.core.error.android.analytics.AppErrorShownFactory;
import com.lansatec.core.error.android.api.ErrorAnalytics;
import com.lansatec.core.error.android.di.CoreErrorModule;
import com.lansatec.core.error.android.di.CoreErrorModule_ProvideAppErrorShownFactoryFactory;
import com.lansatec.core.error.android.di.CoreErrorModule_ProvidesErrorScreenApiFactory;
import com.lansatec.core.error.android.di.CoreErrorModule_ProvidesErrorScreenDependenciesFactory;
import com.lansatec.core.error.android.di.CoreErrorModule_ProvidesIntoMapFactory;
import com.lansatec.database.dao.SavedChildrenDao;
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.ConnectivitySnapshotProvider;
import com.torletor.kmp.children.ChildrenFactory;
import com.torletor.kmp.children.repository.ChildrenRepository;
import com.torletor.kmp.loyalty.programstatus.CachedLoyaltyProgramStatusRepository;
import com.torletor.platform.auth.repository.ChooseBankRequiresLoginRepository;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider;
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository;
import com.torletor.platform.cart.android.PaymentMethodResultDataSource;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.android.PaymentRepository;
import com.torletor.platform.cart.android.PaymentTypesDataSource;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.children.di.ChildrenModule_ProvideChildrenRepositoryFactory;
import com.torletor.platform.children.repository.CachedChildrenRepository;
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.lentapay.AccountsListRepository;
import com.torletor.platform.lentapay.ApprovementDialogWasClosedRepository;
import com.torletor.platform.lentapay.ChooseBankShownByBankPayloadRepository;
import com.torletor.platform.lentapay.LentaPayRepository;
import com.torletor.platform.lentapay.PayApprovementRepository;
import com.torletor.platform.lentapay.SubscriptionProgressRepository;
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvideApprovementDialogWasClosedRepository$lentapay_androidFactory;
import com.torletor.platform.lentapay.di.LentaPayModule_ProvidesIntoMapFactory;
import com.torletor.platform.lentapay.di.LentaPayModule_ProvidesLentaPayApiFactory;
import com.torletor.platform.lentapay.di.LentaPayModule_ProvidesLentaPayDependenciesFactory;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.payments.di.PaymentsModule;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideSberbankPaymentsRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideYandexPaymentsRepositoryFactory;
import com.torletor.platform.payments.launcher.YandexPayLaunchBridge;
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer;
import com.torletor.platform.push.collector.di.PushCollectorModule_ProvidePushContainerHandlerFactory;
import com.torletor.platform.rate.di.RateNavigatorModule_ProvideRateNavigatorFactory;
import com.torletor.platform.store.di.StoreNavigationModule_ProvideStoriesNavigationFactory;
import com.torletor.platform.user.UserXRecordingRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideChildrenFactoryFactory;
import ru.talrolor.ui.addpet.di.AddPetRepositoryModule;
import ru.talrolor.ui.addpet.di.AddPetRepositoryModule_ProvideAddingPetRepositoryFactory;
import ru.talrolor.ui.children.integration.ChildrenRepositoryModule;
import ru.talrolor.ui.children.integration.ChildrenRepositoryModule_ProvideCachedChildrenRepositoryFactory;
import ru.talrolor.ui.clubs.di.ClubsAnalyticsModule;
import ru.talrolor.ui.clubs.di.ClubsAnalyticsModule_ProvideAppDiscoveryClubAnalyticsFactory;
import ru.talrolor.ui.clubs.di.ClubsAnalyticsModule_ProvideBarClubAnalyticsFactory;
import ru.talrolor.ui.clubs.di.ClubsAnalyticsModule_ProvideZooAllCouponsAnalyticsFactory;
import ru.talrolor.ui.clubs.di.ClubsAnalyticsModule_ProvideZooClubAnalyticsFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideCouponAndPromoDateMapperRepositoryFactory;
import ru.talrolor.ui.error.di.ErrorAnalyticsModule;
import ru.talrolor.ui.error.di.ErrorAnalyticsModule_ProvideErrorAnalyticsFactory;

/**
 * Holds one Provider per binding as fields so that the initialize steps can hand providers to each
 * other's factories. Each factory keeps the Provider reference it gets when it is constructed, not
 * the provided object. The order of assignments, within this method and across methods, therefore
 * decides what every factory sees. A field that is still null when it is passed stays null inside
 * that factory.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector
{
  public Provider<AccountsListRepository> provideAccountsListRepository$lentapay_androidProvider;
  public Provider<AddingPetRepository> provideAddingPetRepositoryProvider;
  public Provider<AppDiscoveryClubAnalytics> provideAppDiscoveryClubAnalyticsProvider;
  public Provider<AppErrorShownFactory> provideAppErrorShownFactoryProvider;
  public Provider<ApprovementDialogWasClosedRepository> provideApprovementDialogWasClosedRepository$lentapay_androidProvider;
  public Provider<BarClubAnalytics> provideBarClubAnalyticsProvider;
  public Provider<CachedChildrenRepository> provideCachedChildrenRepositoryProvider;
  public Provider<CachedClubsRepository> provideCachedClubsRepositoryProvider;
  public Provider<CachedLoyaltyProgramStatusRepository> provideCachedLoyaltyProgramStatusRepositoryProvider;
  public Provider<CartCheckoutRepository> provideCartCheckoutRepositoryProvider;
  public Provider<CartCleanedRepository> provideCartCleanedRepository$cart_androidProvider;
  public Provider<CartRepository> provideCartRepository$cart_androidProvider;
  public Provider<ChildrenFactory> provideChildrenFactoryProvider;
  public Provider<ChildrenRepository> provideChildrenRepositoryProvider;
  public Provider<ChooseBankRequiresLoginRepository> provideChooseBankRequiresLoginRepositoryProvider;
  public Provider<ChooseBankShownByBankPayloadRepository> provideChooseBankShownByBankPayloadRepository$lentapay_androidProvider;
  public Provider<ClubsNetworkRepository> provideClubsNetworkRepositoryProvider;
  public Provider<ConnectivitySnapshotProvider> provideConnectivitySnapshotProvider;
  public Provider<CouponAndPromoDateMapperRepository> provideCouponAndPromoDateMapperRepositoryProvider;
  public Provider<ErrorAnalytics> provideErrorAnalyticsProvider;
  public Provider<FavoritesRepository> provideFavoritesRepositoryProvider;
  public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;
  public Provider<LastGoodCountChecker> provideLastGoodCountChecker$cart_androidProvider;
  public Provider<LentaPayAnalytics> provideLentaPayAnalyticsProvider;
  public Provider<LentaPayRepository> provideLentaPayRepository$lentapay_androidProvider;
  public Provider<LoyaltyProfileRepository> provideLoyaltyProfileRepository$dataProvider;
  public Provider<NotificationManagerCompat> provideNotificationManagerCompat$lentapay_androidProvider;
  public Provider<OrderRepository> provideOrderRepositoryProvider;
  public Provider<PayApprovementRepository> providePayApprovementRepository$lentapay_androidProvider;
  /**
   * These three fields hold the bare factory rather than a DoubleCheck wrapper. Every get() on
   * them runs the module method again, and nothing is cached per component.
   */
  public PaymentsModule_ProvidePaymentAvailableRepositoryFactory providePaymentAvailableRepositoryProvider;
  public Provider<PaymentBindingErrorMessageProvider> providePaymentBindingErrorMessageProvider$cart_androidProvider;
  public Provider<PaymentBindingTaldavelRepository> providePaymentBindingTaldavelRepositoryProvider;
  public Provider<PaymentMethodResultDataSource> providePaymentMethodResultDataSource$cart_androidProvider;
  public Provider<PaymentTypesDataSource> providePaymentMethodsDataSourceProvider;
  public Provider<PaymentMethodsRepository> providePaymentMethodsRepositoryProvider;
  public Provider<PaymentRepository> providePaymentRepositoryProvider;
  public Provider<ScreenPushHandlerContainer> providePushContainerHandlerProvider;
  public Provider<SavedChildrenDao> provideSavedChildrenDaoProvider;
  public PaymentsModule_ProvideSberbankPaymentsRepositoryFactory provideSberbankPaymentsRepositoryProvider;
  public Provider<ShouldShowGoodsToOrderChecker> provideShouldShowGoodsToOrderChecker$cart_androidProvider;
  public Provider<StampsRepository> provideStampsRepository$cart_androidProvider;
  public StoreNavigationModule_ProvideStoriesNavigationFactory provideStoriesNavigationProvider;
  public Provider<SubscriptionProgressRepository> provideSubscriptionProgressRepository$lentaonlineProvider;
  public Provider<UserPropertyAnalytics> provideUserPropertyAnalyticsProvider;
  public Provider<UserXRecordingRepository> provideUserXRecordingRepositoryProvider;
  public Provider<YandexPayLaunchBridge> provideYandexPayLaunchBridgeProvider;
  public PaymentsModule_ProvideYandexPaymentsRepositoryFactory provideYandexPaymentsRepositoryProvider;
  public Provider<ZooAllCouponsAnalytics> provideZooAllCouponsAnalyticsProvider;
  public Provider<ZooClubAnalytics> provideZooClubAnalyticsProvider;
  public Provider<ClubsDependencies> providesClubsModuleDependenciesProvider;

  // Wires the payment, LentaPay, error screen, clubs and children providers.
  public final void initialize32(
      final PaymentsModule paymentsModule,
      final ErrorAnalyticsModule errorAnalyticsModule,
      final CoreErrorModule coreErrorModule,
      final ClubsAnalyticsModule clubsAnalyticsModule,
      final ChildrenRepositoryModule childrenRepositoryModule,
      final CouponsRepositoryModule couponsRepositoryModule,
      final AddPetRepositoryModule addPetRepositoryModule
  ) {
    this.provideYandexPaymentsRepositoryProvider = new PaymentsModule_ProvideYandexPaymentsRepositoryFactory(paymentsModule,
        this.provideApplicationContextProvider, this.provideBrandConfigProvider, this.provideLentaLoggerProvider,
        this.provideYandexPayLaunchBridgeProvider);
    this.providePushContainerHandlerProvider = DoubleCheck.provider(PushCollectorModule_ProvidePushContainerHandlerFactory.InstanceHolder.INSTANCE);
    this.provideApprovementDialogWasClosedRepository$lentapay_androidProvider = DoubleCheck.provider(CoreLentaPayModule_ProvideApprovementDialogWasClosedRepository$lentapay_androidFactory.InstanceHolder.INSTANCE);

    // DoubleCheck memoizes the result. The dependencies object is built on the first get() from
    // what the 41 captured providers return at that moment, and the same object is reused
    // afterwards. Any provider field that is still unassigned at this line reaches the factory as
    // null, even if it is set later.
    this.providesLentaPayDependenciesProvider = DoubleCheck.provider(new LentaPayModule_ProvidesLentaPayDependenciesFactory(this.provideLentaPayAnalyticsProvider, this.provideRouterProvider, this.provideAppDispatchersProvider, this.provideLentaLoggerProvider, this.provideApplicationContextProvider, this.provideTokenProvider, this.provideNetClientConfig$lentaonlineProvider, this.providesErrorTextFormatterProvider, this.provideGlobalSnackbarNotificatorProvider, this.provideTogglesRepositoryProvider, this.provideLentaPayRepository$lentapay_androidProvider, this.provideAccountsListRepository$lentapay_androidProvider, this.provideChooseBankShownByBankPayloadRepository$lentapay_androidProvider, this.provideSubscriptionProgressRepository$lentaonlineProvider, this.provideAuthStatusRepositoryProvider, this.provideNotificationManagerCompat$lentapay_androidProvider, this.providePayApprovementRepository$lentapay_androidProvider, this.provideUserPropertyAnalyticsProvider, this.provideCartCheckoutRepositoryProvider, this.providePaymentMethodsRepositoryProvider, this.provideAddressesServiceProvider, this.providePaymentAvailableRepositoryProvider, this.provideUserXRecordingRepositoryProvider, this.providePaymentMethodsDataSourceProvider, this.providePaymentRepositoryProvider, this.providePaymentMethodResultDataSource$cart_androidProvider, this.providePaymentBindingTaldavelRepositoryProvider, this.providePaymentBindingAddRepositoryProvider, this.provideAddCardResultDataSource$cart_androidProvider, this.provideSberbankPaymentsRepositoryProvider, this.provideYandexPaymentsRepositoryProvider, this.provideOrderRepositoryProvider, this.provideCartAnalyticsProvider, this.providePushContainerHandlerProvider, this.provideChooseBankRequiresLoginRepositoryProvider, this.provideCartCacheProvider, this.providePaymentBindingErrorMessageProvider$cart_androidProvider, this.provideApplicationTypeProvider, this.provideBrandConfigProvider, this.provideCachedUserRepositoryProvider, this.provideApprovementDialogWasClosedRepository$lentapay_androidProvider));
    this.providesIntoMapProvider22 = new LentaPayModule_ProvidesIntoMapFactory(new LentaPayModule_ProvidesLentaPayApiFactory(this.providesLentaPayDependenciesProvider));

    this.provideErrorAnalyticsProvider = DoubleCheck.provider(new ErrorAnalyticsModule_ProvideErrorAnalyticsFactory(errorAnalyticsModule, this.provideCoreAnalyticsProvider));

    provideConnectivitySnapshotProvider = DoubleCheck.provider(
            new RateNavigatorModule_ProvideRateNavigatorFactory(coreErrorModule, provideApplicationContextProvider)
    );
    provideAppErrorShownFactoryProvider = DoubleCheck.provider(
            new CoreErrorModule_ProvideAppErrorShownFactoryFactory(
                    coreErrorModule,
                    provideConnectivitySnapshotProvider,
                    provideCartCacheProvider,
                    provideCachedUserRepositoryProvider,
                    providePreferencesApiProvider
            )
    );

    // One error screen dependencies object per component, built lazily on the first get() and kept
    // afterwards.
    this.providesErrorScreenDependenciesProvider = DoubleCheck.provider(new CoreErrorModule_ProvidesErrorScreenDependenciesFactory(coreErrorModule, this.provideErrorAnalyticsProvider, this.provideCurrentScreenNameProvider, this.provideLentaLoggerProvider, this.provideAppDispatchersProvider, this.provideCartCacheProvider, this.provideCachedUserRepositoryProvider, this.providePreferencesApiProvider, this.provideTogglesRepositoryProvider, this.provideStoriesNavigationProvider, this.provideAppVersionProvider, provideAppErrorShownFactoryProvider));
    // Like the LentaPay entry, this map entry is not cached itself. Only the dependencies it is
    // built on are shared.
    this.providesIntoMapProvider23 = new CoreErrorModule_ProvidesIntoMapFactory(coreErrorModule, new CoreErrorModule_ProvidesErrorScreenApiFactory(coreErrorModule, this.providesErrorScreenDependenciesProvider));
    this.provideBarClubAnalyticsProvider = DoubleCheck.provider(new ClubsAnalyticsModule_ProvideBarClubAnalyticsFactory(clubsAnalyticsModule, this.provideCoreAnalyticsProvider));
    this.provideAppDiscoveryClubAnalyticsProvider = DoubleCheck.provider(new ClubsAnalyticsModule_ProvideAppDiscoveryClubAnalyticsFactory(clubsAnalyticsModule,this.provideCoreAnalyticsProvider));
    this.provideZooClubAnalyticsProvider = DoubleCheck.provider(new ClubsAnalyticsModule_ProvideZooClubAnalyticsFactory(clubsAnalyticsModule,this.provideCoreAnalyticsProvider));
    this.provideZooAllCouponsAnalyticsProvider = DoubleCheck.provider(new ClubsAnalyticsModule_ProvideZooAllCouponsAnalyticsFactory(clubsAnalyticsModule,provideCoreAnalyticsProvider));
    this.provideAddingPetRepositoryProvider= DoubleCheck.provider(new AddPetRepositoryModule_ProvideAddingPetRepositoryFactory());
    this.provideCouponAndPromoDateMapperRepositoryProvider = DoubleCheck.provider(new CouponsRepositoryModule_ProvideCouponAndPromoDateMapperRepositoryFactory(couponsRepositoryModule,this.provideApplicationContextProvider));

    // Memoized like the LentaPay dependencies. It captures about 35 providers at this point, so
    // each of them must already be set by this or an earlier initialize step.
    this.providesClubsModuleDependenciesProvider = DoubleCheck.provider(new ClubsModule_ProvidesClubsModuleDependenciesFactory(this.provideApplicationContextProvider, this.provideAppDispatchersProvider, this.provideLentaLoggerProvider, this.provideRouterProvider, this.provideTogglesRepositoryProvider, this.provideAuthStatusRepositoryProvider, this.provideClubsNetworkRepositoryProvider, this.provideCachedClubsRepositoryProvider, this.providePersonalPromotionsStoreProvider, this.provideBarClubAnalyticsProvider, this.provideAppDiscoveryClubAnalyticsProvider, this.provideZooClubAnalyticsProvider, this.provideZooAllCouponsAnalyticsProvider, this.provideZooPromoCodeRepositoryProvider, this.providePersonalPromotionsRepositoryProvider, this.provideAddressesServiceProvider, this.provideCmsConstructorRepositoryProvider, this.provideCartCacheProvider, this.provideApplicationTypeProvider, this.provideBrandConfigProvider, this.provideStampsRepository$cart_androidProvider, this.provideCartRepository$cart_androidProvider, this.provideCartCleanedRepository$cart_androidProvider, this.provideFavoritesRepositoryProvider, this.provideLastGoodCountChecker$cart_androidProvider, this.provideShouldShowGoodsToOrderChecker$cart_androidProvider, this.provideCachedUserRepositoryProvider, this.provideCachedLoyaltyProgramStatusRepositoryProvider, this.provideCompletionLoyaltyRegistrationRepositoryProvider, this.provideLoyaltyProfileRepository$dataProvider, this.provideNavigateSourceToCartRepositoryProvider, this.provideAddingPetRepositoryProvider, this.provideCouponAndPromoDateMapperRepositoryProvider, this.provideGoodsRepository$goods_androidProvider, this.provideGlobalSnackbarNotificatorProvider));
    this.providesIntoMapProvider24 = new ClubsModule_ProvidesIntoMapFactory(new ClubsModule_ProvidesCouponsApiFactory(this.providesClubsModuleDependenciesProvider));

    // Memoized, so one ChildrenFactory is shared per component.
    this.provideChildrenFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideChildrenFactoryFactory(this.provideAppContainerProvider));
    this.provideChildrenRepositoryProvider= DoubleCheck.provider(new ChildrenModule_ProvideChildrenRepositoryFactory(this.provideAppNetworkProvider, 0));
    this.provideSavedChildrenDaoProvider= DoubleCheck.provider(new DatabaseModule_ProvideSavedChildrenDaoFactory(this.provideLentaDatabaseProvider));
    this.provideCachedChildrenRepositoryProvider= DoubleCheck.provider(new ChildrenRepositoryModule_ProvideCachedChildrenRepositoryFactory(childrenRepositoryModule,this.provideSavedChildrenDaoProvider, this.provideAppDispatchersProvider));
  }

}
