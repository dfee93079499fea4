/*
 * Builds an IntentFactory from a payment session key, a base config and a session id; each get
 * call reads all three providers and constructs a new instance.
 */
package com.yandex.pay.internal.strategy.yandex.utils;

import com.yandex.pay.PaymentSessionKey;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class IntentFactory_Factory implements Factory<IntentFactory> {
  /**
   * An InstanceFactory, so its get always hands back the one instance it wraps.
   */
  public final InstanceFactory<PaymentSessionKey> sessionKeyProvider;

  public final Provider<BaseConfig> configProvider;

  public final Provider<SessionId> sessionIdProvider;

  /**
   * configProvider is accepted only as an InstanceFactory but stored under the wider Provider
   * type; sessionIdProvider alone may be any provider.
   */
  public IntentFactory_Factory(InstanceFactory<PaymentSessionKey> sessionKeyProvider,
      InstanceFactory<BaseConfig> configProvider, Provider<SessionId> sessionIdProvider) {
    this.sessionKeyProvider = sessionKeyProvider;
    this.configProvider = configProvider;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public final IntentFactory get() {
    return new IntentFactory(sessionKeyProvider.get(), configProvider.get(), sessionIdProvider.get());
  }
}
