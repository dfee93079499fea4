package ru.talrolor.di;
import android.content.Context;

import com.lansatec.addpet.di.AddPetDependencies;
import com.lansatec.addpet.di.AddPetModule_ProvidesIntoMapFactory;
import com.lansatec.cardnumberone.di.CardNumberOneDependencies;
import com.lansatec.cardnumberone.di.CardNumberOneModule_ProvidesIntoMapFactory;
import com.lansatec.clubs.di.ClubsModule_ProvidesIntoMapFactory;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.error.android.di.CoreErrorModule_ProvidesIntoMapFactory;
import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.GrowthBookDao;
import com.lansatec.personalpromo.di.PersonalPromoDependencies;
import com.lansatec.personalpromo.di.PersonalPromoModule_ProvidesIntoMapFactory;
import com.lansatec.subscriptions.di.SubscriptionsDependencies;
import com.lansatec.subscriptions.di.SubscriptionsModule_ProvidesIntoMapFactory;
import com.torletor.kmp.brand.api.kmp.Brand;
import com.torletor.kmp.toggle.api.kmp.Toggle;
import com.torletor.platform.actionpreview.di.ActionPreviewModule_ProvidesIntoMapFactory;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.application.type.runtime.RetailBrandProvider;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsModule_ProvidesIntoMapFactory;
import com.torletor.platform.bonushistory.di.BonusHistoryDependencies;
import com.torletor.platform.bonushistory.di.BonusHistoryModule_ProvidesIntoMapFactory;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.di.CartModule_ProvidesIntoMapFactory;
import com.torletor.platform.catalog.di.CatalogModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvidesPlacesIntoMapFactory;
import com.torletor.platform.cms.constructor.singlewidget.di.CmsSingleWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.CmsBannersWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.CmsBannersSetWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.CmsComboGoodsWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.header.android.di.CmsHeaderWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.links.android.di.CmsLinksWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.CmsPromocodeWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.CmsRecipesWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.search.android.di.CmsSearchWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.status.android.di.CmsStatusWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.CmsStatusOfLatestOrdersWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.text.android.di.CmsTextWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.combo.ComboModule_ProvidesIntoMapFactory;
import com.torletor.platform.coupons.di.CouponsDependencies;
import com.torletor.platform.enable.notifications.di.EnableNotificationsModule_ProvidesIntoMapFactory;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.entity.app.ApplicationSettings;
import com.torletor.platform.forgottenitems.di.ForgottenItemsModule_ProvidesIntoMapFactory;
import com.torletor.platform.goals.di.GoalsModule_ProvidesIntoMapFactory;
import com.torletor.platform.goods.di.GoodsModule_ProvidesIntoMapFactory;
import com.torletor.platform.goods_action.GoodsActionsModule_ProvidesIntoMapFactory;
import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.di.LentaPayModule_ProvidesIntoMapFactory;
import com.torletor.platform.loyalty.di.LoyaltyDependencies;
import com.torletor.platform.loyalty.di.LoyaltyModule_ProvidesLoyaltyApiFactory;
import com.torletor.platform.main.di.MainDependencies;
import com.torletor.platform.mychoice.di.MyChoiceDependencies;
import com.torletor.platform.mychoice.di.MyChoiceModule_ProvidesIntoMapFactory;
import com.torletor.platform.netclient.MonolitServers;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
import com.torletor.platform.notifications.di.NotificationsDependencies;
import com.torletor.platform.notifications.di.NotificationsModule_ProvidesIntoMapFactory;
import com.torletor.platform.orderdetails.di.OrderDetailsDependencies;
import com.torletor.platform.orderdetails.di.OrderDetailsModule_ProvidesIntoMapFactory;
import com.torletor.platform.orderdetails.di.OrderDetailsModule_ProvidesOrderDetailsApiFactory;
import com.torletor.platform.payments.launcher.YandexPayLauncherBinder;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.rate.app.di.RateAppDependencies;
import com.torletor.platform.rate.di.RateDependencies;
import com.torletor.platform.receipt.di.ReceiptDependencies;
import com.torletor.platform.receipt.di.ReceiptModule_ProvidesIntoMapFactory;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule_ProvidesIntoMapFactory;
import com.torletor.platform.receivemethod.region.ReceiveMethodImageRegionProvider;
import com.torletor.platform.recipes.di.RecipesDependencies;
import com.torletor.platform.sharedoverlays.di.SharedOverlayDependencies;
import com.torletor.platform.sharedoverlays.di.SharedOverlayModule_ProvidesIntoMapFactory;
import com.torletor.platform.startpage.di.StartPageDependencies;
import com.torletor.platform.startpage.di.StartPageModule_ProvidesIntoMapFactory;
import com.torletor.platform.startpage.di.StartPageModule_ProvidesStartPageApiFactory;
import com.torletor.platform.storeautodetection.di.StoreAutodetectionDependencies;
import com.torletor.platform.storeautodetection.di.StoreAutodetectionModule_ProvidesIntoMapFactory;
import com.torletor.platform.tab.di.TabDependencies;
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.AdjustNetworkAttributeRepository;
import com.torletor.platform.user.SupportMessagesRepository;
import com.torletor.tabbar_onboard_state.TabBarOnboardRepository;
import com.sdk.growthbook.GrowthBookSDK;
import com.snowplowanalytics.snowplow.controller.TrackerController;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import ru.talrolor.config.ToggleProvider;
import ru.talrolor.config.di.TogglesModule_ProvidePreferenceToggleApiFactory;
import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.config.preference.PreferencesImpl;
import ru.talrolor.monitoring.QratorInterceptor;
import ru.talrolor.network.ServerManager;
import ru.talrolor.runtime.brand.RuntimeBrandContextDataSource;
import ru.talrolor.runtime.brand.RuntimeBrandStartupStateProviderImpl;
import ru.talrolor.ui.orderhistory.di.OrderHistoryDependenciesModule_ProvidesIntoMapFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryDependenciesModule_ProvidesOrderHistoryDependenciesFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideSettingsDataSourceFactory;
import ru.talrolor.ui.rateapp.di.RateAppAgainShowPeriodRepositoryModule_ProvideRateAppAgainShowPeriodRepositoryFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory;
import ru.talrolor.ui.subscriptions.integration.SubscriptionStatusRuntimeImpl;

/**
 * Root Dagger component for the app. It implements AndroidInjector, so Android entry points are
 * injected through the subcomponent factories held at the bottom of this class.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
   /**
    * Refers to this same instance. Anything handed this field reaches this component's providers,
    * not a separate graph.
    */
   public final DaggerAppComponent$AppComponentImpl appComponentImpl = this;

   /**
    * Each feature gets its own dependencies object through a provider. Consumers call get() when
    * they need it, so the object is not required to exist while fields are still being assigned.
    */
   public Provider<MainDependencies> providesMainDependenciesProvider;
   public Provider<TabDependencies> providesTabDependenciesProvider;
   public Provider<StartPageDependencies> providesStartPageDependenciesProvider;
   public Provider<RateDependencies> providesRateDependenciesProvider;
   /**
    * The numeric suffixes (2 to 6 below) only keep same-named provider fields apart across
    * modules. The declared type, here OrderDetailsDependencies, is the only reliable clue to which
    * feature a field serves.
    */
   public Provider<OrderDetailsDependencies> providesModuleDependenciesProvider;
   public Provider<ReceiptDependencies> providesReceiptDependenciesProvider;
   public Provider<ReceiveMethodDependencies> providesReceiveMethodDependenciesProvider;
   public Provider<CardNumberOneDependencies> providesModuleDependenciesProvider2;
   public Provider<ProfileDependencies> providesProfileDependenciesProvider;
   public Provider<SubscriptionsDependencies> providesModuleDependenciesProvider3;
   public Provider<PersonalPromoDependencies> providesPersonalPromoDependenciesProvider;
   public Provider<CouponsDependencies> providesModuleDependenciesProvider4;
   public Provider<BonusHistoryDependencies> providesModuleDependenciesProvider5;
   public Provider<SharedOverlayDependencies> providesSharedOverlayDependenciesProvider;
   public Provider<NotificationsDependencies> providesNotificationsDependenciesProvider;
   public Provider<LentaPayDependencies> providesLentaPayDependenciesProvider;
   public Provider<MyChoiceDependencies> providesMyChoiceDependenciesProvider;
   public Provider<StoreAutodetectionDependencies> providesStoreAutodetectionDependenciesProvider;
   public Provider<AddPetDependencies> providesModuleDependenciesProvider6;
   public Provider<RateAppDependencies> providesRateAppDependenciesProvider;
   public Provider<LoyaltyDependencies> providesLoyaltyDependenciesProvider;
   public Provider<RecipesDependencies> providesRecipesDependenciesProvider;
   public Provider<YandexPayLauncherBinder> yandexPayLauncherBinderProvider;
   /**
    * Each of these factories contributes one feature's entry to a multibound map. The number in
    * the field name is a uniqueness suffix, not an order or a priority.
    */
   public CatalogModule_ProvidesIntoMapFactory providesIntoMapProvider2;
   public GoodsModule_ProvidesIntoMapFactory providesIntoMapProvider3;
   public ReceiveMethodModule_ProvidesIntoMapFactory providesIntoMapProvider4;
   public CartModule_ProvidesIntoMapFactory providesIntoMapProvider5;
   public ReceiptModule_ProvidesIntoMapFactory providesIntoMapProvider6;
   public OrderHistoryDependenciesModule_ProvidesIntoMapFactory providesIntoMapProvider7;
   public NotificationsModule_ProvidesIntoMapFactory providesIntoMapProvider8;
   public EnableNotificationsModule_ProvidesIntoMapFactory providesIntoMapProvider9;
   public OrderDetailsModule_ProvidesOrderDetailsApiFactory providesOrderDetailsApiProvider;
   public MyChoiceModule_ProvidesIntoMapFactory providesIntoMapProvider20;
   public CardNumberOneModule_ProvidesIntoMapFactory providesIntoMapProvider21;
   public LentaPayModule_ProvidesIntoMapFactory providesIntoMapProvider22;
   public CoreErrorModule_ProvidesIntoMapFactory providesIntoMapProvider23;
   public ClubsModule_ProvidesIntoMapFactory providesIntoMapProvider24;
   public PersonalPromoModule_ProvidesIntoMapFactory providesIntoMapProvider25;
   public ForgottenItemsModule_ProvidesIntoMapFactory providesIntoMapProvider26;
   public SubscriptionsModule_ProvidesIntoMapFactory providesIntoMapProvider27;
   public BonusHistoryModule_ProvidesIntoMapFactory providesIntoMapProvider28;
   public SharedOverlayModule_ProvidesIntoMapFactory providesIntoMapProvider29;
   public StartPageModule_ProvidesIntoMapFactory providesIntoMapProvider30;
   public ActionPreviewModule_ProvidesIntoMapFactory providesIntoMapProvider31;
   public GoalsModule_ProvidesIntoMapFactory providesIntoMapProvider32;
   public GoodsActionsModule_ProvidesIntoMapFactory providesIntoMapProvider33;
   public ComboModule_ProvidesIntoMapFactory providesIntoMapProvider34;
   public AvailableDiscountsModule_ProvidesIntoMapFactory providesIntoMapProvider35;
   public StoreAutodetectionModule_ProvidesIntoMapFactory providesIntoMapProvider36;
   public AddPetModule_ProvidesIntoMapFactory providesIntoMapProvider37;
   public CmsHostAppModule_ProvidesIntoMapFactory providesIntoMapProvider38;
   public CmsSingleWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider39;
   public CmsBannersWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider40;
   public CmsLinksWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider41;
   public CmsTextWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider42;
   public CmsHeaderWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider43;
   public CmsStatusWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider44;
   public CmsStatusOfLatestOrdersWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider45;
   /**
    * Despite its into-map name, this field is typed as the settings data source factory from
    * ProfileDataSourceModule. Go by the type when wiring or replacing it.
    */
   public ProfileDataSourceModule_ProvideSettingsDataSourceFactory providesIntoMapProvider46;
   public CmsBannersSetWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider47;
   public CmsPersonalPromoWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider48;
   public CmsCouponsWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider49;
   public CmsRecipesWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider50;
   public CmsSearchWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider51;
   public CmsStoriesWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider52;
   /**
    * Typed as the subscriptions analytics factory, not a map contribution, whatever the field name
    * says.
    */
   public SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory providesIntoMapProvider53;
   public CmsComboGoodsWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider54;
   /**
    * Typed as the rate-app show-period repository factory, not a map contribution.
    */
   public RateAppAgainShowPeriodRepositoryModule_ProvideRateAppAgainShowPeriodRepositoryFactory providesIntoMapProvider55;
   public CmsPromocodeWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider56;
   public OrderDetailsModule_ProvidesIntoMapFactory providesIntoMapProvider57;
   public CmsPlacesAppModule_ProvidesPlacesIntoMapFactory providesPlacesIntoMapProvider;
   /**
    * Final fields are fixed once the constructor finishes. Fields without final can still be
    * reassigned afterwards, so do not cache one of those before the component is fully built.
    */
   public final Provider<Context> provideApplicationContextProvider;
   public final Provider<AppDispatchers> provideAppDispatchersProvider;
   public Provider<RuntimeBrandStartupStateProviderImpl> runtimeBrandStartupStateProviderImplProvider;
   public StartPageModule_ProvidesStartPageApiFactory providesStartPageApiProvider;
   public OrderHistoryDependenciesModule_ProvidesOrderHistoryDependenciesFactory providesOrderHistoryDependenciesProvider;
   public final Provider<Dispatcher> provideNetworkDispatcherProvider;
   /**
    * There are two separate OkHttpClient providers, one below for Snowplow. Injecting by type
    * alone cannot tell them apart, so each needs its own binding.
    */
   public final Provider<OkHttpClient> provideBaseOkHttpClientProvider;
   public final Provider<CoroutineScope> provideAppScopeProvider;
   /**
    * Four String providers share this type: Snowplow app id, Snowplow endpoint, Adjust API key and
    * Adjust link token. Swapping any two still compiles, so only the field and its factory keep
    * the values straight.
    */
   public final Provider<String> provideSnowplowAppIdProvider;
   public LoyaltyModule_ProvidesLoyaltyApiFactory providesLoyaltyApiProvider;
   /**
    * DelegateFactory breaks a dependency cycle. Calling get() before setDelegate has run throws
    * IllegalStateException, and setting the delegate a second time also throws. That makes the
    * assignment order during construction matter.
    */
   public final DelegateFactory provideLentaLoggerProvider;
   /**
    * This is a cycle-breaking placeholder with the same rule: its delegate must be set exactly
    * once, before anything calls get().
    */
   public final DelegateFactory provideAppContainerProvider;
   public final Provider<Brand> provideBrandProvider;
   public final Provider<ApplicationSettings> provideApplicationSettingsProvider;
   public final AppModule_ProvideApplicationTypeFactory provideApplicationTypeProvider;
   public final Provider<RuntimeBrandContextDataSource> provideRuntimeBrandContextDataSourceProvider;
   public final Provider<RetailBrandProvider> provideRetailBrandProvider;
   public final Provider<PreferencesImpl> providePreferencesImplProvider;
   public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;
   public final Provider<ApiDomainsConfigStore> provideApiDomainsConfigStoreProvider;
   /**
    * The Snowplow endpoint String feeds the Snowplow-specific HTTP client and tracker declared
    * just below.
    */
   public final Provider<String> provideSnowplowEndPointProvider;
   public final Provider<QratorInterceptor> provideQratorInterceptorProvider;
   /**
    * The Snowplow client is kept apart from the base client above. A change to one client's setup
    * does not carry over to the other.
    */
   public final Provider<OkHttpClient> provideSnowPlowHttpClientProvider;
   public final Provider<TrackerController> provideSnowPlowTrackerProvider;
   public final TogglesModule_ProvidePreferenceToggleApiFactory providePreferenceToggleApiProvider;
   public final Provider<AppVersion> provideAppVersionProvider;
   public final Provider<LentaDatabase> provideLentaDatabaseProvider;
   public final Provider<GrowthBookDao> provideGrowthBookDaoProvider;
   /**
    * The GrowthBook experiments provider sits next to its DAO and SDK providers, and these three
    * are declared together with the database provider.
    */
   public final Provider<GrowthBookExperimentsProvider> provideGrowthBookExperimentsProvider$lentaonlineProvider;
   public final Provider<GrowthBookSDK> provideGrowthBookSDKProvider;
   public final Provider<BrandConfigProvider> provideBrandConfigProvider;
   /**
    * Two similarly named fields hold different types. This one supplies ToggleProvider, while
    * provideToggleProvider below supplies Toggle. Check the type before using either.
    */
   public final Provider<ToggleProvider> provideToggleProvider$lentaonlineProvider;
   public final Provider<MonolitServers> provideMonolitServersProvider;
   public final Provider<ServerManager> provideServerManagerProvider;
   public final Provider<AdjustNetworkAttributeRepository> provideAdjustNetworkAttributeRepositoryProvider;
   public final Provider<StoreType> provideStoreTypeProvider;
   /**
    * This supplies the Toggle type. It is separate from TogglesRepository on the next line and
    * from ToggleProvider above.
    */
   public final Provider<Toggle> provideToggleProvider;
   public final Provider<TogglesRepository> provideTogglesRepositoryProvider;
   public final Provider<String> provideAdjustApiKeyProvider;
   public final Provider<String> provideAdjustLinkTokenProvider;
   /**
    * The cached user repository is also a DelegateFactory, so it must be given its delegate before
    * its first get().
    */
   public final DelegateFactory provideCachedUserRepositoryProvider;
   public final Provider<SupportMessagesRepository> provideSupportMessagesRepositoryProvider;
   public final Provider<CartModeRepository> provideCartModeRepositoryProvider;
   public final Provider<TabBarOnboardRepository> provideTabBarOnboardRepositoryProvider;
   public Provider<SubscriptionStatusRuntimeImpl> subscriptionStatusRuntimeImplProvider;
   public Provider<ReceiveMethodImageRegionProvider> receiveMethodImageRegionProvider;
   /**
    * The module is held as an instance. Any provision that goes through it needs this object,
    * unlike the factories above that are stored with no module reference.
    */
   public final RetrofitFactoryModule retrofitFactoryModule;
   /**
    * Wraps the application object supplied when the component was built. get() returns that same
    * instance on every call.
    */
   public final InstanceFactory applicationProvider;
   /**
    * Each numbered factory creates the injector subcomponent for one Android type: the main
    * activity, the boot receiver, the two messaging services and three fragments. These are final,
    * so the set of injectable entry types is fixed once the component is constructed.
    */
   public final DaggerAppComponent$AppComponentImpl$1 mainActivitySubcomponentFactoryProvider;
   public final DaggerAppComponent$AppComponentImpl$2 pushCollectorBootReceiverSubcomponentFactoryProvider;
   public final DaggerAppComponent$AppComponentImpl$3 notificationMessagingServiceSubcomponentFactoryProvider;
   public final DaggerAppComponent$AppComponentImpl$4 notificationFirebaseMessagingServiceSubcomponentFactoryProvider;
   public final DaggerAppComponent$AppComponentImpl$5 splashScreenFragmentSubcomponentFactoryProvider;
   public final DaggerAppComponent$AppComponentImpl$6 passportGuestTokenErrorFragmentSubcomponentFactoryProvider;
   public final DaggerAppComponent$AppComponentImpl$7 defaultWebViewFragmentSubcomponentFactoryProvider;
}
