/*
 * Assembles a SessionConfig from the session id string, a MerchantId rebuilt from the config's
 * merchant id value, and an API environment derived from the config's Environment.
 */
package com.yandex.pay.di.modules;

import com.yandex.pay.MerchantId;
import com.yandex.pay.SessionConfig;
import com.yandex.pay.YPayApiEnvironment;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.environment.Environment;
import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SessionModule_Companion_ProvideSessionConfigFactory implements Factory {
  public final Provider<BaseConfig> configProvider;

  public final Provider<SessionId> sessionIdProvider;

  public SessionModule_Companion_ProvideSessionConfigFactory(InstanceFactory configProvider,
      Provider<SessionId> sessionIdProvider) {
    this.configProvider = configProvider;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public final Object get() {
    BaseConfig config = configProvider.get();
    SessionId sessionId = sessionIdProvider.get();
    String sessionIdValue = sessionId.getValue();
    // Only the raw value of the merchant id is kept, wrapped again in the MerchantId type that
    // SessionConfig takes.
    MerchantId merchantId = new MerchantId(config.getMerchantData().getId().getValue());
    Environment environment = config.getEnvironment();
    YPayApiEnvironment apiEnvironment;
    // Uses the same mapping table as the service token factory: only entry 1 maps to PROD, and
    // every other environment falls back to SANDBOX, including entry 3, which shares entry 1's
    // service token.
    switch (SessionModule$Companion$WhenMappings.$EnumSwitchMapping$0[environment.ordinal()]) {
      case 1:
        apiEnvironment = YPayApiEnvironment.PROD;
        break;
      default:
        apiEnvironment = YPayApiEnvironment.SANDBOX;
        break;
    }
    return new SessionConfig(sessionIdValue, merchantId, apiEnvironment);
  }
}
