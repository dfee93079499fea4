/*
 * Builds the dependency bundle for the personal promotions feature whenever a Dagger graph asks
 * for it. The constructor stores 27 providers, one for each collaborator such as context, logger,
 * router, cart, favorites and address services. get() pulls one instance from each provider and
 * checks every instance for null. It then hands all of them except the application type to a new
 * PersonalPromoDependenciesImpl. Between calls the only shared state is the stored providers, so
 * each get() yields a fresh bundle whose parts are shared only as far as their own providers share
 * them.
 */
package com.lansatec.personalpromo.di;

import android.content.Context;

import com.lansatec.clubs.repository.TabBarFadeManagementRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.personalpromo.repository.PersonalPromoDetailsOnboardRepository;
import com.lorsatro.core.CoreAnalytics;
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
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.personalpromo.PersonalPromotionsRepository;
import com.torletor.platform.personalpromo.PersonalPromotionsStore;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Dagger factory whose get() returns Object; nothing here caches the built bundle, so each request
 * produces a new one.
 */
public final class PersonalPromoModule_ProvidesPersonalPromoDependenciesFactory implements Factory {
    /**
     * Each field is the source for one collaborator and is read only in get(); all are final and
     * set once by the constructor, so a factory instance always draws from the same 27 providers.
     */
    public final Provider<Context> contextProvider;
    public final Provider<LentaLogger> lentaLoggerProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<Router> routerProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;
    public final Provider<FavoritesRepository> favoritesRepositoryProvider;
    public final Provider<CoreAnalytics> analyticsProvider;
    public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;
    public final Provider<PersonalPromotionsStore> personalPromotionsStoreProvider;
    public final Provider<PersonalPromotionsRepository> personalPromotionsRepositoryProvider;
    public final Provider<CartCache> cartCacheProvider;
    public final Provider<CartRepository> cartRepositoryProvider;
    public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;
    public final Provider<StampsRepository> stampsRepositoryProvider;
    public final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;
    public final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;
    public final Provider<CachedUserRepository> cachedUserRepositoryProvider;
    public final Provider<AddressesService> addressesServiceProvider;
    public final Provider<PersonalPromoDetailsOnboardRepository> personalPromoDetailsOnboardRepositoryProvider;
    public final Provider<ApplicationType> applicationTypeProvider;
    public final Provider<BrandConfigProvider> brandConfigProvider;
    public final Provider<TabBarElevationManagementRepository> tabBarElevationManagementRepositoryProvider;
    public final Provider<TabBarFadeManagementRepository> tabBarFadeManagementRepositoryProvider;
    public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;
    public final Provider<GoodsListingRepository> goodsListingRepositoryProvider;
    public final Provider<CouponAndPromoDateMapperRepository> couponAndPromoDateMapperRepositoryProvider;
    public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

    /**
     * Takes the providers as raw types and stores them into the typed fields without checks, so a
     * provider that yields the wrong type is accepted here and only fails with a
     * ClassCastException when get() reads it. Four arguments are DelegateFactory instances:
     * logger, router, analytics and cached user repository. A DelegateFactory throws
     * IllegalStateException from get() until its delegate is set, so this factory must not be
     * invoked before the graph wires those delegates. The auth status source and the application
     * type arrive as concrete module factories.
     */
    public PersonalPromoModule_ProvidesPersonalPromoDependenciesFactory(Provider contextProvider,
            DelegateFactory lentaLoggerProvider, Provider dispatchersProvider, DelegateFactory routerProvider,
            Provider togglesRepositoryProvider, Provider favoritesRepositoryProvider, DelegateFactory analyticsProvider,
            AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
            Provider personalPromotionsStoreProvider, Provider personalPromotionsRepositoryProvider,
            Provider cartCacheProvider, Provider cartRepositoryProvider, Provider cartCleanedRepositoryProvider,
            Provider stampsRepositoryProvider, Provider lastGoodCountCheckerProvider,
            Provider shouldShowGoodsToOrderCheckerProvider, DelegateFactory cachedUserRepositoryProvider,
            Provider addressesServiceProvider, Provider personalPromoDetailsOnboardRepositoryProvider,
            AppModule_ProvideApplicationTypeFactory applicationTypeProvider, Provider brandConfigProvider,
            Provider tabBarElevationManagementRepositoryProvider, Provider tabBarFadeManagementRepositoryProvider,
            Provider navigateSourceToCartRepositoryProvider, Provider goodsListingRepositoryProvider,
            Provider couponAndPromoDateMapperRepositoryProvider, Provider globalSnackbarNotificatorProvider) {
        // No argument is checked for null here; a null provider surfaces later as a
        // NullPointerException at its get() call inside get().
        this.contextProvider = contextProvider;
        this.lentaLoggerProvider = lentaLoggerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.routerProvider = routerProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.favoritesRepositoryProvider = favoritesRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.authStatusDataSourceProvider = authStatusDataSourceProvider;
        this.personalPromotionsStoreProvider = personalPromotionsStoreProvider;
        this.personalPromotionsRepositoryProvider = personalPromotionsRepositoryProvider;
        this.cartCacheProvider = cartCacheProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
        this.stampsRepositoryProvider = stampsRepositoryProvider;
        this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
        this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
        this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
        this.addressesServiceProvider = addressesServiceProvider;
        this.personalPromoDetailsOnboardRepositoryProvider = personalPromoDetailsOnboardRepositoryProvider;
        this.applicationTypeProvider = applicationTypeProvider;
        this.brandConfigProvider = brandConfigProvider;
        this.tabBarElevationManagementRepositoryProvider = tabBarElevationManagementRepositoryProvider;
        this.tabBarFadeManagementRepositoryProvider = tabBarFadeManagementRepositoryProvider;
        this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
        this.goodsListingRepositoryProvider = goodsListingRepositoryProvider;
        this.couponAndPromoDateMapperRepositoryProvider = couponAndPromoDateMapperRepositoryProvider;
        this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    }

    /**
     * Queries every provider before testing any result, so all 27 providers run, including any
     * side effects they have, even when an earlier one has already returned null.
     */
    @Override
    public final Object get() {
        // The implicit casts from each provider's value happen on these assignments. Their order
        // follows the field order and decides which provider runs first, for example the context
        // before the logger.
        Context context = contextProvider.get();
        LentaLogger lentaLogger = lentaLoggerProvider.get();
        AppDispatchers appDispatchers = dispatchersProvider.get();
        Router router = routerProvider.get();
        TogglesRepository togglesRepository = togglesRepositoryProvider.get();
        FavoritesRepository favoritesRepository = favoritesRepositoryProvider.get();
        CoreAnalytics coreAnalytics = analyticsProvider.get();
        AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
        PersonalPromotionsStore personalPromotionsStore = personalPromotionsStoreProvider.get();
        PersonalPromotionsRepository personalPromotionsRepository = personalPromotionsRepositoryProvider.get();
        CartCache cartCache = cartCacheProvider.get();
        CartRepository cartRepository = cartRepositoryProvider.get();
        CartCleanedRepository cartCleanedRepository = cartCleanedRepositoryProvider.get();
        StampsRepository stampsRepository = stampsRepositoryProvider.get();
        LastGoodCountChecker lastGoodCountChecker = lastGoodCountCheckerProvider.get();
        ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = shouldShowGoodsToOrderCheckerProvider.get();
        CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
        AddressesService addressesService = addressesServiceProvider.get();
        PersonalPromoDetailsOnboardRepository personalPromoDetailsOnboardRepository =
                personalPromoDetailsOnboardRepositoryProvider.get();
        // The application type is resolved but not passed on to the dependencies
        ApplicationType applicationType = applicationTypeProvider.get();
        // The BrandConfigProvider instance itself is passed on, not a value read from it.
        BrandConfigProvider brandConfig = brandConfigProvider.get();
        TabBarElevationManagementRepository tabBarElevationManagementRepository =
                tabBarElevationManagementRepositoryProvider.get();
        TabBarFadeManagementRepository tabBarFadeManagementRepository = tabBarFadeManagementRepositoryProvider.get();
        NavigateSourceToCartRepository navigateSourceToCartRepository = navigateSourceToCartRepositoryProvider.get();
        GoodsListingRepository goodsListingRepository = goodsListingRepositoryProvider.get();
        CouponAndPromoDateMapperRepository couponAndPromoDateMapperRepository =
                couponAndPromoDateMapperRepositoryProvider.get();
        GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
        // getClass() is called only to force a NullPointerException on a null value, so the bundle
        // is never built with a missing collaborator. Example: if routerProvider returns null, all
        // 27 gets above still run, the checks for context, logger and dispatchers pass, and
        // router.getClass() throws before any later check or the constructor call.
        context.getClass();
        lentaLogger.getClass();
        appDispatchers.getClass();
        router.getClass();
        togglesRepository.getClass();
        favoritesRepository.getClass();
        coreAnalytics.getClass();
        authStatusDataSource.getClass();
        personalPromotionsStore.getClass();
        personalPromotionsRepository.getClass();
        cartCache.getClass();
        cartRepository.getClass();
        cartCleanedRepository.getClass();
        stampsRepository.getClass();
        lastGoodCountChecker.getClass();
        shouldShowGoodsToOrderChecker.getClass();
        cachedUserRepository.getClass();
        addressesService.getClass();
        personalPromoDetailsOnboardRepository.getClass();
        // The application type is checked like the others, so a null from its provider aborts the
        // build even though the bundle never receives it.
        applicationType.getClass();
        brandConfig.getClass();
        tabBarElevationManagementRepository.getClass();
        tabBarFadeManagementRepository.getClass();
        navigateSourceToCartRepository.getClass();
        goodsListingRepository.getClass();
        couponAndPromoDateMapperRepository.getClass();
        globalSnackbarNotificator.getClass();
        // Passes 26 values by position in the order the implementation's constructor takes them,
        // which differs from the field order. Dispatchers, router and toggles come first, with
        // context and logger after them. Brand config precedes the tab bar elevation repository,
        // and the onboarding repository follows it.
        return new PersonalPromoDependenciesImpl(appDispatchers, router, togglesRepository,
                context, lentaLogger, favoritesRepository, coreAnalytics, authStatusDataSource,
                personalPromotionsStore, personalPromotionsRepository, cartCache, cartRepository,
                cartCleanedRepository, stampsRepository, lastGoodCountChecker, shouldShowGoodsToOrderChecker,
                cachedUserRepository, addressesService, brandConfig, tabBarElevationManagementRepository,
                personalPromoDetailsOnboardRepository, tabBarFadeManagementRepository,
                navigateSourceToCartRepository, goodsListingRepository, couponAndPromoDateMapperRepository,
                globalSnackbarNotificator);
    }
}
