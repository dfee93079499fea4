/*
 * Assembles one ClubsModuleDependencies object from thirty-five injected providers. The
 * constructor only stores each provider in a public final field and resolves nothing. All
 * resolution happens in get(), which calls every provider's get() once, in field order, into
 * locals, then passes them to the ClubsModuleDependencies constructor in that constructor's own
 * argument order. Three providers arrive as DelegateFactory, so get() depends on their delegates
 * being set before it runs. Nothing is cached here: each get() call repeats the whole resolution
 * and builds a new dependencies object.
 */
package com.lansatec.clubs.di;

import android.content.Context;

import com.lansatec.addpet.repository.AddingPetRepository;
import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository;
import com.lansatec.clubs.appdiscovery.mvi.analytics.AppDiscoveryClubAnalytics;
import com.lansatec.clubs.barclub.mvi.analytics.BarClubAnalytics;
import com.lansatec.clubs.repository.CachedClubsRepository;
import com.lansatec.clubs.repository.ClubsNetworkRepository;
import com.lansatec.clubs.zooallcoupons.mvi.analytics.ZooAllCouponsAnalytics;
import com.lansatec.clubs.zooclub.mvi.analytics.ZooClubAnalytics;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.loyalty.programstatus.CachedLoyaltyProgramStatusRepository;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository;
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository;
import com.torletor.platform.coupons.repository.ZooPromoCodeRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.GoodsRepository;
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

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Implements the raw Factory type, so get() is declared to return Object; callers receive a
 * ClubsModuleDependencies and must cast it to use it as one.
 */
public final class ClubsModule_ProvidesClubsModuleDependenciesFactory implements Factory {

  /**
   * Each field is typed with the value its get() yields, while the constructor takes raw Provider,
   * DelegateFactory or concrete factory types; the gap is bridged by unchecked assignment, so a
   * provider of the wrong type fails only when get() assigns its result, with a
   * ClassCastException.
   */
  public final Provider<Context> contextProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  /**
   * Passed in as a DelegateFactory, this provider, like routerProvider and
   * cachedUserRepositoryProvider, can be handed over before its real binding exists; its delegate
   * has to be set before get() reads it.
   */
  public final Provider<LentaLogger> loggerProvider;

  public final Provider<Router> routerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Filled only from AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory, since that is
   * the constructor's parameter type for it.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<ClubsNetworkRepository> clubsNetworkRepositoryProvider;

  public final Provider<CachedClubsRepository> cachedClubsRepositoryProvider;

  public final Provider<PersonalPromotionsStore> personalPromotionsStoreProvider;

  public final Provider<BarClubAnalytics> barClubAnalyticsProvider;

  public final Provider<AppDiscoveryClubAnalytics> appDiscoveryClubAnalyticsProvider;

  public final Provider<ZooClubAnalytics> zooClubAnalyticsProvider;

  public final Provider<ZooAllCouponsAnalytics> zooAllCouponsAnalyticsProvider;

  public final Provider<ZooPromoCodeRepository> zooPromoCodeRepositoryProvider;

  public final Provider<PersonalPromotionsRepository> personalPromotionsRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<CmsConstructorRepository> cmsConstructorRepositoryProvider;

  public final Provider<CartCache> cartCacheProvider;

  /**
   * Filled only from AppModule_ProvideApplicationTypeFactory, as the constructor's parameter type
   * fixes.
   */
  public final Provider<ApplicationType> applicationTypeProvider;

  /**
   * Its type argument is itself BrandConfigProvider, so get() yields a BrandConfigProvider object,
   * which get() stores in the local brandConfig and passes on as is.
   */
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;

  public final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<CachedLoyaltyProgramStatusRepository> cachedLoyaltyProgramStatusRepositoryProvider;

  public final Provider<CompletionLoyaltyRegistrationRepository> completionLoyaltyRegistrationRepositoryProvider;

  public final Provider<LoyaltyProfileRepository> loyaltyProfileRepositoryProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  public final Provider<AddingPetRepository> addingPetRepositoryProvider;

  public final Provider<CouponAndPromoDateMapperRepository> couponAndPromoDateMapperRepositoryProvider;

  public final Provider<GoodsRepository> goodsRepositoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  /**
   * Only stores references and calls no get(), which lets the graph build this factory while its
   * DelegateFactory arguments are still unset. Null arguments are not checked here and would
   * surface as a NullPointerException in get().
   */
  public ClubsModule_ProvidesClubsModuleDependenciesFactory(Provider contextProvider,
      Provider dispatchersProvider, DelegateFactory loggerProvider,
      DelegateFactory routerProvider, Provider togglesRepositoryProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider clubsNetworkRepositoryProvider,
      Provider cachedClubsRepositoryProvider,
      Provider personalPromotionsStoreProvider,
      Provider barClubAnalyticsProvider,
      Provider appDiscoveryClubAnalyticsProvider,
      Provider zooClubAnalyticsProvider,
      Provider zooAllCouponsAnalyticsProvider,
      Provider zooPromoCodeRepositoryProvider,
      Provider personalPromotionsRepositoryProvider,
      Provider addressesServiceProvider,
      Provider cmsConstructorRepositoryProvider,
      Provider cartCacheProvider, AppModule_ProvideApplicationTypeFactory applicationTypeProvider,
      Provider brandConfigProvider,
      Provider stampsRepositoryProvider,
      Provider cartRepositoryProvider,
      Provider cartCleanedRepositoryProvider,
      Provider favoritesRepositoryProvider,
      Provider lastGoodCountCheckerProvider,
      Provider shouldShowGoodsToOrderCheckerProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider cachedLoyaltyProgramStatusRepositoryProvider,
      Provider completionLoyaltyRegistrationRepositoryProvider,
      Provider loyaltyProfileRepositoryProvider,
      Provider navigateSourceToCartRepositoryProvider,
      Provider addingPetRepositoryProvider,
      Provider couponAndPromoDateMapperRepositoryProvider,
      Provider goodsRepositoryProvider,
      Provider globalSnackbarNotificatorProvider) {
    // Parameters arrive in the same order as the fields, and callers pass them by position, so any
    // new binding must be inserted at the same position in both the parameter list and every call
    // site.
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.routerProvider = routerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.clubsNetworkRepositoryProvider = clubsNetworkRepositoryProvider;
    this.cachedClubsRepositoryProvider = cachedClubsRepositoryProvider;
    this.personalPromotionsStoreProvider = personalPromotionsStoreProvider;
    this.barClubAnalyticsProvider = barClubAnalyticsProvider;
    this.appDiscoveryClubAnalyticsProvider = appDiscoveryClubAnalyticsProvider;
    this.zooClubAnalyticsProvider = zooClubAnalyticsProvider;
    this.zooAllCouponsAnalyticsProvider = zooAllCouponsAnalyticsProvider;
    this.zooPromoCodeRepositoryProvider = zooPromoCodeRepositoryProvider;
    this.personalPromotionsRepositoryProvider = personalPromotionsRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.cmsConstructorRepositoryProvider = cmsConstructorRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.applicationTypeProvider = applicationTypeProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
    this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.cachedLoyaltyProgramStatusRepositoryProvider = cachedLoyaltyProgramStatusRepositoryProvider;
    this.completionLoyaltyRegistrationRepositoryProvider = completionLoyaltyRegistrationRepositoryProvider;
    this.loyaltyProfileRepositoryProvider = loyaltyProfileRepositoryProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
    this.addingPetRepositoryProvider = addingPetRepositoryProvider;
    this.couponAndPromoDateMapperRepositoryProvider = couponAndPromoDateMapperRepositoryProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
  }

  /**
   * Resolves every dependency before constructing anything, so if any provider's get() throws, the
   * exception leaves this method, the providers after it in the list are not called, and no
   * ClubsModuleDependencies is made.
   */
  @Override
  public final Object get() {
    // Each provider is asked anew on every call; whether it returns a shared or a fresh instance
    // depends on that binding's scope, not on this factory.
    Context context = contextProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    // loggerProvider is a DelegateFactory, and Dagger's DelegateFactory throws
    // IllegalStateException from get() while no delegate is set; the same holds for routerProvider
    // on the next line and cachedUserRepositoryProvider below.
    LentaLogger logger = loggerProvider.get();
    Router router = routerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    ClubsNetworkRepository clubsNetworkRepository = clubsNetworkRepositoryProvider.get();
    CachedClubsRepository cachedClubsRepository = cachedClubsRepositoryProvider.get();
    PersonalPromotionsStore personalPromotionsStore = personalPromotionsStoreProvider.get();
    BarClubAnalytics barClubAnalytics = barClubAnalyticsProvider.get();
    AppDiscoveryClubAnalytics appDiscoveryClubAnalytics = appDiscoveryClubAnalyticsProvider.get();
    ZooClubAnalytics zooClubAnalytics = zooClubAnalyticsProvider.get();
    ZooAllCouponsAnalytics zooAllCouponsAnalytics = zooAllCouponsAnalyticsProvider.get();
    ZooPromoCodeRepository zooPromoCodeRepository = zooPromoCodeRepositoryProvider.get();
    PersonalPromotionsRepository personalPromotionsRepository = personalPromotionsRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    CmsConstructorRepository cmsConstructorRepository = cmsConstructorRepositoryProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    // Resolved but not handed on to the dependencies object.
    ApplicationType applicationType = applicationTypeProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    StampsRepository stampsRepository = stampsRepositoryProvider.get();
    CartRepository cartRepository = cartRepositoryProvider.get();
    CartCleanedRepository cartCleanedRepository = cartCleanedRepositoryProvider.get();
    FavoritesRepository favoritesRepository = favoritesRepositoryProvider.get();
    LastGoodCountChecker lastGoodCountChecker = lastGoodCountCheckerProvider.get();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = shouldShowGoodsToOrderCheckerProvider.get();
    // The third DelegateFactory read in this method; like the logger and router, its delegate must
    // already be set when this line runs.
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    CachedLoyaltyProgramStatusRepository cachedLoyaltyProgramStatusRepository = cachedLoyaltyProgramStatusRepositoryProvider.get();
    CompletionLoyaltyRegistrationRepository completionLoyaltyRegistrationRepository = completionLoyaltyRegistrationRepositoryProvider.get();
    LoyaltyProfileRepository loyaltyProfileRepository = loyaltyProfileRepositoryProvider.get();
    NavigateSourceToCartRepository navigateSourceToCartRepository = navigateSourceToCartRepositoryProvider.get();
    AddingPetRepository addingPetRepository = addingPetRepositoryProvider.get();
    CouponAndPromoDateMapperRepository couponAndPromoDateMapperRepository = couponAndPromoDateMapperRepositoryProvider.get();
    GoodsRepository goodsRepository = goodsRepositoryProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    // Argument order follows the ClubsModuleDependencies constructor, not the resolution order
    // above. For example, cachedClubsRepository is resolved eighth but passed fifth,
    // appDiscoveryClubAnalytics moves behind cmsConstructorRepository to sixteenth,
    // zooClubAnalytics is passed twenty-sixth, and loyaltyProfileRepository comes before
    // completionLoyaltyRegistrationRepository. Thirty-four values go in, so a change to that
    // constructor must be mirrored here by position.
    return new ClubsModuleDependencies(context, dispatchers, logger, router,
        cachedClubsRepository, togglesRepository, authStatusDataSource, clubsNetworkRepository,
        personalPromotionsStore, barClubAnalytics, zooAllCouponsAnalytics, zooPromoCodeRepository,
        personalPromotionsRepository, addressesService, cmsConstructorRepository,
        appDiscoveryClubAnalytics, cartCache, brandConfig, stampsRepository, cartRepository,
        cartCleanedRepository, favoritesRepository, lastGoodCountChecker,
        shouldShowGoodsToOrderChecker, cachedUserRepository, zooClubAnalytics,
        cachedLoyaltyProgramStatusRepository, loyaltyProfileRepository,
        completionLoyaltyRegistrationRepository, navigateSourceToCartRepository,
        addingPetRepository, couponAndPromoDateMapperRepository, goodsRepository,
        globalSnackbarNotificator);
  }
}
