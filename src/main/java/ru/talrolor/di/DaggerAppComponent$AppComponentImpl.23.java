package ru.talrolor.di;

import android.content.Context;
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics;
import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository;
import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideCachedBonusCardsRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideLoyaltyProfileRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideStampsApi$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory;
import com.lansatec.clubs.repository.CachedClubsRepository;
import com.lansatec.clubs.repository.ClubsNetworkRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.SavedClubsStatusDao;
import com.lansatec.utils.ClipboardTextCopy;
import com.torletor.kmp.catalog.service.listing.AppliedFilters;
import com.torletor.kmp.catalog.service.listing.FiltersOneClickErrors;
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator;
import com.torletor.kmp.mychoice.MyChoiceFactory;
import com.torletor.kmp.recipes.RecipesFactory;
import com.torletor.kmp.recipes.repository.RecipesClient;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.CustomQtyOnboardingRepository;
import com.torletor.platform.goods.android.di.GoodsMappersModule;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.listing.android.repository.MyChooseGoodsSortTypeLocalRepository;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.mychoice.di.MyChoiceDependencies;
import com.torletor.platform.mychoice.di.MyChoiceModule_ProvidesIntoMapFactory;
import com.torletor.platform.mychoice.di.MyChoiceModule_ProvidesMyChoiceApiFactory;
import com.torletor.platform.mychoice.di.MyChoiceModule_ProvidesMyChoiceDependenciesFactory;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.recipes.analytics.RecipesAnalytics;
import com.torletor.platform.recipes.di.RecipesDependencies;
import com.torletor.platform.recipes.di.RecipesModule_ProvideRecipesClientFactory;
import com.torletor.platform.recipes.di.RecipesModule_ProvidesIntoMapFactory;
import com.torletor.platform.recipes.di.RecipesModule_ProvidesRecipesApiFactory;
import com.torletor.platform.recipes.di.RecipesModule_ProvidesRecipesDependenciesFactory;
import com.torletor.platform.recipes.repository.RecipesRepository;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import org.openapitools.client.apis.UsersApi;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideListingAppliedFiltersFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideListingFiltersOneClickErrorsFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideMyChoiceFactoryFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideRecipesFactoryFactory;
import ru.talrolor.ui.cardnumberone.di.CardNumberOneAnalyticsModule;
import ru.talrolor.ui.cardnumberone.di.CardNumberOneAnalyticsModule_ProvideCardNumberOneAnalyticsFactory;
import ru.talrolor.ui.clubs.di.ClubsRepositoryModule;
import ru.talrolor.ui.clubs.di.ClubsRepositoryModule_ProvideCachedClubsRepositoryFactory;
import ru.talrolor.ui.clubs.integration.ClubsExternalRepositoryModule;
import ru.talrolor.ui.clubs.integration.ClubsExternalRepositoryModule_ProvideClubsNetworkRepositoryFactory;
import ru.talrolor.ui.clubs.integration.ClubsExternalRepositoryModule_ProvideUserClubsApi$lentaonlineFactory;
import ru.talrolor.ui.coupons.di.ClipboardModule;
import ru.talrolor.ui.coupons.di.ClipboardModule_ProvideClipboardFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideClipboardRepositoryFactory;
import ru.talrolor.ui.recipes.di.RecipesAnalyticsModule_ProvideRecipesAnalyticsFactory;

/**
 * Holds one Provider per binding. Final fields are set once during construction and never
 * reassigned. The non-final ones are filled by the initializeN methods, so a factory built before
 * a field is assigned captures null instead of the later provider.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
  /**
   * Read by the goods mappers and both dependency bundles in initialize30, so it must be set
   * before that method runs.
   */
  public final Provider<TogglesRepository> provideTogglesRepositoryProvider;

  public final Provider<BrandConfigProvider> provideBrandConfigProvider;

  public Provider<MainAnalytics> provideMainAnalyticsProvider;

  public GoodsMappersModule_ProvidePricesStateMapperFactory providePricesStateMapperProvider;

  public Provider<RecipesAnalytics> provideRecipesAnalyticsProvider;

  public Provider<RecipesClient> provideRecipesClientProvider;

  public Provider<RecipesFactory> provideRecipesFactoryProvider;

  public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;

  /**
   * Not assigned in initialize30 but passed into the recipes dependencies there. It must already
   * be set when initialize30 runs, or that factory keeps a null reference.
   */
  public Provider<RecipesRepository> provideRecipesRepository$dataProvider;

  public Provider<SavedClubsStatusDao> provideSavedClubsStatusDaoProvider;

  public final Provider<LentaDatabase> provideLentaDatabaseProvider;

  public Provider<CachedClubsRepository> provideCachedClubsRepositoryProvider;

  public ClubsExternalRepositoryModule_ProvideUserClubsApi$lentaonlineFactory provideUserClubsApi$lentaonlineProvider;

  public Provider<UsersApi> provideUsersApi$lentaonlineProvider;

  public Provider<ClubsNetworkRepository> provideClubsNetworkRepositoryProvider;

  public Provider<LoyaltyProgramStatusCoordinator> provideLoyaltyProgramStatusCoordinatorProvider;

  /**
   * Read by the loyalty profile factory in initialize30 without being assigned there. An earlier
   * initializer has to set it first.
   */
  public CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory provideUsersLoyaltyApi$dataProvider;

  public Provider<LoyaltyProfileRepository> provideLoyaltyProfileRepository$dataProvider;

  public Provider<ClipboardTextCopy> provideClipboardProvider;

  public Provider<com.torletor.platform.coupons.repository.ClipboardRepository> provideClipboardRepositoryProvider2;

  public Provider<RecipesDependencies> providesRecipesDependenciesProvider;

  public RecipesModule_ProvidesIntoMapFactory providesIntoMapProvider19;

  public Provider<MyChoiceFactory> provideMyChoiceFactoryProvider;

  public Provider<AppliedFilters> provideListingAppliedFiltersProvider;

  public Provider<FiltersOneClickErrors> provideListingFiltersOneClickErrorsProvider;

  public Provider<MyChooseGoodsSortTypeLocalRepository> provideMyChooseGoodsSortTypeLocalRepositoryProvider;

  public Provider<AppliedFiltersLocalRepository> provideAppliedFiltersLocalRepositoryProvider;

  public Provider<FiltersOneClickErrorRepository> provideFiltersOneClickErrorRepositoryProvider;

  public Provider<MyChoiceDependencies> providesMyChoiceDependenciesProvider;

  public MyChoiceModule_ProvidesIntoMapFactory providesIntoMapProvider20;

  public Provider<CachedBonusCardsRepository> provideCachedBonusCardsRepository$dataProvider;

  public Provider<CardNumberOneAnalytics> provideCardNumberOneAnalyticsProvider;

  public CardNumberOneDataModule_ProvideStampsApi$dataFactory provideStampsApi$dataProvider;

  public Provider<CartCleanedRepository> provideCartCleanedRepository$cart_androidProvider;

  public Provider<CartLookupRepository> provideCartLookupRepository$cart_androidProvider;

  public Provider<CartRepository> provideCartRepository$cart_androidProvider;

  public Provider<CatalogAnalytics> provideCatalogAnalyticsProvider;

  public Provider<CustomQtyDataSource> provideCustomQtyDataSourceProvider;

  public Provider<CustomQtyOnboardingRepository> provideCustomQtyOnboardingRepositoryProvider;

  public Provider<FavoritesRepository> provideFavoritesRepositoryProvider;

  public Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider;

  public GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory provideGoodsToVerticalProductPreviewMapperProvider;

  public Provider<LastGoodCountChecker> provideLastGoodCountChecker$cart_androidProvider;

  public Provider<ShouldShowGoodsToOrderChecker> provideShouldShowGoodsToOrderChecker$cart_androidProvider;

  public Provider<StampsRepository> provideStampsRepository$cart_androidProvider;

  public Provider<TabBarElevationManagementRepository> provideTabBarElevationManagementRepositoryProvider;

  public final Provider<Context> provideApplicationContextProvider;

  public final Provider<AppDispatchers> provideAppDispatchersProvider;

  /**
   * A DelegateFactory can be handed to other factories before its real provider exists. Calling
   * get() before setDelegate has been called throws IllegalStateException, so nothing built here
   * may resolve it during wiring.
   */
  public final DelegateFactory provideLentaLoggerProvider;

  /**
   * Also a DelegateFactory. The KMP factories in initialize30 only keep the reference, so wiring
   * them here is valid even if the delegate is attached later.
   */
  public final DelegateFactory provideAppContainerProvider;

  public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;

  /**
   * Passed into both dependency bundles while it may still be an unset delegate. It must be set
   * before either bundle's get() is first called.
   */
  public final DelegateFactory provideCachedUserRepositoryProvider;

  public final Provider<NavigateSourceToCartRepository> provideNavigateSourceToCartRepositoryProvider;

  public final Provider<CartCache> provideCartCacheProvider;

  /**
   * Wires the recipes, my-choice, clubs, loyalty, clipboard and stamps providers.
   */
  public final void initialize30(final CardNumberOneAnalyticsModule cardNumberOneAnalyticsModule,
      final ClubsRepositoryModule clubsRepositoryModule,
      final ClubsExternalRepositoryModule clubsExternalRepositoryModule,
      final ClipboardModule clipboardModule, final CouponsRepositoryModule couponsRepositoryModule,
      final GoodsMappersModule goodsMappersModule) {
    this.provideRecipesAnalyticsProvider = DoubleCheck.provider(new RecipesAnalyticsModule_ProvideRecipesAnalyticsFactory(provideCoreAnalyticsProvider));
    this.provideRecipesFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideRecipesFactoryFactory(provideAppContainerProvider));
    this.provideRecipesClientProvider = DoubleCheck.provider(new RecipesModule_ProvideRecipesClientFactory(provideAppContainerProvider));
    // Kept local and unscoped. It is reachable only through the preview mapper, and each get() on
    // it runs the module method again.
    GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory provideGoodsCountToBatteryStateMapperProvider = new GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory(goodsMappersModule, provideApplicationContextProvider, provideTogglesRepositoryProvider, provideBrandConfigProvider);
    // Unscoped: every get() builds a new prices mapper. The field is needed by the preview mapper
    // on the next line, so this assignment must stay above it.
    this.providePricesStateMapperProvider = new GoodsMappersModule_ProvidePricesStateMapperFactory(goodsMappersModule, provideApplicationContextProvider);
    // Unscoped as well, so the recipes and my-choice bundles each get their own mapper instance
    // rather than a shared one.
    GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory provideGoodsToVerticalProductPreviewMapperProvider = new GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory(goodsMappersModule, provideApplicationContextProvider, provideGoodsCountToBatteryStateMapperProvider, providePricesStateMapperProvider, provideTogglesRepositoryProvider);
    this.provideGoodsToVerticalProductPreviewMapperProvider = provideGoodsToVerticalProductPreviewMapperProvider;
    // Every provider passed here is captured by reference right now. Any field listed that is
    // still null at this point stays null inside the cached bundle even if it is assigned later.
    this.providesRecipesDependenciesProvider = DoubleCheck.provider(new RecipesModule_ProvidesRecipesDependenciesFactory(provideApplicationContextProvider, provideRouterProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideMainAnalyticsProvider, provideRecipesAnalyticsProvider, provideRecipesRepository$dataProvider, provideRecipesFactoryProvider, provideRecipesClientProvider, provideGlobalSnackbarNotificatorProvider, provideGoodsToVerticalProductPreviewMapperProvider, provideGoodsToVerticalProductPreviewMapperProvider, provideCartCacheProvider, provideCartRepository$cart_androidProvider, provideCartLookupRepository$cart_androidProvider, provideCartCleanedRepository$cart_androidProvider, provideNavigateSourceToCartRepositoryProvider, provideStampsRepository$cart_androidProvider, provideLastGoodCountChecker$cart_androidProvider, provideShouldShowGoodsToOrderChecker$cart_androidProvider, provideTogglesRepositoryProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, provideGoodsListingRepositoryProvider, provideFavoritesRepositoryProvider, provideCustomQtyDataSourceProvider, provideCatalogAnalyticsProvider, provideCachedUserRepositoryProvider, provideBrandConfigProvider, provideAuthStatusRepositoryProvider, provideAppliedFiltersLocalRepositoryProvider, provideAddressesServiceProvider));
    this.providesIntoMapProvider19 = new RecipesModule_ProvidesIntoMapFactory(new RecipesModule_ProvidesRecipesApiFactory(providesRecipesDependenciesProvider));
    this.provideMyChoiceFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideMyChoiceFactoryFactory(provideAppContainerProvider));
    this.provideListingAppliedFiltersProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideListingAppliedFiltersFactory(provideAppContainerProvider));
    this.provideListingFiltersOneClickErrorsProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideListingFiltersOneClickErrorsFactory(provideAppContainerProvider));
    // Same rule as the recipes bundle: all listed providers must be non-null now. The tab bar,
    // sort type and one-click error repositories are not set in this method, so an earlier
    // initializer owns them.
    this.providesMyChoiceDependenciesProvider = DoubleCheck.provider(new MyChoiceModule_ProvidesMyChoiceDependenciesFactory(provideApplicationContextProvider, provideRouterProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideMainAnalyticsProvider, provideMyChoiceFactoryProvider, provideListingAppliedFiltersProvider, provideListingFiltersOneClickErrorsProvider, provideTabBarElevationManagementRepositoryProvider, provideGlobalSnackbarNotificatorProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, provideGoodsToVerticalProductPreviewMapperProvider, provideCartCacheProvider, provideCartRepository$cart_androidProvider, provideCartCleanedRepository$cart_androidProvider, provideNavigateSourceToCartRepositoryProvider, provideStampsRepository$cart_androidProvider, provideLastGoodCountChecker$cart_androidProvider, provideShouldShowGoodsToOrderChecker$cart_androidProvider, provideTogglesRepositoryProvider, provideCustomQtyDataSourceProvider, provideCustomQtyOnboardingRepositoryProvider, provideMyChooseGoodsSortTypeLocalRepositoryProvider, provideAppliedFiltersLocalRepositoryProvider, provideFiltersOneClickErrorRepositoryProvider, provideCachedUserRepositoryProvider, provideBrandConfigProvider, provideAddressesServiceProvider));
    this.providesIntoMapProvider20 = new MyChoiceModule_ProvidesIntoMapFactory(new MyChoiceModule_ProvidesMyChoiceApiFactory(providesMyChoiceDependenciesProvider));
    // Shares the preferences factory with the clubs network repository below, which is unscoped,
    // but the cached repository is created only once.
    this.provideCachedBonusCardsRepository$dataProvider = DoubleCheck.provider(new CardNumberOneDataModule_ProvideCachedBonusCardsRepository$dataFactory(providePreferencesApiProvider, provideLentaLoggerProvider));
    this.provideCardNumberOneAnalyticsProvider = DoubleCheck.provider(new CardNumberOneAnalyticsModule_ProvideCardNumberOneAnalyticsFactory(cardNumberOneAnalyticsModule, provideCoreAnalyticsProvider));
    this.provideUserClubsApi$lentaonlineProvider = new ClubsExternalRepositoryModule_ProvideUserClubsApi$lentaonlineFactory(clubsExternalRepositoryModule, provideApiGatewayRetrofitFactoryProvider);
    this.provideSavedClubsStatusDaoProvider = DoubleCheck.provider(new DatabaseModule_ProvideSavedClubsStatusDaoFactory(provideLentaDatabaseProvider));
    this.provideCachedClubsRepositoryProvider = DoubleCheck.provider(new ClubsRepositoryModule_ProvideCachedClubsRepositoryFactory(clubsRepositoryModule, provideSavedClubsStatusDaoProvider, provideLentaDatabaseProvider, provideAppDispatchersProvider));
    this.provideClubsNetworkRepositoryProvider = DoubleCheck.provider(new ClubsExternalRepositoryModule_ProvideClubsNetworkRepositoryFactory(clubsExternalRepositoryModule, provideLentaLoggerProvider, provideUserClubsApi$lentaonlineProvider, provideUsersApi$lentaonlineProvider, provideCachedClubsRepositoryProvider, provideTogglesRepositoryProvider, providePreferencesApiProvider));
    // provideLoyaltyProgramStatusCoordinatorProvider is captured here without being assigned in
    // this method.
    this.provideLoyaltyProfileRepository$dataProvider = DoubleCheck.provider(new CardNumberOneDataModule_ProvideLoyaltyProfileRepository$dataFactory(provideUsersLoyaltyApi$dataProvider, provideLoyaltyProgramStatusCoordinatorProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideBrandConfigProvider));
    this.provideClipboardProvider = DoubleCheck.provider(new ClipboardModule_ProvideClipboardFactory(clipboardModule, provideApplicationContextProvider));
    this.provideClipboardRepositoryProvider2 = DoubleCheck.provider(new CouponsRepositoryModule_ProvideClipboardRepositoryFactory(couponsRepositoryModule, provideClipboardProvider));
    // Unscoped and not read anywhere in this method, so later initializers that use it must run
    // after this one.
    this.provideStampsApi$dataProvider = new CardNumberOneDataModule_ProvideStampsApi$dataFactory(provideApiGatewayRetrofitFactoryProvider);
  }
}
