/*
 * Creates push collector workers on demand by pairing the context and worker parameters it is
 * given with a repository and logger taken from the stored factory.
 */
package com.torletor.platform.push.collector.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.push.collector.data.repository.PushCollectorRepository;

public final class PushCollectorWorker_Factory_Impl implements PushCollectorWorker.Factory {
  public final PushCollectorWorker_Factory delegateFactory;

  public PushCollectorWorker_Factory_Impl(PushCollectorWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PushCollectorWorker create(Context context, WorkerParameters parameters) {
    // The cast is required because this field's get() is declared to return Object; each call
    // produces a new repository.
    PushCollectorRepository repository = (PushCollectorRepository) delegateFactory.pushCollectorRepositoryProvider.get();
    LentaLogger logger = delegateFactory.loggerProvider.get();
    return new PushCollectorWorker(context, parameters, repository, logger);
  }
}
