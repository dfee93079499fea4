/*
 * Builds periodic push collector workers. For each create call it resolves a repository and a
 * logger from the stored factory's providers, then combines them with the context and worker
 * parameters passed in by the caller.
 */
package com.torletor.platform.push.collector.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.push.collector.data.repository.PushCollectorRepository;

public final class PushCollectorPeriodicWorker_Factory_Impl implements PushCollectorPeriodicWorker.Factory {
  public final PushCollectorPeriodicWorker_Factory delegateFactory;

  public PushCollectorPeriodicWorker_Factory_Impl(PushCollectorPeriodicWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PushCollectorPeriodicWorker create(Context context, WorkerParameters parameters) {
    // Both providers are resolved on every call, so how much state different workers share depends
    // entirely on those providers.
    PushCollectorRepository repository = delegateFactory.pushCollectorRepositoryProvider.get();
    LentaLogger logger = delegateFactory.loggerProvider.get();
    return new PushCollectorPeriodicWorker(context, parameters, repository, logger);
  }
}
