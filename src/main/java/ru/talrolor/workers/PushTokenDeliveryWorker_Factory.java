/*
 * Holds the provider of the push-token delivery processor so the Impl factory can fetch a
 * processor each time it builds a worker.
 */
package ru.talrolor.workers;

import com.torletor.platform.pushtoken.android.di.PushTokenModule_ProvidePushTokenDeliveryProcessor$pushtoken_androidFactory;

/**
 * Factory для PushTokenDeliveryWorker.
 * Используется через Assisted Injection.
 */
public final class PushTokenDeliveryWorker_Factory {
  /**
   * Public so that PushTokenDeliveryWorker_Factory_Impl can call get() on it directly.
   */
  public final PushTokenModule_ProvidePushTokenDeliveryProcessor$pushtoken_androidFactory processorProvider;

  public PushTokenDeliveryWorker_Factory(
      PushTokenModule_ProvidePushTokenDeliveryProcessor$pushtoken_androidFactory processorProvider) {
    this.processorProvider = processorProvider;
  }
}
