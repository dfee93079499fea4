/*
 * Assembles the rate screen's interactor from the shared dependencies. Three middlewares, for
 * navigation, star clicks and screen-shown analytics, are gathered into a set and handed to the
 * interactor along with the dispatchers and logger. Each get() builds new middleware objects and a
 * new interactor.
 */
package com.torletor.platform.lentapay.di.rate;

import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateInteractor;
import com.torletor.platform.lentapay.rate.mvi.midleware.NavigationMiddleware;
import com.torletor.platform.lentapay.rate.mvi.midleware.ScreenShownAnalyticsMiddleware;
import com.torletor.platform.lentapay.rate.mvi.midleware.StarsClickedMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class LentaPayRateModule_InteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<LentaPayDependencies> dependenciesProvider;

    public LentaPayRateModule_InteractorModule_ProvidesInteractorFactory(InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        LentaPayDependencies dependencies = this.dependenciesProvider.get();
        NavigationMiddleware navigationMiddleware = new NavigationMiddleware(dependencies.getRouter());
        StarsClickedMiddleware starsClickedMiddleware = new StarsClickedMiddleware(dependencies.getAnalytics());
        LentaPayAnalytics screenShownAnalytics = dependencies.getAnalytics();
        // Kotlin's toSet keeps array order, and because each middleware is a distinct new object,
        // all three stay in the set. Analytics is fetched separately for each of the two analytics
        // middlewares.
        Set middlewares = ArraysKt.toSet(new Function2[]{navigationMiddleware, starsClickedMiddleware,
                new ScreenShownAnalyticsMiddleware(screenShownAnalytics)});
        return new LentaPayRateInteractor(middlewares, dependencies.getDispatchers(), dependencies.getLogger());
    }
}
