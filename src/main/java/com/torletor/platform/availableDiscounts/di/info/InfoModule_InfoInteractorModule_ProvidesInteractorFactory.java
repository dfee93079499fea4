/*
 * Builds the info model from the shared dependencies. It wires four middlewares, each given the
 * repositories or services it needs, together with dispatchers, logger and one toggle value. It
 * runs on each get(); the DoubleCheck wrapper in the info factory cuts that to once per
 * sub-component.
 */
package com.torletor.platform.availableDiscounts.di.info;

import com.torletor.platform.available.discounts.mvi.AnalyticsMiddleware;
import com.torletor.platform.available.discounts.mvi.AvailableDiscountsInfoMiddleware;
import com.torletor.platform.available.discounts.mvi.AvailableDiscountsInfoModel;
import com.torletor.platform.available.discounts.mvi.EditOrderObserveMiddleware;
import com.torletor.platform.available.discounts.mvi.GetUserOrderStatisticMiddleware;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

public final class InfoModule_InfoInteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<AvailableDiscountsDependencies> dependenciesProvider;

    /**
     * The module argument is ignored; only the dependencies provider is stored.
     */
    public InfoModule_InfoInteractorModule_ProvidesInteractorFactory(InfoModule.InfoInteractorModule infoInteractorModule, InstanceFactory instanceFactory) {
        this.dependenciesProvider = instanceFactory;
    }

    @Override
    public final Object get() {
        AvailableDiscountsDependencies dependencies = this.dependenciesProvider.get();
        // Null check: a null dependencies object throws NullPointerException here.
        dependencies.getClass();
        // Kotlin's mutableSetOf keeps insertion order, so the four middlewares iterate in the
        // order listed. The toggle is read once, when the model is built.
        return new AvailableDiscountsInfoModel((Set) SetsKt.mutableSetOf(new Function2[]{new AvailableDiscountsInfoMiddleware(dependencies.getAvailableDiscountsRepository()), new GetUserOrderStatisticMiddleware(dependencies.getLogger(), dependencies.getTogglesRepository(), dependencies.getAuthStatusDataSource(), dependencies.getCachedUserRepository()), new AnalyticsMiddleware(dependencies.getAvailableDiscountsAnalytics()), new EditOrderObserveMiddleware(dependencies.getCartModeRepository(), dependencies.getAddressesService())}), dependencies.getDispatchers(), dependencies.getLogger(), dependencies.getTogglesRepository().expNewOfferNewUserV1());
    }
}
