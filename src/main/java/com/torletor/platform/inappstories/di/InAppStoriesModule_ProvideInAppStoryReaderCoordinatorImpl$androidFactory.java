/*
 * Creates an InAppStoryReaderCoordinatorImpl from an Android context, a logger and an
 * application-wide coroutine scope, each read from its provider on every get().
 */
package com.torletor.platform.inappstories.di;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.inappstories.reader.InAppStoryReaderCoordinatorImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class InAppStoriesModule_ProvideInAppStoryReaderCoordinatorImpl$androidFactory implements Factory<InAppStoryReaderCoordinatorImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CoroutineScope> appScopeProvider;

  /**
   * The logger arrives as a DelegateFactory, which lets this factory take a logger provider before
   * the real one is assigned. The delegate must be set before get() is first called, or reading
   * the logger fails.
   */
  public InAppStoriesModule_ProvideInAppStoryReaderCoordinatorImpl$androidFactory(
      DelegateFactory<LentaLogger> loggerProvider, Provider<Context> contextProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public InAppStoryReaderCoordinatorImpl get() {
    Context context = contextProvider.get();
    LentaLogger logger = loggerProvider.get();
    CoroutineScope appScope = appScopeProvider.get();
    // Argument order differs from field order: the constructor takes the context, then the scope,
    // then the logger.
    return new InAppStoryReaderCoordinatorImpl(context, appScope, logger);
  }
}
