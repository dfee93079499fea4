package ru.talrolor.di;

import android.content.Context;
import com.lansatec.core.analytics.user.property.UserPropertyAnalytics;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener;
import com.torletor.kmp.goods.GoodsFactory;
import com.torletor.kmp.goods.reviews.service.GoodsReviews;
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.cart.CartChangedRepository;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.UserDoorbellSettings;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.android.CoreCartNetInterface;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartApi$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartChangedRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartLookupRepository$cart_androidFactory;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource;
import com.torletor.platform.catalog.datasource.SeenBeforeDataSource;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepository;
import com.torletor.platform.goods.CustomQtyOnboardingRepository;
import com.torletor.platform.goods.analytics.GoodsAnalytics;
import com.torletor.platform.goods.android.GoodsAgwMapper;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideCachedReviewableItemsRepositoryFactory;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideCommentsRepositoryFactory;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideReviewsApiFactory;
import com.torletor.platform.goods.common.repository.ReportCommentSnackbarRepository;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods.details.mvi.repository.ShowNavigationHintRepository;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.di.GoodsModule;
import com.torletor.platform.goods.di.GoodsModule_ProvidesGoodsApiFactory;
import com.torletor.platform.goods.di.GoodsModule_ProvidesGoodsDependenciesFactory;
import com.torletor.platform.goods.di.GoodsModule_ProvidesIntoMapFactory;
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository;
import com.torletor.platform.goods.repository.GoodsCommentsRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule_ProvideLocationRepository$receive_method_androidFactory;
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource;
import com.torletor.platform.receivemethod.datasource.SelectOnMapDataSource;
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource;
import com.torletor.platform.receivemethod.datasource.SuggestionsDataSource;
import com.torletor.platform.receivemethod.repository.LocationRepository;
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository;
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository;
import com.torletor.platform.services.addresses.di.AddressesServiceModule;
import com.torletor.platform.services.addresses.di.AddressesServiceModule_ProvidePickupMethodsRepositoryFactory;
import com.torletor.platform.services.addresses.di.AddressesServiceModule_ProvideReceiveMethodRepositoryFactory;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedRecentOrdersRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import org.openapitools.client.apis.ReviewsApi;
import ru.talrolor.config.di.LentaUserPropertyAnalyticsModule;
import ru.talrolor.config.di.LentaUserPropertyAnalyticsModule_ProvideUserPropertyAnalyticsFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvidePickupMethodsRepositoryFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideReceiveMethodRepositoryFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideGoodsFactoryFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideGoodsReviewsFactory;
import ru.talrolor.ui.cart.di.UserDoorbellSettingsModule;
import ru.talrolor.ui.cart.di.UserDoorbellSettingsModule_ProvideUserDoorbellSettingsFactory;
import ru.talrolor.ui.goods.di.ReportCommentModule;
import ru.talrolor.ui.goods.di.ReportCommentModule_ProvideReportCommentSnackbarRepositoryFactory;
import ru.talrolor.ui.goods.di.ShowNavigationHintModule;
import ru.talrolor.ui.goods.di.ShowNavigationHintModule_ProvideShowNavigationHintRepositoryFactory;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodAnalyticsModule;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodAnalyticsModule_ProvideReceiveMethodAnalyticsFactory;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodSuggestionsModule;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodSuggestionsModule_ProvideSuggestionsDataSourceFactory;
import ru.talrolor.ui.receivemethod.di.SavedStoresModule;
import ru.talrolor.ui.receivemethod.di.SavedStoresModule_ProvideApplyReceiveMethodDataSourceFactory;
import ru.talrolor.ui.receivemethod.di.SelectOnMapModule;
import ru.talrolor.ui.receivemethod.di.SelectOnMapModule_ProvideSelectOnMapDataSourceFactory;
import ru.talrolor.ui.receivemethod.di.SelectOnMapModule_ProvideStoresLegendDataSourceFactory;

/**
 * Injector that owns the app's provider graph. Factories copy the provider references they are
 * given at construction time, so each field must be assigned before any line passes it on. A
 * non-final field read before its assignment hands that consumer null for good.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
  /**
   * Non-final providers stay null until an initialize step assigns them. Each is assigned once and
   * never reassigned afterwards.
   */
  public Provider<ApplyReceiveMethodDataSource> provideApplyReceiveMethodDataSourceProvider;
  public Provider<AvailableDiscountsRepository> provideAvailableDiscountsRepositoryProvider;
  public Provider<CachedAnalyticsDataRepository> provideCachedAnalyticsDataRepositoryProvider;
  public Provider<CachedGoodsDetailsRecommendationRepository> provideCachedGoodsDetailsRecommendationRepository$goods_androidProvider;
  public Provider<CachedRecentOrdersRepository> provideCachedRecentOrdersRepositoryProvider;
  public Provider<CachedReviewableItemsRepository> provideCachedReviewableItemsRepositoryProvider;
  public CoreCartModule_ProvideCartApi$cart_androidFactory provideCartApi$cart_androidProvider;
  public Provider<CartChangedRepository> provideCartChangedRepository$cart_androidProvider;
  public Provider<CartCleanedRepository> provideCartCleanedRepository$cart_androidProvider;
  public Provider<CartLookupRepository> provideCartLookupRepository$cart_androidProvider;
  public Provider<CoreCartNetInterface> provideCartNetInterface$cart_androidProvider;
  public Provider<CartRepository> provideCartRepository$cart_androidProvider;
  public Provider<GoodsCommentsRepository> provideCommentsRepositoryProvider;
  public Provider<CustomQtyDataSource> provideCustomQtyDataSourceProvider;
  public Provider<CustomQtyOnboardingRepository> provideCustomQtyOnboardingRepositoryProvider;
  public Provider<FavoritesRepository> provideFavoritesRepositoryProvider;
  public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;
  public Provider<GoodsAgwMapper> provideGoodsAgwMapper$cart_androidProvider;
  public Provider<GoodsAnalytics> provideGoodsAnalyticsProvider;
  public Provider<GoodsFactory> provideGoodsFactoryProvider;
  public Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider;
  public Provider<GoodsReviews> provideGoodsReviewsProvider;
  public Provider<GoodsSearchHistoryDataSource> provideGoodsSearchHistoryDataSourceProvider;
  public Provider<LastGoodCountChecker> provideLastGoodCountChecker$cart_androidProvider;
  public Provider<LocationRepository> provideLocationRepository$receive_method_androidProvider;
  public LocationModule_ProvideLocationServiceFactory provideLocationServiceProvider;
  public Provider<PickupMethodsRepository> providePickupMethodsRepositoryProvider2;
  public Provider<ReceiveMethodAnalytics> provideReceiveMethodAnalyticsProvider;
  public Provider<ReceiveMethodRepository> provideReceiveMethodRepositoryProvider2;
  public Provider<ReportCommentSnackbarRepository> provideReportCommentSnackbarRepositoryProvider;
  public Provider<ReviewsApi> provideReviewsApiProvider;
  public Provider<SeenBeforeDataSource> provideSeenBeforeDataSourceProvider;
  public Provider<SelectOnMapDataSource> provideSelectOnMapDataSourceProvider;
  public Provider<ShouldShowGoodsToOrderChecker> provideShouldShowGoodsToOrderChecker$cart_androidProvider;
  public Provider<ShowNavigationHintRepository> provideShowNavigationHintRepositoryProvider;
  public Provider<StampsRepository> provideStampsRepository$cart_androidProvider;
  public Provider<StoresLegendDataSource> provideStoresLegendDataSourceProvider;
  public Provider<SubscriptionEntryOpener> provideSubscriptionEntryOpenerProvider;
  public Provider<SubscriptionStatusRuntime> provideSubscriptionStatusRuntimeProvider;
  public Provider<SuggestionsDataSource> provideSuggestionsDataSourceProvider;
  public Provider<TabBarElevationManagementRepository> provideTabBarElevationManagementRepositoryProvider;
  /**
   * Despite the name, this field carries UserLeaveOrderAtDoorSettings, while the "2" field below
   * carries UserDoorbellSettings. Consumers take them by position, so keep the two apart.
   */
  public Provider<UserLeaveOrderAtDoorSettings> provideUserDoorbellSettingsProvider;
  public Provider<UserDoorbellSettings> provideUserDoorbellSettingsProvider2;
  public Provider<UserPropertyAnalytics> provideUserPropertyAnalyticsProvider;
  public Provider<GoodsDependencies> providesGoodsDependenciesProvider;
  public GoodsModule_ProvidesIntoMapFactory providesIntoMapProvider3;
  /**
   * Final providers are set when the instance is built, so every initialize step can read them in
   * any order.
   */
  public final Provider<Context> provideApplicationContextProvider;
  public final Provider<AppDispatchers> provideAppDispatchersProvider;
  /**
   * A DelegateFactory lets consumers hold this provider before its real delegate exists. Calling
   * get() before setDelegate throws IllegalStateException, so nothing may resolve the logger
   * eagerly while wiring.
   */
  public final DelegateFactory provideLentaLoggerProvider;
  /**
   * The goods reviews and goods factory providers read the app container through this placeholder.
   * Their first get() must come after its delegate is set.
   */
  public final DelegateFactory provideAppContainerProvider;
  public final AppModule_ProvideApplicationTypeFactory provideApplicationTypeProvider;
  public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;
  public final Provider<BrandConfigProvider> provideBrandConfigProvider;
  public final Provider<TogglesRepository> provideTogglesRepositoryProvider;

  // Wires the goods, receive-method, address and cart lookup providers.
  public final void initialize23(GoodsModule goodsModule, ShowNavigationHintModule showNavigationHintModule, ReportCommentModule reportCommentModule,
      ReceiveMethodAnalyticsModule receiveMethodAnalyticsModule, SavedStoresModule savedStoresModule, CoreReceiveMethodModule coreReceiveMethodModule,
      ReceiveMethodSuggestionsModule receiveMethodSuggestionsModule, SelectOnMapModule selectOnMapModule, LentaUserPropertyAnalyticsModule lentaUserPropertyAnalyticsModule,
      CoreCartModule coreCartModule, GoodsRepositoriesModule goodsRepositoriesModule, UserDoorbellSettingsModule userDoorbellSettingsModule,
      AddressesServiceModule addressesServiceModule) {
    // DoubleCheck.provider memoizes: the first get() builds the instance, with thread-safe
    // double-checked locking, and every later get() returns that same object for the life of this
    // component.
    this.provideCachedReviewableItemsRepositoryProvider = DoubleCheck.provider(new GoodsRepositoriesModule_ProvideCachedReviewableItemsRepositoryFactory());
    // Shares the same preferences provider as the doorbell settings further down.
    this.provideShowNavigationHintRepositoryProvider = DoubleCheck.provider(new ShowNavigationHintModule_ProvideShowNavigationHintRepositoryFactory(showNavigationHintModule, this.providePreferencesApiProvider));
    // Must be assigned before the comments repository line, which captures this field.
    this.provideReviewsApiProvider = DoubleCheck.provider(new GoodsRepositoriesModule_ProvideReviewsApiFactory(goodsRepositoriesModule, this.provideApiGatewayRetrofitFactoryProvider));
    // Captures the reviews API, dispatchers and logger providers. The logger is resolved only when
    // the repository is first built.
    this.provideCommentsRepositoryProvider = DoubleCheck.provider(new GoodsRepositoriesModule_ProvideCommentsRepositoryFactory(goodsRepositoriesModule, this.provideAppDispatchersProvider, this.provideReviewsApiProvider, this.provideLentaLoggerProvider));
    // Nothing from the container is touched here. The container is only asked for on the first
    // get().
    this.provideGoodsReviewsProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideGoodsReviewsFactory(this.provideAppContainerProvider));
    this.provideGoodsFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideGoodsFactoryFactory(this.provideAppContainerProvider));
    this.provideReportCommentSnackbarRepositoryProvider = DoubleCheck.provider(new ReportCommentModule_ProvideReportCommentSnackbarRepositoryFactory());
    // This single scoped object bundles every goods-feature dependency. Each provider listed must
    // already be assigned, because a later assignment is not seen by this factory. The argument
    // order must match the factory's constructor, since many of the types are interfaces.
    this.providesGoodsDependenciesProvider = DoubleCheck.provider(new GoodsModule_ProvidesGoodsDependenciesFactory(goodsModule, this.provideGoodsAnalyticsProvider,
        this.provideCartItemAnalyticsProvider, this.provideCartAnalyticsProvider, this.provideRouterProvider,
        this.provideApplicationContextProvider, this.provideAppDispatchersProvider,
        this.provideLentaLoggerProvider, this.provideCatalogApi$diProvider,
        this.provideSessionTokenDataSource$lentaonlineProvider, this.provideNetClientConfig$lentaonlineProvider,
        this.provideTokenProvider, this.provideAuthStatusRepositoryProvider, this.provideFavoritesRepositoryProvider,
        this.provideCartRepository$cart_androidProvider, this.provideCartCacheProvider, this.provideCartCleanedRepository$cart_androidProvider, this.provideStampsRepository$cart_androidProvider,
        this.provideCachedReviewableItemsRepositoryProvider, this.provideGoodsRepository$goods_androidProvider, this.provideLastGoodCountChecker$cart_androidProvider,
        this.provideShouldShowGoodsToOrderChecker$cart_androidProvider, this.provideTogglesRepositoryProvider, this.provideCachedUserRepositoryProvider,
        this.provideCachedRecentOrdersRepositoryProvider,
        this.provideCachedGoodsDetailsCarouselRepository$goods_androidProvider, this.provideCachedGoodsDetailsRecommendationRepository$goods_androidProvider,
        this.provideGoodsSearchHistoryDataSourceProvider, this.provideAddressesServiceProvider,
        this.provideShowNavigationHintRepositoryProvider, this.provideCommentsRepositoryProvider,
        this.provideGoodsReviewsProvider, this.provideGoodsFactoryProvider,
        this.provideTabBarElevationManagementRepositoryProvider, this.provideReportCommentSnackbarRepositoryProvider, this.provideApplicationTypeProvider,
        this.provideBrandConfigProvider, this.provideNavigateSourceToCartRepositoryProvider,
        this.provideCustomQtyDataSourceProvider, this.provideCustomQtyOnboardingRepositoryProvider,
        this.provideGlobalSnackbarNotificatorProvider,
        this.provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, this.provideGoodsListingRepositoryProvider,
        this.provideSeenBeforeDataSourceProvider, this.provideSubscriptionStatusRuntimeProvider,
        this.provideSubscriptionEntryOpenerProvider));
    // Not wrapped in DoubleCheck, so each get() runs the map-entry and goods-API module methods
    // again. Only the goods dependencies object inside is shared.
    this.providesIntoMapProvider3 = new GoodsModule_ProvidesIntoMapFactory(goodsModule, new GoodsModule_ProvidesGoodsApiFactory(goodsModule, this.providesGoodsDependenciesProvider));
    this.provideUserPropertyAnalyticsProvider = DoubleCheck.provider(new LentaUserPropertyAnalyticsModule_ProvideUserPropertyAnalyticsFactory(lentaUserPropertyAnalyticsModule, this.provideLentaLoggerProvider));
    // Unlike the other analytics provider in this step, this one uses the core analytics provider
    // rather than the logger.
    this.provideReceiveMethodAnalyticsProvider = DoubleCheck.provider(new ReceiveMethodAnalyticsModule_ProvideReceiveMethodAnalyticsFactory(receiveMethodAnalyticsModule, this.provideCoreAnalyticsProvider));
    // An unscoped factory that calls its module method on every get(). The repository below is
    // scoped, so through that path it runs once per component.
    this.provideLocationServiceProvider = new LocationModule_ProvideLocationServiceFactory(this.provideServicesApiAvailabilityProvider, this.provideApplicationContextProvider);
    // Must come after the location service assignment, which it captures.
    this.provideLocationRepository$receive_method_androidProvider = DoubleCheck.provider(new CoreReceiveMethodModule_ProvideLocationRepository$receive_method_androidFactory(coreReceiveMethodModule, this.provideAppDispatchersProvider, this.provideLocationServiceProvider));
    // The inner address factory is unscoped, but the outer provider is memoized. The
    // receive-method repository is therefore built once, on the first request.
    this.provideReceiveMethodRepositoryProvider2 = DoubleCheck.provider(new AddressesServiceModule_ProvideReceiveMethodRepositoryFactory(addressesServiceModule, new KmpAddressModule_ProvideReceiveMethodRepositoryFactory(this.provideAddressesProvider)));
    // Same pattern as the receive-method repository, with address copies added as an extra
    // dependency.
    this.providePickupMethodsRepositoryProvider2 = DoubleCheck.provider(new AddressesServiceModule_ProvidePickupMethodsRepositoryFactory(addressesServiceModule, new KmpAddressModule_ProvidePickupMethodsRepositoryFactory(this.provideAddressesProvider), this.provideAddressCopiesProvider));
    this.provideStoresLegendDataSourceProvider = DoubleCheck.provider(new SelectOnMapModule_ProvideStoresLegendDataSourceFactory(selectOnMapModule, this.provideApplicationContextProvider, this.provideLentaLoggerProvider, this.provideBrandConfigProvider));
    // Reads the addresses service and action preview providers. Both must already be assigned when
    // this line runs.
    this.provideSelectOnMapDataSourceProvider = DoubleCheck.provider(new SelectOnMapModule_ProvideSelectOnMapDataSourceFactory(selectOnMapModule, this.provideLentaLoggerProvider, this.provideCatalogApi$diProvider, this.provideAppDispatchersProvider, this.provideActionPreviewRepositoryProvider, this.provideAddressesServiceProvider));
    // These factories take no dependencies, so their only ordering rule is to come before their
    // consumers.
    this.provideSuggestionsDataSourceProvider = DoubleCheck.provider(new ReceiveMethodSuggestionsModule_ProvideSuggestionsDataSourceFactory());
    this.provideApplyReceiveMethodDataSourceProvider = DoubleCheck.provider(new SavedStoresModule_ProvideApplyReceiveMethodDataSourceFactory());
    // Must come before the cart lookup line, which passes this field as its last argument.
    this.provideUserDoorbellSettingsProvider2 = DoubleCheck.provider(new UserDoorbellSettingsModule_ProvideUserDoorbellSettingsFactory(userDoorbellSettingsModule, this.providePreferencesApiProvider));
    // Assigned just before the cart lookup repository, which takes it as a dependency.
    this.provideCartChangedRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartChangedRepository$cart_androidFactory());
    // Every provider passed here must already hold a value. In particular, the cart-changed and
    // doorbell providers come from the two lines above. The last two arguments are the
    // leave-at-door settings followed by the doorbell settings, in that order.
    this.provideCartLookupRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartLookupRepository$cart_androidFactory(coreCartModule,
        this.provideAppDispatchersProvider, this.provideNetClientConfig$lentaonlineProvider,
        this.provideCartModeRepositoryProvider, this.provideCartChangedRepository$cart_androidProvider, this.provideCartNetInterface$cart_androidProvider,
        this.provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, this.provideGoodsAgwMapper$cart_androidProvider,
        this.provideLentaLoggerProvider, this.provideCartApi$cart_androidProvider, this.provideTogglesRepositoryProvider,
        this.provideAvailableDiscountsRepositoryProvider, this.provideCachedAnalyticsDataRepositoryProvider,
        this.provideUserDoorbellSettingsProvider, this.provideUserDoorbellSettingsProvider2));
  }
}
