/*
 * Builds a PaymentSessionFacade around a session component factory obtained from
 * SessionComponentFactoryProvider each time get() is called.
 */
package com.yandex.pay.data.session;

import com.yandex.pay.di.sdk.SessionComponentFactoryProvider;
import com.yandex.pay.di.session.SessionComponent;

import dagger.internal.Factory;

public final class PaymentSessionFacade_Factory implements Factory {
  public final SessionComponentFactoryProvider sessionComponentFactoryProvider;

  public PaymentSessionFacade_Factory(
      SessionComponentFactoryProvider sessionComponentFactoryProvider) {
    this.sessionComponentFactoryProvider = sessionComponentFactoryProvider;
  }

  @Override
  public final Object get() {
    // The provider's value is cast to SessionComponent.Factory; an object of any other type fails
    // here with a ClassCastException.
    return new PaymentSessionFacade((SessionComponent.Factory) sessionComponentFactoryProvider.get());
  }
}
