/*
 * Assembles an InAppStorySdkInitializerImpl from five sources: in-app config, logger, stories
 * repository, user segments data source and reader manager binder. The binder comes from the
 * binder factory in this package, so the initializer reaches the reader coordinator through that
 * chain of providers.
 */
package com.torletor.platform.inappstories.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.inappstories.initialization.InAppStorySdkInitializerImpl;
import com.torletor.platform.inappstories.repository.StoriesRepository;
import com.torletor.platform.main.repository.InAppConfigDataSource;
import com.torletor.platform.receivemethod.datasource.UserSegmentsDataSource;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppStoriesModule_ProvideInAppStorySdkInitializer$androidFactory implements Factory<InAppStorySdkInitializerImpl> {
  public final Provider<InAppConfigDataSource> inAppConfigProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<StoriesRepository> repositoryProvider;

  public final Provider<UserSegmentsDataSource> userSegmentsDataSourceProvider;

  /**
   * Typed as the concrete binder factory rather than a Provider, which ties this factory to that
   * class.
   */
  public final InAppStoriesModule_ProvideInAppStoryReaderManagerBinder$androidFactory readerManagerBinderProvider;

  /**
   * The parameter order (config, logger, repository, segments, binder) matches the order in which
   * get() passes the values to the initializer.
   */
  public InAppStoriesModule_ProvideInAppStorySdkInitializer$androidFactory(
      Provider<InAppConfigDataSource> inAppConfigProvider,
      DelegateFactory<LentaLogger> loggerProvider, Provider<StoriesRepository> repositoryProvider,
      Provider<UserSegmentsDataSource> userSegmentsDataSourceProvider,
      InAppStoriesModule_ProvideInAppStoryReaderManagerBinder$androidFactory readerManagerBinderProvider) {
    this.inAppConfigProvider = inAppConfigProvider;
    this.loggerProvider = loggerProvider;
    this.repositoryProvider = repositoryProvider;
    this.userSegmentsDataSourceProvider = userSegmentsDataSourceProvider;
    this.readerManagerBinderProvider = readerManagerBinderProvider;
  }

  @Override
  public InAppStorySdkInitializerImpl get() {
    // All five providers are read on each call in argument order. An unset DelegateFactory logger
    // would therefore fail here after the config has already been fetched.
    return new InAppStorySdkInitializerImpl(inAppConfigProvider.get(), loggerProvider.get(), repositoryProvider.get(), userSegmentsDataSourceProvider.get(), readerManagerBinderProvider.get());
  }
}
