/*
 * Builds the NPS survey view model. get reads the profile dependencies, the session, the screen
 * arguments and a survey-sent datasource from their providers. It then combines them with the
 * router, the logger, the snackbar notifier and a new error formatter.
 */
package com.torletor.platform.profile.di.nps;

import com.torletor.platform.profile.ProfileFeatureSession;
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.nps.NpsArguments;
import com.torletor.platform.profile.nps.NpsViewModel;
import com.torletor.platform.profile.nps.datasource.ISurveySentDatasource;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NpsModule_NpsQuizInteractorModule_ProvidesViewModelFactory implements Factory<NpsViewModel> {
  public final Provider<ProfileDependencies> dependenciesProvider;

  public final Provider<ProfileFeatureSession> sessionProvider;

  public final InstanceFactory<NpsArguments> argumentsProvider;

  /**
   * The datasource arrives through its own provider rather than the dependencies bundle, so each
   * view model gets whatever that provider yields.
   */
  public final Provider<ISurveySentDatasource> surveySentDatasourceProvider;

  public NpsModule_NpsQuizInteractorModule_ProvidesViewModelFactory(
      NpsModule.NpsQuizInteractorModule module, InstanceFactory<ProfileDependencies> dependenciesProvider,
      Provider<ProfileFeatureSession> sessionProvider, InstanceFactory<NpsArguments> argumentsProvider,
      Provider<ISurveySentDatasource> surveySentDatasourceProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.sessionProvider = sessionProvider;
    this.argumentsProvider = argumentsProvider;
    this.surveySentDatasourceProvider = surveySentDatasourceProvider;
  }

  @Override
  public final NpsViewModel get() {
    ProfileDependencies dependencies = dependenciesProvider.get();
    ProfileFeatureSession session = sessionProvider.get();
    NpsArguments arguments = argumentsProvider.get();
    // All four providers are read before construction, and every call produces a separate view
    // model.
    ISurveySentDatasource datasource = surveySentDatasourceProvider.get();
    // The formatter takes its context from dependencies.getContext(). Unlike the other services,
    // the formatter is created here rather than fetched.
    return new NpsViewModel(session, arguments, dependencies.getRouter(), dependencies.getLogger(), datasource,
        dependencies.getGlobalSnackbarNotificator(), new ProfileErrorTextFormatter(dependencies.getContext()));
  }
}
