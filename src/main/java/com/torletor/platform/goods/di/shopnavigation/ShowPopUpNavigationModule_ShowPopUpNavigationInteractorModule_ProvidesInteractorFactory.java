/*
 * Assembles a ShowPopUpNavigationModel on each get call from the navigation arguments and the
 * goods dependencies. The arguments feed both the model and its single analytics middleware. The
 * dispatchers, logger and analytics are read from the dependencies.
 */
package com.torletor.platform.goods.di.shopnavigation;

import com.torletor.platform.goods.ShowPopUpNavigationArguments;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.shopnavigation.mvi.ShowPopUpNavigationModel;
import com.torletor.platform.goods.shopnavigation.mvi.middleware.ShowPopUpNavigationAnalyticsMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.SetsKt;

public final class ShowPopUpNavigationModule_ShowPopUpNavigationInteractorModule_ProvidesInteractorFactory implements Factory {
    public final InstanceFactory showPopUpNavigationArgumentsProvider;
    public final Provider<GoodsDependencies> goodsDependenciesProvider;

    public ShowPopUpNavigationModule_ShowPopUpNavigationInteractorModule_ProvidesInteractorFactory(
            ShowPopUpNavigationModule.ShowPopUpNavigationInteractorModule module,
            InstanceFactory showPopUpNavigationArgumentsProvider,
            InstanceFactory goodsDependenciesProvider
    ) {
        this.showPopUpNavigationArgumentsProvider = showPopUpNavigationArgumentsProvider;
        // The dependencies InstanceFactory is kept under the Provider type so get reads it without
        // a cast, while the arguments field stays raw.
        this.goodsDependenciesProvider = goodsDependenciesProvider;
    }

    @Override
    public final Object get() {
        ShowPopUpNavigationArguments arguments =
                (ShowPopUpNavigationArguments) showPopUpNavigationArgumentsProvider.get();
        GoodsDependencies dependencies = goodsDependenciesProvider.get();
        // The middleware set holds exactly one element, a new
        // ShowPopUpNavigationAnalyticsMiddleware given the same arguments object that the model
        // receives.
        return new ShowPopUpNavigationModel(
                SetsKt.setOf(
                        new ShowPopUpNavigationAnalyticsMiddleware(
                                arguments,
                                dependencies.getAnalytics()
                        )
                ),
                dependencies.getDispatchers(),
                dependencies.getLogger(),
                arguments
        );
    }
}
