/*
 * Holds the repository and logger providers for the periodic push collector worker. It has no get
 * or create method of its own; the matching _Impl class reads both public fields directly and
 * resolves them each time it builds a worker.
 */
package com.torletor.platform.push.collector.data;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.push.collector.data.repository.PushCollectorRepository;
import com.torletor.platform.push.collector.di.PushCollectorModule_ProvideCollectorRepositoryFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.Provider;

public final class PushCollectorPeriodicWorker_Factory {
  /**
   * Declared as a generic provider, so get() returns the repository type without a cast.
   */
  public final Provider<PushCollectorRepository> pushCollectorRepositoryProvider;

  public final Provider<LentaLogger> loggerProvider;

  public PushCollectorPeriodicWorker_Factory(PushCollectorModule_ProvideCollectorRepositoryFactory pushCollectorRepositoryProvider,
      DelegateFactory loggerProvider) {
    this.pushCollectorRepositoryProvider = pushCollectorRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }
}
