/*
 * Assembles the CouponsDependencies object for the coupons feature. It holds thirty-eight
 * providers, one per collaborator: repositories, analytics, cart and user sources, navigation,
 * logging, dispatchers and context. The constructor only stores these providers and resolves
 * nothing. Each get pulls one value from every provider in a fixed order, rejects the first null
 * with NullPointerException, and passes all values to a new ProvidedCouponsDependencies. Because
 * nothing is resolved at construction, providers whose targets are wired later can be handed in
 * early, as long as they are ready before get runs.
 */
package com.torletor.platform.coupons.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.smsretriever.SmsUserConsentDetector;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.coupons.allcoupons.analytics.AllCouponsAnalytics;
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics;
import com.torletor.platform.coupons.repository.ClipboardRepository;
import com.torletor.platform.coupons.repository.ContactChipsRepository;
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository;
import com.torletor.platform.coupons.repository.CouponsRepository;
import com.torletor.platform.coupons.repository.LentaGameOffersDatabaseRepository;
import com.torletor.platform.coupons.repository.PromoCodeDatabaseRepository;
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository;
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository;
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository;
import com.torletor.platform.coupons.repository.ScratchCardScanRepository;
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository;
import com.torletor.platform.coupons.repository.TimeLeftFormatter;
import com.torletor.platform.coupons.repository.ZooPromoCodeRepository;
import com.torletor.platform.coupons.transfer.TransferCouponAnalytics;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.SmsRetrieverUserConsentModule_ProvideSmsUserConsentDetectorFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Implements the raw Factory interface, so get returns Object and callers must cast the result to
 * the dependencies type they expect.
 */
public final class CouponsModule_ProvidesModuleDependenciesFactory implements Factory {
    /**
     * Each field is one of the thirty-eight providers that get calls exactly once per invocation.
     * Their declaration order differs from the constructor's parameter order and from the argument
     * order of ProvidedCouponsDependencies, so match them by name, not by position.
     */
    public final Provider<AllCouponsAnalytics> allCouponsAnalyticsProvider;
    public final Provider<AddressesService> addressesServiceProvider;
    /**
     * Declared as a Provider but filled from the concrete
     * AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory instance passed to the
     * constructor.
     */
    public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;
    /**
     * Named after its value type instead of with the extra Provider suffix the other fields use.
     * In get, a local variable with this same name holds the resolved value and shadows this
     * field.
     */
    public final Provider<BrandConfigProvider> brandConfigProvider;
    public final Provider<CachedUserRepository> cachedUserRepositoryProvider;
    public final Provider<CartCache> cartCacheProvider;
    public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;
    public final Provider<CartRepository> cartRepositoryProvider;
    public final Provider<ClipboardRepository> clipboardRepositoryProvider;
    public final Provider<ContactChipsRepository> contactChipsRepositoryProvider;
    public final Provider<Context> contextProvider;
    public final Provider<CouponAndPromoDateMapperRepository> couponAndPromoDateMapperRepositoryProvider;
    public final Provider<CouponsRepository> couponsRepositoryProvider;
    public final Provider<CustomQtyDataSource> customQtyDataSourceProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<FavoritesRepository> favoritesRepositoryProvider;
    public final Provider<FullScreenCouponsAnalytics> fullScreenCouponsAnalyticsProvider;
    public final Provider<GlobalSnackbarNotificator> globalSnackbarProvider;
    public final Provider<GoodsRepository> goodsRepositoryProvider;
    public final Provider<ScreenPushHandlerContainer> handlerContainerProvider;
    public final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;
    public final Provider<LentaGameOffersDatabaseRepository> lentaGameOffersDatabaseRepositoryProvider;
    public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;
    /**
     * Holds a LentaLogger source under the name platformLogger; the constructor fills it from a
     * DelegateFactory.
     */
    public final Provider<LentaLogger> platformLoggerProvider;
    public final Provider<PromoCodeDatabaseRepository> promoCodeDatabaseRepositoryProvider;
    public final Provider<ReceiptCouponActivationRepository> receiptCouponActivationRepositoryProvider;
    public final Provider<ReceiptCouponDatabaseRepository> receiptCouponDatabaseRepositoryProvider;
    public final Provider<Router> routerProvider;
    public final Provider<ScratchCardDatabaseRepository> scratchCardDatabaseRepositoryProvider;
    public final Provider<ScratchCardScanRepository> scratchCardScanRepositoryProvider;
    public final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;
    /**
     * Declared as a Provider but filled from the concrete SMS retriever module factory instance
     * passed to the constructor.
     */
    public final Provider<SmsUserConsentDetector> smsUserConsentDetectorProvider;
    public final Provider<StampsRepository> stampsRepositoryProvider;
    public final Provider<StartedScreenTransferCouponFlowRepository> startedScreenTransferCouponFlowRepositoryProvider;
    public final Provider<TimeLeftFormatter> timeLeftFormatterProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;
    public final Provider<TransferCouponAnalytics> transferCouponAnalyticsProvider;
    public final Provider<ZooPromoCodeRepository> zooPromoCodeRepositoryProvider;

    /**
     * Callers must pass the parameters in exactly this order. Five of them are concrete types
     * rather than Provider: three are DelegateFactory instances, for the logger, the router and
     * the cached user repository. The other two are the module factories for the auth status data
     * source and the SMS user consent detector. A DelegateFactory forwards get to a delegate
     * attached after it is created, so each one must have its delegate set before this factory's
     * get is called.
     */
    public CouponsModule_ProvidesModuleDependenciesFactory(Provider<CouponsRepository> couponsRepositoryProvider, Provider<Context> contextProvider, Provider<AppDispatchers> dispatchersProvider, Provider<ReceiptCouponDatabaseRepository> receiptCouponDatabaseRepositoryProvider, Provider<ReceiptCouponActivationRepository> receiptCouponActivationRepositoryProvider, Provider<ScratchCardDatabaseRepository> scratchCardDatabaseRepositoryProvider, Provider<PromoCodeDatabaseRepository> promoCodeDatabaseRepositoryProvider, Provider<LentaGameOffersDatabaseRepository> lentaGameOffersDatabaseRepositoryProvider, DelegateFactory platformLoggerProvider, AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider, Provider<AllCouponsAnalytics> allCouponsAnalyticsProvider, Provider<FullScreenCouponsAnalytics> fullScreenCouponsAnalyticsProvider, Provider<TransferCouponAnalytics> transferCouponAnalyticsProvider, DelegateFactory routerProvider, Provider<ZooPromoCodeRepository> zooPromoCodeRepositoryProvider, Provider<ScratchCardScanRepository> scratchCardScanRepositoryProvider, Provider<ClipboardRepository> clipboardRepositoryProvider, Provider<TimeLeftFormatter> timeLeftFormatterProvider, Provider<ContactChipsRepository> contactChipsRepositoryProvider, Provider<ScreenPushHandlerContainer> handlerContainerProvider, Provider<StartedScreenTransferCouponFlowRepository> startedScreenTransferCouponFlowRepositoryProvider, SmsRetrieverUserConsentModule_ProvideSmsUserConsentDetectorFactory smsUserConsentDetectorProvider, Provider<TogglesRepository> togglesRepositoryProvider, Provider<CartCache> cartCacheProvider, Provider<CartRepository> cartRepositoryProvider, Provider<CartCleanedRepository> cartCleanedRepositoryProvider, Provider<StampsRepository> stampsRepositoryProvider, Provider<LastGoodCountChecker> lastGoodCountCheckerProvider, Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider, DelegateFactory cachedUserRepositoryProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<AddressesService> addressesServiceProvider, Provider<BrandConfigProvider> brandConfigProvider, Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider, Provider<CustomQtyDataSource> customQtyDataSourceProvider, Provider<CouponAndPromoDateMapperRepository> couponAndPromoDateMapperRepositoryProvider, Provider<GoodsRepository> goodsRepositoryProvider, Provider<GlobalSnackbarNotificator> globalSnackbarProvider) {
        // These assignments only store references and invoke no provider. That is why a
        // DelegateFactory whose delegate is not yet set can be passed in here.
        this.couponsRepositoryProvider = couponsRepositoryProvider;
        this.contextProvider = contextProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.receiptCouponDatabaseRepositoryProvider = receiptCouponDatabaseRepositoryProvider;
        this.receiptCouponActivationRepositoryProvider = receiptCouponActivationRepositoryProvider;
        this.scratchCardDatabaseRepositoryProvider = scratchCardDatabaseRepositoryProvider;
        this.promoCodeDatabaseRepositoryProvider = promoCodeDatabaseRepositoryProvider;
        this.lentaGameOffersDatabaseRepositoryProvider = lentaGameOffersDatabaseRepositoryProvider;
        // The raw DelegateFactory is assigned to a Provider<LentaLogger> field without a
        // compile-time element type check. A delegate producing another type would therefore fail
        // with ClassCastException at the matching assignment in get, not here.
        this.platformLoggerProvider = platformLoggerProvider;
        this.authStatusDataSourceProvider = authStatusDataSourceProvider;
        this.allCouponsAnalyticsProvider = allCouponsAnalyticsProvider;
        this.fullScreenCouponsAnalyticsProvider = fullScreenCouponsAnalyticsProvider;
        this.transferCouponAnalyticsProvider = transferCouponAnalyticsProvider;
        this.routerProvider = routerProvider;
        this.zooPromoCodeRepositoryProvider = zooPromoCodeRepositoryProvider;
        this.scratchCardScanRepositoryProvider = scratchCardScanRepositoryProvider;
        this.clipboardRepositoryProvider = clipboardRepositoryProvider;
        this.timeLeftFormatterProvider = timeLeftFormatterProvider;
        this.contactChipsRepositoryProvider = contactChipsRepositoryProvider;
        this.handlerContainerProvider = handlerContainerProvider;
        this.startedScreenTransferCouponFlowRepositoryProvider = startedScreenTransferCouponFlowRepositoryProvider;
        this.smsUserConsentDetectorProvider = smsUserConsentDetectorProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.cartCacheProvider = cartCacheProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
        this.stampsRepositoryProvider = stampsRepositoryProvider;
        this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
        this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
        this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
        this.favoritesRepositoryProvider = favoritesRepositoryProvider;
        this.addressesServiceProvider = addressesServiceProvider;
        this.brandConfigProvider = brandConfigProvider;
        this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
        this.customQtyDataSourceProvider = customQtyDataSourceProvider;
        this.couponAndPromoDateMapperRepositoryProvider = couponAndPromoDateMapperRepositoryProvider;
        this.goodsRepositoryProvider = goodsRepositoryProvider;
        // All thirty-eight fields are final and set only in this constructor, so an instance's
        // wiring never changes after construction. Only the values the providers return can differ
        // between calls to get.
        this.globalSnackbarProvider = globalSnackbarProvider;
    }

    @Override
    public final Object get() {
        // First phase: each provider's get is called once, in the same order as the constructor
        // parameters, before any value is checked. A null from an early provider is therefore
        // detected only after every later provider has already run.
        CouponsRepository couponsRepository = this.couponsRepositoryProvider.get();
        Context context = this.contextProvider.get();
        AppDispatchers dispatchers = this.dispatchersProvider.get();
        ReceiptCouponDatabaseRepository receiptCouponDatabaseRepository = this.receiptCouponDatabaseRepositoryProvider.get();
        ReceiptCouponActivationRepository receiptCouponActivationRepository = this.receiptCouponActivationRepositoryProvider.get();
        ScratchCardDatabaseRepository scratchCardDatabaseRepository = this.scratchCardDatabaseRepositoryProvider.get();
        PromoCodeDatabaseRepository promoCodeDatabaseRepository = this.promoCodeDatabaseRepositoryProvider.get();
        LentaGameOffersDatabaseRepository lentaGameOffersDatabaseRepository = this.lentaGameOffersDatabaseRepositoryProvider.get();
        // Resolved through the DelegateFactory. If its delegate is not set, Dagger throws
        // IllegalStateException here and no dependencies object is built.
        LentaLogger platformLogger = this.platformLoggerProvider.get();
        AuthStatusDataSource authStatusDataSource = this.authStatusDataSourceProvider.get();
        AllCouponsAnalytics allCouponsAnalytics = this.allCouponsAnalyticsProvider.get();
        FullScreenCouponsAnalytics fullScreenCouponsAnalytics = this.fullScreenCouponsAnalyticsProvider.get();
        TransferCouponAnalytics transferCouponAnalytics = this.transferCouponAnalyticsProvider.get();
        // Also resolved through a DelegateFactory, with the same requirement that its delegate is
        // attached first.
        Router router = this.routerProvider.get();
        ZooPromoCodeRepository zooPromoCodeRepository = this.zooPromoCodeRepositoryProvider.get();
        ScratchCardScanRepository scratchCardScanRepository = this.scratchCardScanRepositoryProvider.get();
        ClipboardRepository clipboardRepository = this.clipboardRepositoryProvider.get();
        TimeLeftFormatter timeLeftFormatter = this.timeLeftFormatterProvider.get();
        ContactChipsRepository contactChipsRepository = this.contactChipsRepositoryProvider.get();
        ScreenPushHandlerContainer handlerContainer = this.handlerContainerProvider.get();
        StartedScreenTransferCouponFlowRepository startedScreenTransferCouponFlowRepository = this.startedScreenTransferCouponFlowRepositoryProvider.get();
        // Comes from the SMS retriever module's factory, reached through the Provider-typed field.
        SmsUserConsentDetector smsUserConsentDetector = this.smsUserConsentDetectorProvider.get();
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        CartCache cartCache = this.cartCacheProvider.get();
        CartRepository cartRepository = this.cartRepositoryProvider.get();
        CartCleanedRepository cartCleanedRepository = this.cartCleanedRepositoryProvider.get();
        StampsRepository stampsRepository = this.stampsRepositoryProvider.get();
        LastGoodCountChecker lastGoodCountChecker = this.lastGoodCountCheckerProvider.get();
        ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = this.shouldShowGoodsToOrderCheckerProvider.get();
        // The third value resolved through a DelegateFactory; its delegate must likewise be set
        // before get runs.
        CachedUserRepository cachedUserRepository = this.cachedUserRepositoryProvider.get();
        FavoritesRepository favoritesRepository = this.favoritesRepositoryProvider.get();
        AddressesService addressesService = this.addressesServiceProvider.get();
        // From here on, brandConfigProvider names this local resolved value, not the field of the
        // same name. Both the null check and the final constructor call use this local.
        BrandConfigProvider brandConfigProvider = this.brandConfigProvider.get();
        NavigateSourceToCartRepository navigateSourceToCartRepository = this.navigateSourceToCartRepositoryProvider.get();
        CustomQtyDataSource customQtyDataSource = this.customQtyDataSourceProvider.get();
        CouponAndPromoDateMapperRepository couponAndPromoDateMapperRepository = this.couponAndPromoDateMapperRepositoryProvider.get();
        GoodsRepository goodsRepository = this.goodsRepositoryProvider.get();
        GlobalSnackbarNotificator globalSnackbar = this.globalSnackbarProvider.get();
        // Second phase: getClass on each value throws NullPointerException at the first null, in
        // this same order, and nothing is constructed. For example, if togglesRepository is null,
        // the twenty-two checks before it pass and its own check throws, after all thirty-eight
        // providers have already been called.
        couponsRepository.getClass();
        context.getClass();
        dispatchers.getClass();
        receiptCouponDatabaseRepository.getClass();
        receiptCouponActivationRepository.getClass();
        scratchCardDatabaseRepository.getClass();
        promoCodeDatabaseRepository.getClass();
        lentaGameOffersDatabaseRepository.getClass();
        platformLogger.getClass();
        authStatusDataSource.getClass();
        allCouponsAnalytics.getClass();
        fullScreenCouponsAnalytics.getClass();
        transferCouponAnalytics.getClass();
        router.getClass();
        zooPromoCodeRepository.getClass();
        scratchCardScanRepository.getClass();
        clipboardRepository.getClass();
        timeLeftFormatter.getClass();
        contactChipsRepository.getClass();
        handlerContainer.getClass();
        startedScreenTransferCouponFlowRepository.getClass();
        smsUserConsentDetector.getClass();
        togglesRepository.getClass();
        cartCache.getClass();
        cartRepository.getClass();
        cartCleanedRepository.getClass();
        stampsRepository.getClass();
        lastGoodCountChecker.getClass();
        shouldShowGoodsToOrderChecker.getClass();
        cachedUserRepository.getClass();
        favoritesRepository.getClass();
        addressesService.getClass();
        // Checks the shadowing local resolved above, so a null BrandConfigProvider value is caught
        // here even though the field itself is non-null.
        brandConfigProvider.getClass();
        navigateSourceToCartRepository.getClass();
        customQtyDataSource.getClass();
        couponAndPromoDateMapperRepository.getClass();
        goodsRepository.getClass();
        // Last check; reaching the next line means all thirty-eight values are non-null.
        globalSnackbar.getClass();
        // Argument order follows the ProvidedCouponsDependencies constructor, not this class.
        // platformLogger moves from ninth place among the constructor parameters to fourth here.
        // clipboardRepository and scratchCardScanRepository swap the sixteenth and seventeenth
        // places. Any reordering must be checked against that constructor. A new object is created
        // on every call.
        return new ProvidedCouponsDependencies(couponsRepository, context, dispatchers, platformLogger, receiptCouponDatabaseRepository, receiptCouponActivationRepository, scratchCardDatabaseRepository, promoCodeDatabaseRepository, lentaGameOffersDatabaseRepository, authStatusDataSource, allCouponsAnalytics, fullScreenCouponsAnalytics, transferCouponAnalytics, router, zooPromoCodeRepository, clipboardRepository, scratchCardScanRepository, timeLeftFormatter, contactChipsRepository, handlerContainer, startedScreenTransferCouponFlowRepository, smsUserConsentDetector, togglesRepository, cartCache, cartRepository, cartCleanedRepository, stampsRepository, lastGoodCountChecker, shouldShowGoodsToOrderChecker, cachedUserRepository, favoritesRepository, addressesService, brandConfigProvider, navigateSourceToCartRepository, customQtyDataSource, couponAndPromoDateMapperRepository, goodsRepository, globalSnackbar);
    }
}
