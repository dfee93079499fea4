/*
 * Assembles the scan screen's model from a set of middlewares, the catalog dependencies, a
 * side-effects flow and the goods listing repository. Each get() call reads its three providers
 * and builds seven middlewares. Some need only dependencies such as router, dispatchers or
 * analytics. One needs nothing, and two combine several repositories. It passes them as a set to
 * ScanModel together with dispatchers, logger and the side-effects flow.
 */
package com.torletor.platform.catalog.di.scan;

import android.content.Context;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.di.DaggerCatalogComponent;
import com.torletor.platform.catalog.scan.ScanErrorTextFormatter;
import com.torletor.platform.catalog.scan.mvi.ScanModel;
import com.torletor.platform.catalog.scan.mvi.middleware.CheckPermissionsMiddleware;
import com.torletor.platform.catalog.scan.mvi.middleware.FlashlightToggleMiddleware;
import com.torletor.platform.catalog.scan.mvi.middleware.FoundBarcodeMiddleware;
import com.torletor.platform.catalog.scan.mvi.middleware.PermissionAnalyticMiddleware;
import com.torletor.platform.catalog.scan.mvi.middleware.ScanAllowTimerMiddleware;
import com.torletor.platform.catalog.scan.mvi.middleware.ScratchCardBarcodeMiddleware;
import com.torletor.platform.catalog.scan.mvi.middleware.SkuByBarcodeMiddleware;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ScanModule_ScanInteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<CatalogDependencies> dependenciesProvider;
    public final Provider<MutableSharedFlow<Object>> sideEffectsFlowProvider;
    public final Provider<GoodsListingRepository> goodsListingRepositoryProvider;

    public ScanModule_ScanInteractorModule_ProvidesInteractorFactory(ScanModule.ScanInteractorModule module, InstanceFactory dependenciesProvider, Provider sideEffectsFlowProvider, DaggerCatalogComponent.CatalogComponentImpl.GetGoodsListingRepositoryProvider goodsListingRepositoryProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.sideEffectsFlowProvider = sideEffectsFlowProvider;
        this.goodsListingRepositoryProvider = goodsListingRepositoryProvider;
    }

    @Override
    public final Object get() {
        CatalogDependencies dependencies = this.dependenciesProvider.get();
        // The side-effects flow is obtained from its own provider rather than created here, so
        // that provider decides its lifetime and whether it is shared.
        MutableSharedFlow<Object> sideEffectsFlow = this.sideEffectsFlowProvider.get();
        GoodsListingRepository goodsListingRepository = this.goodsListingRepositoryProvider.get();
        // The router is fetched through getRouter() separately for this middleware, the SKU lookup
        // one and the scratch-card one.
        CheckPermissionsMiddleware checkPermissionsMiddleware = new CheckPermissionsMiddleware(dependencies.getRouter());
        FlashlightToggleMiddleware flashlightToggleMiddleware = new FlashlightToggleMiddleware();
        ScanAllowTimerMiddleware scanAllowTimerMiddleware = new ScanAllowTimerMiddleware(dependencies.getDispatchers());
        PermissionAnalyticMiddleware permissionAnalyticMiddleware = new PermissionAnalyticMiddleware(dependencies.getAnalytics());
        FoundBarcodeMiddleware foundBarcodeMiddleware = new FoundBarcodeMiddleware();
        Context context = dependencies.getContext();
        // Objects.requireNonNull makes a missing context fail here with a NullPointerException
        // before the formatter is built.
        ScanErrorTextFormatter errorTextFormatter = new ScanErrorTextFormatter(Objects.requireNonNull(context));
        // This middleware takes the listing repository, router, analytics, cart cache, snackbar
        // notificator and the formatter built just above. The formatter must therefore be created
        // before this line.
        SkuByBarcodeMiddleware skuByBarcodeMiddleware = new SkuByBarcodeMiddleware(goodsListingRepository, dependencies.getRouter(), dependencies.getAnalytics(), dependencies.getCartCache(), dependencies.getGlobalSnackbarNotificator(), errorTextFormatter);
        // The scratch-card middleware draws on the coupons, scratch-card database, scratch-card
        // scan and started transfer-coupon-flow repositories plus the router.
        ScratchCardBarcodeMiddleware scratchCardBarcodeMiddleware = new ScratchCardBarcodeMiddleware(dependencies.getCouponsRepository(), dependencies.getScratchCardDatabaseRepository(), dependencies.getScratchCardScanRepository(), dependencies.getStartedScreenTransferCouponFlowRepository(), dependencies.getRouter());
        // Each middleware must be a Function2 to fit this array, and Kotlin's toSet keeps the
        // array order when building the set.
        Set middlewares = ArraysKt.toSet(new Function2[]{checkPermissionsMiddleware, flashlightToggleMiddleware, scanAllowTimerMiddleware, permissionAnalyticMiddleware, foundBarcodeMiddleware, skuByBarcodeMiddleware, scratchCardBarcodeMiddleware});
        // Dispatchers and logger come from the same dependencies object used for the middlewares
        // above.
        return new ScanModel(middlewares, dependencies.getDispatchers(), dependencies.getLogger(), sideEffectsFlow);
    }
}
