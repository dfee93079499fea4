/*
 * Builds the CardNumberOne feature's dependencies object as a Dagger Factory. The constructor only
 * stores one provider per collaborator. Each get() call then pulls a value from every provider in
 * field order and passes them into a new CardNumberOneDependenciesImpl. Several constructor
 * parameters are concrete classes rather than Provider types: DelegateFactory, specific module
 * factories and DaggerAppComponent$PresentJdkOptionalInstanceProvider. They are widened into
 * Provider-typed fields, so their own get() behaviour decides what each call returns. The values
 * reach the Impl constructor by position, so the argument order in get() must match that
 * constructor's parameter order.
 */
package com.lansatec.cardnumberone.di;

import android.content.Context;

import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics;
import com.lansatec.cardnumberone.api.datasources.BonusCardsRepository;
import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository;
import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository;
import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository;
import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository;
import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository;
import com.lansatec.cardnumberone.api.datasources.ProductForStampsRepository;
import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideProductForStampsRepository$dataFactory;
import com.lansatec.cardnumberone.repository.CardViewEventRepository;
import com.lansatec.clubs.repository.CachedClubsRepository;
import com.lansatec.clubs.repository.ClubsNetworkRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.subscriptions.repository.SubscriptionsRepository;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory;
import com.torletor.platform.coupons.repository.ClipboardRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.personalpromo.PersonalPromotionsRepository;
import com.torletor.platform.personalpromo.PersonalPromotionsStore;
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Optional;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.di.DaggerAppComponent$PresentJdkOptionalInstanceProvider;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Because it implements Factory<CardNumberOneDependencies>, an instance fits the
 * Provider<CardNumberOneDependencies> parameter that
 * CardNumberOneModule_ProvidesMyModuleApiFactory takes in its constructor.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CardNumberOneModule_ProvidesModuleDependenciesFactory implements Factory<CardNumberOneDependencies> {
  // The fields are public and final. They are set once in the constructor and read only by get(),
  // which calls each of them exactly once per invocation.
  public final Provider<Context> contextProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  // This is filled from a DelegateFactory, whose delegate is attached after construction and to
  // which get() forwards. Calling this factory's get() before that delegate is set therefore fails
  // instead of returning a logger.
  public final Provider<LentaLogger> loggerProvider;

  // Holds the concrete AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory passed to the
  // constructor, stored under the wider Provider<AuthStatusDataSource> type.
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<CachedBonusCardsRepository> cachedBonusCardsRepositoryProvider;

  // Also backed by a DelegateFactory, so the same rule as for loggerProvider applies: its delegate
  // must be attached before get() runs.
  public final Provider<Router> routerProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<CardNumberOneAnalytics> analyticsProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<AchievementsRepository> achievementsRepositoryProvider;

  public final Provider<CompletionLoyaltyRegistrationRepository> completionLoyaltyRegistrationRepositoryProvider;

  public final Provider<ClubsNetworkRepository> clubsNetworkRepositoryProvider;

  public final Provider<CachedClubsRepository> cachedClubsRepositoryProvider;

  public final Provider<PersonalPromotionsRepository> personalPromotionsRepositoryProvider;

  public final Provider<PersonalPromotionsStore> personalPromotionsStoreProvider;

  public final Provider<OmloyDeeplinkRepository> omloyDeeplinkRepositoryProvider;

  public final Provider<LoyaltyProfileRepository> loyaltyProfileRepositoryProvider;

  public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  public final Provider<ClipboardRepository> clipboardRepositoryProvider;

  public final Provider<LoyaltyOnboardRepository> loyaltyOnboardRepositoryProvider;

  public final Provider<BonusHistoryOpeningSourceRepository> bonusHistoryOpeningSourceRepositoryProvider;

  // Backed by the concrete AppModule_ProvideApplicationTypeFactory passed to the constructor,
  // stored under the Provider<ApplicationType> type.
  public final Provider<ApplicationType> applicationTypeProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;

  public final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;

  // The third field backed by a DelegateFactory; like the logger and router, it resolves only once
  // its delegate has been set.
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  // Backed by CardNumberOneDataModule_ProvideProductForStampsRepository$dataFactory as it stands,
  // stored under the ProductForStampsRepository provider type.
  public final Provider<ProductForStampsRepository> productForStampsRepositoryProvider;

  public final Provider<BonusCardsRepository> bonusCardsRepositoryProvider;

  public final Provider<BonusCardsTimeIntervalRepository> bonusCardsTimeIntervalRepositoryProvider;

  public final Provider<CardViewEventRepository> cardViewEventRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<TabBarElevationManagementRepository> tabBarElevationManagementRepositoryProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  // Declared as Provider<Optional<CmsPlacesReloadMiddlewareFactory>> but filled from a
  // DaggerAppComponent$PresentJdkOptionalInstanceProvider. Because of the declared type, get() can
  // assign its result to a typed Optional without a cast.
  public final Provider<Optional<CmsPlacesReloadMiddlewareFactory>> cmsPlacesReloadMiddlewareFactoryProvider;

  // Kept as the concrete DaggerAppComponent$PresentJdkOptionalInstanceProvider rather than a
  // Provider type. get() therefore casts its result to a raw Optional, and the element type is
  // never checked in this class.
  public final DaggerAppComponent$PresentJdkOptionalInstanceProvider cmsPlacesAndroidApiProvider;

  // Takes 40 providers, in the same order as the fields. The DelegateFactory arguments and the
  // concrete factory arguments are assigned into Provider-typed fields, so those classes have to
  // be Provider implementations for the assignments to compile. Nothing is resolved here: no
  // provider's get() runs until this factory's own get() is called. That deferral is what lets the
  // DelegateFactory arguments be wired to their delegates after this object exists.
  public CardNumberOneModule_ProvidesModuleDependenciesFactory(Provider<Context> contextProvider,
      Provider<AppDispatchers> dispatchersProvider, DelegateFactory loggerProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider<CachedBonusCardsRepository> cachedBonusCardsRepositoryProvider,
      DelegateFactory routerProvider,
      Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider,
      Provider<CardNumberOneAnalytics> analyticsProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<AchievementsRepository> achievementsRepositoryProvider,
      Provider<CompletionLoyaltyRegistrationRepository> completionLoyaltyRegistrationRepositoryProvider,
      Provider<ClubsNetworkRepository> clubsNetworkRepositoryProvider,
      Provider<CachedClubsRepository> cachedClubsRepositoryProvider,
      Provider<PersonalPromotionsRepository> personalPromotionsRepositoryProvider,
      Provider<PersonalPromotionsStore> personalPromotionsStoreProvider,
      Provider<OmloyDeeplinkRepository> omloyDeeplinkRepositoryProvider,
      Provider<LoyaltyProfileRepository> loyaltyProfileRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<ClipboardRepository> clipboardRepositoryProvider,
      Provider<LoyaltyOnboardRepository> loyaltyOnboardRepositoryProvider,
      Provider<BonusHistoryOpeningSourceRepository> bonusHistoryOpeningSourceRepositoryProvider,
      AppModule_ProvideApplicationTypeFactory applicationTypeProvider,
      Provider<BrandConfigProvider> brandConfigProvider, Provider<CartCache> cartCacheProvider,
      Provider<CartRepository> cartRepositoryProvider,
      Provider<CartCleanedRepository> cartCleanedRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<StampsRepository> stampsRepositoryProvider,
      Provider<LastGoodCountChecker> lastGoodCountCheckerProvider,
      Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider,
      DelegateFactory cachedUserRepositoryProvider,
      CardNumberOneDataModule_ProvideProductForStampsRepository$dataFactory productForStampsRepositoryProvider,
      Provider<BonusCardsRepository> bonusCardsRepositoryProvider,
      Provider<BonusCardsTimeIntervalRepository> bonusCardsTimeIntervalRepositoryProvider,
      Provider<CardViewEventRepository> cardViewEventRepositoryProvider,
      Provider<AddressesService> addressesServiceProvider,
      Provider<TabBarElevationManagementRepository> tabBarElevationManagementRepositoryProvider,
      Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider,
      DaggerAppComponent$PresentJdkOptionalInstanceProvider cmsPlacesReloadMiddlewareFactoryProvider,
      DaggerAppComponent$PresentJdkOptionalInstanceProvider cmsPlacesAndroidApiProvider) {
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.cachedBonusCardsRepositoryProvider = cachedBonusCardsRepositoryProvider;
    this.routerProvider = routerProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.achievementsRepositoryProvider = achievementsRepositoryProvider;
    this.completionLoyaltyRegistrationRepositoryProvider = completionLoyaltyRegistrationRepositoryProvider;
    this.clubsNetworkRepositoryProvider = clubsNetworkRepositoryProvider;
    this.cachedClubsRepositoryProvider = cachedClubsRepositoryProvider;
    this.personalPromotionsRepositoryProvider = personalPromotionsRepositoryProvider;
    this.personalPromotionsStoreProvider = personalPromotionsStoreProvider;
    this.omloyDeeplinkRepositoryProvider = omloyDeeplinkRepositoryProvider;
    this.loyaltyProfileRepositoryProvider = loyaltyProfileRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.clipboardRepositoryProvider = clipboardRepositoryProvider;
    this.loyaltyOnboardRepositoryProvider = loyaltyOnboardRepositoryProvider;
    this.bonusHistoryOpeningSourceRepositoryProvider = bonusHistoryOpeningSourceRepositoryProvider;
    this.applicationTypeProvider = applicationTypeProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
    this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.productForStampsRepositoryProvider = productForStampsRepositoryProvider;
    this.bonusCardsRepositoryProvider = bonusCardsRepositoryProvider;
    this.bonusCardsTimeIntervalRepositoryProvider = bonusCardsTimeIntervalRepositoryProvider;
    this.cardViewEventRepositoryProvider = cardViewEventRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.tabBarElevationManagementRepositoryProvider = tabBarElevationManagementRepositoryProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
    this.cmsPlacesReloadMiddlewareFactoryProvider = cmsPlacesReloadMiddlewareFactoryProvider;
    this.cmsPlacesAndroidApiProvider = cmsPlacesAndroidApiProvider;
  }

  // Resolves every provider once per call, in declaration order, and then builds a brand-new
  // CardNumberOneDependenciesImpl. Nothing is cached between calls, so whether two results share
  // collaborators depends on each provider's own scoping, not on this class. If any provider
  // throws, the exception propagates and no Impl is built; providers later in the order are then
  // never asked.
  @Override
  public CardNumberOneDependencies get() {
    Context context = contextProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    // This is the first DelegateFactory read in the sequence, so an unattached delegate surfaces
    // here before any later provider is touched.
    LentaLogger logger = loggerProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    CachedBonusCardsRepository cachedBonusCardsRepository = cachedBonusCardsRepositoryProvider.get();
    Router router = routerProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    CardNumberOneAnalytics analytics = analyticsProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    AchievementsRepository achievementsRepository = achievementsRepositoryProvider.get();
    CompletionLoyaltyRegistrationRepository completionLoyaltyRegistrationRepository =
        completionLoyaltyRegistrationRepositoryProvider.get();
    ClubsNetworkRepository clubsNetworkRepository = clubsNetworkRepositoryProvider.get();
    CachedClubsRepository cachedClubsRepository = cachedClubsRepositoryProvider.get();
    PersonalPromotionsRepository personalPromotionsRepository = personalPromotionsRepositoryProvider.get();
    PersonalPromotionsStore personalPromotionsStore = personalPromotionsStoreProvider.get();
    OmloyDeeplinkRepository omloyDeeplinkRepository = omloyDeeplinkRepositoryProvider.get();
    LoyaltyProfileRepository loyaltyProfileRepository = loyaltyProfileRepositoryProvider.get();
    SubscriptionsRepository subscriptionsRepository = subscriptionsRepositoryProvider.get();
    ClipboardRepository clipboardRepository = clipboardRepositoryProvider.get();
    LoyaltyOnboardRepository loyaltyOnboardRepository = loyaltyOnboardRepositoryProvider.get();
    BonusHistoryOpeningSourceRepository bonusHistoryOpeningSourceRepository =
        bonusHistoryOpeningSourceRepositoryProvider.get();
    // The application type is requested but not handed on to the dependencies object
    applicationTypeProvider.get();
    // The local is named brandConfig although its type is BrandConfigProvider. It is handed to the
    // Impl as an object and not called here.
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    CartRepository cartRepository = cartRepositoryProvider.get();
    CartCleanedRepository cartCleanedRepository = cartCleanedRepositoryProvider.get();
    FavoritesRepository favoritesRepository = favoritesRepositoryProvider.get();
    StampsRepository stampsRepository = stampsRepositoryProvider.get();
    LastGoodCountChecker lastGoodCountChecker = lastGoodCountCheckerProvider.get();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = shouldShowGoodsToOrderCheckerProvider.get();
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    ProductForStampsRepository productForStampsRepository = productForStampsRepositoryProvider.get();
    BonusCardsRepository bonusCardsRepository = bonusCardsRepositoryProvider.get();
    BonusCardsTimeIntervalRepository bonusCardsTimeIntervalRepository =
        bonusCardsTimeIntervalRepositoryProvider.get();
    CardViewEventRepository cardViewEventRepository = cardViewEventRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    TabBarElevationManagementRepository tabBarElevationManagementRepository =
        tabBarElevationManagementRepositoryProvider.get();
    NavigateSourceToCartRepository navigateSourceToCartRepository = navigateSourceToCartRepositoryProvider.get();
    // The Optional is not unwrapped. The Impl receives the Optional itself whether it is empty or
    // present, and the absent case is left to whoever reads it.
    Optional<CmsPlacesReloadMiddlewareFactory> cmsPlacesReloadMiddlewareFactory =
        cmsPlacesReloadMiddlewareFactoryProvider.get();
    // This is a raw cast. A result that is not an Optional throws ClassCastException here, while a
    // null result passes the cast unchanged and reaches the Impl as null.
    Optional cmsPlacesAndroidApi = (Optional) cmsPlacesAndroidApiProvider.get();
    // There are 39 arguments, one per field except applicationTypeProvider, in field order. The
    // Impl constructor's parameters must line up one for one. Adding a dependency therefore means
    // adding a field, a constructor parameter and assignment, a get() call, and an argument here
    // at the matching position.
    return new CardNumberOneDependenciesImpl(context, dispatchers, logger, authStatusDataSource, cachedBonusCardsRepository, router, globalSnackbarNotificator, analytics, togglesRepository, achievementsRepository, completionLoyaltyRegistrationRepository, clubsNetworkRepository, cachedClubsRepository, personalPromotionsRepository, personalPromotionsStore, omloyDeeplinkRepository, loyaltyProfileRepository, subscriptionsRepository, clipboardRepository, loyaltyOnboardRepository, bonusHistoryOpeningSourceRepository, brandConfig, cartCache, cartRepository, cartCleanedRepository, favoritesRepository, stampsRepository, lastGoodCountChecker, shouldShowGoodsToOrderChecker, cachedUserRepository, productForStampsRepository, bonusCardsRepository, bonusCardsTimeIntervalRepository, cardViewEventRepository, addressesService, tabBarElevationManagementRepository, navigateSourceToCartRepository, cmsPlacesReloadMiddlewareFactory, cmsPlacesAndroidApi);
  }
}
