/*
 * Builds an AboutServiceViewModel each time get() is called, combining three values read from
 * their own providers with values unpacked from the ProfileDependencies bundle. The constructor
 * only stores the providers and does not call any of them, so every dependency is resolved inside
 * get(). Each call constructs a new view model and a new ProfileErrorTextFormatter rather than
 * returning a cached instance.
 */
package com.torletor.platform.profile.di.aboutservice;

import com.torletor.platform.profile.ProfileFeatureSession;
import com.torletor.platform.profile.about_service.AboutServiceArguments;
import com.torletor.platform.profile.aboutservice.AboutServiceViewModel;
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.nps.datasource.ISurveySentDatasource;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AboutServiceModule_ProfileInteractorModule_ProvidesViewModelFactory implements Factory<AboutServiceViewModel> {
    public final Provider<ProfileDependencies> dependenciesProvider;

    public final Provider<ProfileFeatureSession> sessionProvider;

    /**
     * Declared with the concrete InstanceFactory type, which in Dagger hands back the single
     * instance it was created with, so every view model built here receives those same arguments.
     */
    public final InstanceFactory<AboutServiceArguments> argumentsProvider;

    public final Provider<ISurveySentDatasource> surveySentDatasourceProvider;

    public AboutServiceModule_ProfileInteractorModule_ProvidesViewModelFactory(
            AboutServiceModule.ProfileInteractorModule module,
            InstanceFactory<ProfileDependencies> dependenciesProvider,
            Provider<ProfileFeatureSession> sessionProvider,
            InstanceFactory<AboutServiceArguments> argumentsProvider,
            Provider<ISurveySentDatasource> surveySentDatasourceProvider
    ) {
        this.dependenciesProvider = dependenciesProvider;
        this.sessionProvider = sessionProvider;
        this.argumentsProvider = argumentsProvider;
        this.surveySentDatasourceProvider = surveySentDatasourceProvider;
    }

    @Override
    public AboutServiceViewModel get() {
        // All four providers are asked for their values, in this order, before the constructor
        // runs, so a provider that throws stops the build before anything is created.
        ProfileDependencies dependencies = dependenciesProvider.get();
        ProfileFeatureSession session = sessionProvider.get();
        AboutServiceArguments arguments = argumentsProvider.get();
        ISurveySentDatasource surveySentDatasource = surveySentDatasourceProvider.get();
        // The arguments are positional, so the order of the ProfileDependencies getters below must
        // match the AboutServiceViewModel constructor's parameter order exactly.
        return new AboutServiceViewModel(
                session,
                arguments,
                dependencies.getLegalInfoPageId(),
                dependencies.getCanSkipDevPassword(),
                dependencies.getVersion(),
                dependencies.getRouter(),
                dependencies.getLogger(),
                dependencies.getAuthStatusDataSource(),
                surveySentDatasource,
                dependencies.getGlobalSnackbarNotificator(),
                new ProfileErrorTextFormatter(dependencies.getContext())
        );
    }
}
