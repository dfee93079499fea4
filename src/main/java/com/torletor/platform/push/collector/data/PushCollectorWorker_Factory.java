/*
 * Holds the repository factory and logger provider for the one-off push collector worker. They are
 * read directly by the _Impl class.
 */
package com.torletor.platform.push.collector.data;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.push.collector.di.PushCollectorModule_ProvideCollectorRepositoryFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.Provider;

public final class PushCollectorWorker_Factory {
  /**
   * Typed as the concrete repository factory, whose get() returns Object, so readers must cast the
   * result.
   */
  public final PushCollectorModule_ProvideCollectorRepositoryFactory pushCollectorRepositoryProvider;

  public final Provider<LentaLogger> loggerProvider;

  public PushCollectorWorker_Factory(PushCollectorModule_ProvideCollectorRepositoryFactory pushCollectorRepositoryProvider,
      DelegateFactory loggerProvider) {
    this.pushCollectorRepositoryProvider = pushCollectorRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }
}
