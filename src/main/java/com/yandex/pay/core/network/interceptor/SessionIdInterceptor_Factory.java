/*
 * Dagger factory that hands the SessionId from a raw dagger Provider to a new SessionIdInterceptor
 * on every get().
 */
package com.yandex.pay.core.network.interceptor;

import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionIdInterceptor_Factory implements Factory {
  public final Provider sessionIdProvider;

  public SessionIdInterceptor_Factory(Provider sessionIdProvider) {
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public final Object get() {
    // Cast needed because the provider is raw; a value that is not a SessionId throws
    // ClassCastException.
    SessionId sessionId = (SessionId) sessionIdProvider.get();
    return new SessionIdInterceptor(sessionId);
  }
}
