/*
 * Builds a LoadFullScreenUseCaseImpl from the stories repository, logger, full-screen
 * receive-method context provider and toggles repository. Each get() pulls values from all four
 * providers and returns a new use case.
 */
package com.torletor.platform.inappstories.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.inappstories.fullscreen.FullScreenReceiveMethodContextProvider;
import com.torletor.platform.inappstories.fullscreen.LoadFullScreenUseCaseImpl;
import com.torletor.platform.inappstories.repository.StoriesRepository;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppStoriesModule_ProvideLoadFullScreenUseCaseFactory implements Factory<LoadFullScreenUseCaseImpl> {
  public final Provider<StoriesRepository> repositoryProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * Declared against the FullScreenReceiveMethodContextProvider interface, so any binding of that
   * type can be supplied here.
   */
  public final Provider<FullScreenReceiveMethodContextProvider> receiveMethodContextProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * The constructor takes the logger first, but get() passes the repository first. Keep both
   * orders in mind when editing, because same-typed mistakes would not all be caught.
   */
  public InAppStoriesModule_ProvideLoadFullScreenUseCaseFactory(
      DelegateFactory<LentaLogger> loggerProvider, Provider<StoriesRepository> repositoryProvider,
      Provider<FullScreenReceiveMethodContextProvider> receiveMethodContextProvider,
      Provider<TogglesRepository> togglesRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loggerProvider = loggerProvider;
    this.receiveMethodContextProvider = receiveMethodContextProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public LoadFullScreenUseCaseImpl get() {
    // Providers are read left to right: repository, logger, context provider, toggles.
    return new LoadFullScreenUseCaseImpl(repositoryProvider.get(), loggerProvider.get(), receiveMethodContextProvider.get(), togglesRepositoryProvider.get());
  }
}
