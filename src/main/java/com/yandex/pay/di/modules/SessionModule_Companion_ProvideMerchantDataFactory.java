/*
 * Supplies the merchant data held in the BaseConfig, reading it again on each get().
 */
package com.yandex.pay.di.modules;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.core.models.config.BaseConfig;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_Companion_ProvideMerchantDataFactory implements Factory {
  public final Provider<BaseConfig> configProvider;

  public SessionModule_Companion_ProvideMerchantDataFactory(InstanceFactory configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    MerchantData merchantData = configProvider.get().getMerchantData();
    // checkNotNullFromProvides rejects null merchant data with a NullPointerException, so
    // dependents never receive null.
    Preconditions.checkNotNullFromProvides(merchantData);
    return merchantData;
  }
}
