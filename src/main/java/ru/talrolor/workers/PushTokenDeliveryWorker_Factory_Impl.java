/*
 * Builds PushTokenDeliveryWorker instances for WorkManager: the Context and WorkerParameters
 * arrive at run time, while the processor comes from the delegate factory's provider.
 */
package ru.talrolor.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryProcessor;

public final class PushTokenDeliveryWorker_Factory_Impl implements PushTokenDeliveryWorker.Factory {
  public final PushTokenDeliveryWorker_Factory delegateFactory;

  public PushTokenDeliveryWorker_Factory_Impl(PushTokenDeliveryWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final PushTokenDeliveryWorker create(Context context, WorkerParameters parameters) {
    // get() runs on every create call, and its result is cast to PushTokenDeliveryProcessor, so
    // each worker receives whatever the provider yields at that moment.
    return new PushTokenDeliveryWorker(context, parameters, (PushTokenDeliveryProcessor) delegateFactory.processorProvider.get());
  }
}
