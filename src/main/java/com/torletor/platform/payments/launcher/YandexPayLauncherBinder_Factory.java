/*
 * Dagger factory that builds a new YandexPayLauncherBinder on each get(), reading the bridge from
 * the injected provider at that moment.
 */
package com.torletor.platform.payments.launcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class YandexPayLauncherBinder_Factory implements Factory<YandexPayLauncherBinder> {
  public final Provider<YandexPayLaunchBridge> bridgeProvider;

  public YandexPayLauncherBinder_Factory(Provider<YandexPayLaunchBridge> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  @Override
  public YandexPayLauncherBinder get() {
    return new YandexPayLauncherBinder(bridgeProvider.get());
  }
}
