/*
 * Picks a ServiceToken name for the current environment through the shared SessionModule mapping
 * table.
 */
package com.yandex.pay.di.modules;

import com.yandex.pay.core.network.models.environment.Environment;
import com.yandex.pay.core.network.models.trust.ServiceToken;

import dagger.internal.Factory;

import javax.inject.Provider;

import payment.spay.ServiceTokenErrors;

public final class SessionModule_Companion_ProvideServiceTokenFactory implements Factory {
  public final Provider<Environment> environmentProvider;

  public SessionModule_Companion_ProvideServiceTokenFactory(
      Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public final Object get() {
    Environment environment = environmentProvider.get();
    String token;
    // Mapping entries 1 and 3 share one token name and entry 2 gets the other; any other entry
    // goes to ServiceTokenErrors.fail, and null is returned if that call returns.
    switch (SessionModule$Companion$WhenMappings.$EnumSwitchMapping$0[environment.ordinal()]) {
      case 1:
      case 3:
        token = "YANDEX_PAY_PLUS_BACKEND_SERVICE_TOKEN";
        break;
      case 2:
        token = "PAYMENT_SDK_SERVICE_TOKEN";
        break;
      default:
        ServiceTokenErrors.fail();
        return null;
    }
    return new ServiceToken(token);
  }
}
