/*
 * Builds the DevelopSettingsInteractor as a DevelopSettingsModel. get() reads the context and the
 * ProfileDependencies bundle, creates ten middleware objects, and collects them into a set. It
 * then passes that set to the model together with the endpoint, dispatchers and logger taken from
 * the bundle. Each middleware is handed only the data sources, facade, router, repository or
 * client it needs from the dependencies. Every call to get() creates a fresh model and fresh
 * middleware instances.
 */
package com.torletor.platform.profile.di.developsettings;

import android.content.Context;

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsInteractor;
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsModel;
import com.torletor.platform.profile.developsettings.mvi.middleware.ChangeFeatureToggleValueMiddleware;
import com.torletor.platform.profile.developsettings.mvi.middleware.CopyToClipboardMiddleware;
import com.torletor.platform.profile.developsettings.mvi.middleware.FetchDeveloperSettingsMiddleware;
import com.torletor.platform.profile.developsettings.mvi.middleware.FilterTogglesMiddleware;
import com.torletor.platform.profile.developsettings.mvi.middleware.MocksMiddleware;
import com.torletor.platform.profile.developsettings.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.profile.developsettings.mvi.middleware.SaveCustomApiGatewayServerUrlMiddleware;
import com.torletor.platform.profile.developsettings.mvi.middleware.SaveCustomServerUrlMiddleware;
import com.torletor.platform.profile.developsettings.mvi.middleware.SaveServersAndFeatureTogglesMiddleware;
import com.torletor.platform.profile.developsettings.mvi.middleware.WsSandboxMiddleware;
import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl;
import com.torletor.platform.profile.di.ProfileDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class DevelopSettingsModule_ProfileInteractorModule_ProvidesInteractorFactory implements Factory<DevelopSettingsInteractor> {
    /**
     * The constructor receives the component's GetContextProvider but stores it under the general
     * Provider type, so get() relies only on Provider.get().
     */
    public final Provider<Context> contextProvider;

    public final Provider<ProfileDependencies> dependenciesProvider;

    public DevelopSettingsModule_ProfileInteractorModule_ProvidesInteractorFactory(
            DevelopSettingsModule.ProfileInteractorModule module,
            DaggerProfileComponent$ProfileComponentImpl.GetContextProvider contextProvider,
            InstanceFactory<ProfileDependencies> dependenciesProvider
    ) {
        this.contextProvider = contextProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public DevelopSettingsInteractor get() {
        Context context = contextProvider.get();
        ProfileDependencies dependencies = dependenciesProvider.get();
        // The context is passed to the model directly rather than through ProfileDependencies,
        // which is why it has its own provider.
        return new DevelopSettingsModel(
                context,
                (Set) ArraysKt.toSet(new Function2[]{
                        new FilterTogglesMiddleware(dependencies.getDeveloperFeaturesDataSource()),
                        new FetchDeveloperSettingsMiddleware(
                                dependencies.getDeveloperSettingsDataSource(),
                                dependencies.getDeveloperFeaturesDataSource(),
                                dependencies.getServerChangeDataSource(),
                                dependencies.getPreferencesApi(),
                                dependencies.getDeveloperPreferencesDataSource()
                        ),
                        new ChangeFeatureToggleValueMiddleware(dependencies.getDeveloperFeaturesDataSource()),
                        new SaveCustomServerUrlMiddleware(
                                dependencies.getServerChangeDataSource(),
                                dependencies.getProfileSessionTransitionFacade()
                        ),
                        new SaveCustomApiGatewayServerUrlMiddleware(
                                dependencies.getServerChangeDataSource(),
                                dependencies.getProfileSessionTransitionFacade()
                        ),
                        new SaveServersAndFeatureTogglesMiddleware(
                                dependencies.getDeveloperPreferencesDataSource(),
                                dependencies.getDeveloperFeaturesDataSource(),
                                dependencies.getProfileSessionTransitionFacade(),
                                dependencies.getPreferencesApi()
                        ),
                        new CopyToClipboardMiddleware(dependencies.getClipboardRepository()),
                        new NavigationMiddleware(dependencies.getRouter()),
                        new MocksMiddleware(dependencies.getMockDataSource()),
                        new WsSandboxMiddleware(dependencies.getRealTimeClient())
                }),
                dependencies.getWsEndpoint(),
                dependencies.getDispatchers(),
                dependencies.getLogger()
        );
    }
}
