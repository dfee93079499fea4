/*
 * Builds a new BarClubModel on every get call. It reads the shared ClubsDependencies and an error
 * text formatter from its two providers, builds four middlewares from them, and passes that
 * middleware set to the model together with the dispatchers and logger. Nothing is cached, so each
 * call creates its own middleware and model instances.
 */
package com.lansatec.clubs.di.barclub;

import com.lansatec.android.ClubsErrorTextFormatter;
import com.lansatec.clubs.barclub.mvi.BarClubModel;
import com.lansatec.clubs.barclub.mvi.middleware.AnalyticsMiddleware;
import com.lansatec.clubs.barclub.mvi.middleware.BarClubSnackbarMiddleware;
import com.lansatec.clubs.barclub.mvi.middleware.LeaveBarClubMiddleware;
import com.lansatec.clubs.barclub.mvi.middleware.NavigationMiddleware;
import com.lansatec.clubs.di.ClubsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

/**
 * A {@link Factory} that creates {@link BarClubModel}.
 */
public final class BarClubInteractorModule_ProvideInteractorFactory implements Factory {
    /**
     * Holds the shared dependency bundle; it is read on every get call rather than once at
     * construction.
     */
    public final Provider<ClubsDependencies> dependenciesProvider;
    public final Provider<ClubsErrorTextFormatter> errorTextFormatterProvider;

    public BarClubInteractorModule_ProvideInteractorFactory(
            InstanceFactory dependenciesProvider,
            Provider errorTextFormatterProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.errorTextFormatterProvider = errorTextFormatterProvider;
    }

    @Override
    public Object get() {
        ClubsDependencies dependencies = dependenciesProvider.get();
        ClubsErrorTextFormatter formatter = errorTextFormatterProvider.get();
        // The leave middleware and the snackbar middleware share one formatter instance. The
        // router and bar club analytics are fetched again from dependencies for each constructor.
        // ArraysKt.toSet keeps the array order and drops any entry equal to an earlier one.
        Set set = ArraysKt.toSet(new Function2[]{
                new LeaveBarClubMiddleware(dependencies.getRouter(), dependencies.getBarClubAnalytics(), formatter,
                        dependencies.getClubsNetworkRepository(), dependencies.getCachedClubsRepository()),
                new NavigationMiddleware(dependencies.getRouter()),
                new AnalyticsMiddleware(dependencies.getBarClubAnalytics()),
                new BarClubSnackbarMiddleware(formatter, dependencies.getGlobalSnackbarNotificator())
        });
        // Dispatchers and the logger come from the same dependencies object as the middleware
        // collaborators, so the model and its middlewares draw on one source.
        return new BarClubModel(set, dependencies.getDispatchers(), dependencies.getLogger());
    }
}
