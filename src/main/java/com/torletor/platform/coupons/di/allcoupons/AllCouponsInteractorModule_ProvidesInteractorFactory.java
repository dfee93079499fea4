/*
 * Builds the all-coupons screen model on each get(): it takes the coupons dependencies, analytics,
 * screen arguments and error-text formatter from their providers, wires them into a set of
 * middlewares, picks a starting delivery type from the cached delivery mode and passes all of
 * these to a new AllCouponsModel. Nothing is kept between calls, so each get() yields a model with
 * its own new middleware instances. Within one call, the single analytics object and formatter
 * fetched at the start are shared by every middleware that takes them.
 */
package com.torletor.platform.coupons.di.allcoupons;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.coupons.activation.ActivateReceiptCouponMiddleware;
import com.torletor.platform.coupons.allcoupons.AllCouponsModel;
import com.torletor.platform.coupons.allcoupons.AllCouponsScreenArguments;
import com.torletor.platform.coupons.allcoupons.analytics.AllCouponsAnalytics;
import com.torletor.platform.coupons.allcoupons.middleware.ActivateCouponAdapterMiddleware;
import com.torletor.platform.coupons.allcoupons.middleware.AllCouponsSnackbarMiddleware;
import com.torletor.platform.coupons.allcoupons.middleware.ChipsAnalyticsMiddleware;
import com.torletor.platform.coupons.allcoupons.middleware.CouponsScrollAnalyticsMiddleware;
import com.torletor.platform.coupons.allcoupons.middleware.GetCacheCouponsMiddleware;
import com.torletor.platform.coupons.allcoupons.middleware.GetCouponsInitMiddleware;
import com.torletor.platform.coupons.allcoupons.middleware.NavigationMiddleware;
import com.torletor.platform.coupons.allcoupons.middleware.ScreenResumeMiddleware;
import com.torletor.platform.coupons.allcoupons.middleware.StartActivationMiddleware;
import com.torletor.platform.coupons.allcoupons.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.torletor.platform.coupons.di.CouponsDependencies;
import com.torletor.platform.coupons.di.DaggerCouponsComponent$CouponsComponentImpl;
import com.torletor.platform.coupons.repository.CouponsRepository;
import com.torletor.platform.coupons.repository.LentaGameOffersDatabaseRepository;
import com.torletor.platform.coupons.repository.PromoCodeDatabaseRepository;
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository;
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository;
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class AllCouponsInteractorModule_ProvidesInteractorFactory implements Factory {

    public final Provider<CouponsDependencies> dependenciesProvider;

    public final Provider<AllCouponsAnalytics> allCouponsAnalyticsProvider;

    /**
     * Held as a raw InstanceFactory, so its get() returns Object and get() below must cast it to
     * the screen arguments type.
     */
    public final InstanceFactory allCouponsScreenArgumentsProvider;

    public final Provider<ListingErrorTextFormatter> errorTextFormatterProvider;

    /**
     * Only stores the four providers; none of them is called here, so no dependency is resolved
     * until get() runs.
     */
    public AllCouponsInteractorModule_ProvidesInteractorFactory(
            InstanceFactory dependenciesProvider,
            DaggerCouponsComponent$CouponsComponentImpl.GetAllCouponsAnalyticsProvider allCouponsAnalyticsProvider,
            InstanceFactory allCouponsScreenArgumentsProvider,
            Provider errorTextFormatterProvider
    ) {
        this.dependenciesProvider = dependenciesProvider;
        this.allCouponsAnalyticsProvider = allCouponsAnalyticsProvider;
        this.allCouponsScreenArgumentsProvider = allCouponsScreenArgumentsProvider;
        this.errorTextFormatterProvider = errorTextFormatterProvider;
    }

    @Override
    public final Object get() {
        CouponsDependencies dependencies = dependenciesProvider.get();
        AllCouponsAnalytics analytics = allCouponsAnalyticsProvider.get();
        // The cast throws ClassCastException if the instance factory holds anything other than
        // AllCouponsScreenArguments.
        AllCouponsScreenArguments screenArguments = (AllCouponsScreenArguments) allCouponsScreenArgumentsProvider.get();
        ListingErrorTextFormatter formatter = errorTextFormatterProvider.get();
        // Navigation is built from the started-screen transfer-coupon flow repository, the router
        // and the shared analytics.
        NavigationMiddleware navigationMiddleware = new NavigationMiddleware(dependencies.getStartedScreenTransferCouponFlowRepository(),
                dependencies.getRouter(), analytics);
        CouponsRepository couponsRepository = dependencies.getCouponsRepository();
        ReceiptCouponDatabaseRepository receiptCouponDatabaseRepository = dependencies.getReceiptCouponDatabaseRepository();
        ScratchCardDatabaseRepository scratchCardDatabaseRepository = dependencies.getScratchCardDatabaseRepository();
        PromoCodeDatabaseRepository promoCodeDatabaseRepository = dependencies.getPromoCodeDatabaseRepository();
        LentaGameOffersDatabaseRepository lentaGameOffersDatabaseRepository = dependencies.getLentaGameOffersDatabaseRepository();
        TogglesRepository togglesRepository = dependencies.getTogglesRepository();
        // In the shown code, the init middleware is the only one given the screen arguments, the
        // coupons repository and the toggles repository, alongside the four database repositories,
        // the formatter and the analytics.
        GetCouponsInitMiddleware getCouponsInitMiddleware = new GetCouponsInitMiddleware(couponsRepository,
                receiptCouponDatabaseRepository, scratchCardDatabaseRepository, promoCodeDatabaseRepository,
                lentaGameOffersDatabaseRepository, togglesRepository, formatter, analytics, screenArguments);
        // The cache middleware asks the dependencies again for the same four database
        // repositories, in a different argument order, plus the scratch-card scan repository that
        // ScreenResumeMiddleware also receives.
        GetCacheCouponsMiddleware getCacheCouponsMiddleware = new GetCacheCouponsMiddleware(dependencies.getReceiptCouponDatabaseRepository(),
                dependencies.getLentaGameOffersDatabaseRepository(), dependencies.getScratchCardDatabaseRepository(),
                dependencies.getPromoCodeDatabaseRepository(), dependencies.getScratchCardScanRepository());
        // The activation repository is needed only by ActivateReceiptCouponMiddleware inside the
        // set below.
        ReceiptCouponActivationRepository receiptCouponActivationRepository = dependencies.getReceiptCouponActivationRepository();
        // The adapter is not placed in the set itself; it is wrapped by
        // ActivateReceiptCouponMiddleware together with the activation repository.
        ActivateCouponAdapterMiddleware activateCouponAdapterMiddleware = new ActivateCouponAdapterMiddleware(analytics, formatter);
        // Collects ten middleware objects, each created in this call, into a set typed by
        // Function2, the form in which AllCouponsModel receives them; the delivery-change
        // middleware gets the addresses service plus its own lifecycle adapter.
        Set middlewares = ArraysKt.toSet(new Function2[]{navigationMiddleware, getCouponsInitMiddleware, getCacheCouponsMiddleware,
                new ActivateReceiptCouponMiddleware<>(activateCouponAdapterMiddleware, receiptCouponActivationRepository),
                new ChipsAnalyticsMiddleware(analytics), new CouponsScrollAnalyticsMiddleware(analytics),
                new StartActivationMiddleware(),
                new ScreenResumeMiddleware(dependencies.getScratchCardScanRepository()),
                new OnDeliveryChangedWithLifecycleMiddleware<>(dependencies.getAddressesService(),
                        new OnDeliveryChangedWithLifecycleMiddlewareAdapter()),
                new AllCouponsSnackbarMiddleware(dependencies.getGlobalSnackbar())});
        AppDispatchers dispatchers = dependencies.getDispatchers();
        LentaLogger logger = dependencies.getLogger();
        DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
        DeliveryType type;
        // Falls back to delivery when no delivery mode is cached
        if (cachedDeliveryModeData == null || (type = cachedDeliveryModeData.getType()) == null) {
            type = DeliveryType.delivery;
        }
        // The model receives the middleware set, the chosen delivery type, the dispatchers and the
        // logger.
        return new AllCouponsModel(middlewares, type, dispatchers, logger);
    }
}
