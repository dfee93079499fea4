/*
 * Creates a SessionIdGenerator from the merchant data on each get(); because it implements
 * Factory<SessionIdGenerator>, get() returns that type without a cast.
 */
package com.yandex.pay.data.session;

import com.yandex.pay.base.api.MerchantData;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionIdGenerator_Factory implements Factory<SessionIdGenerator> {
  public final Provider<MerchantData> merchantDataProvider;

  public SessionIdGenerator_Factory(Provider<MerchantData> merchantDataProvider) {
    this.merchantDataProvider = merchantDataProvider;
  }

  @Override
  public final SessionIdGenerator get() {
    return new SessionIdGenerator(merchantDataProvider.get());
  }
}
