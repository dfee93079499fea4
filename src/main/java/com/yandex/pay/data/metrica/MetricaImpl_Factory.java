/*
 * Builds a MetricaImpl on each get() from six injected providers: context, merchant data, metrica
 * reporter, session id, RUM reporter and coroutine scopes.
 */
package com.yandex.pay.data.metrica;

import android.content.Context;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.core.analytics.api.MetricaReporter;
import com.yandex.pay.core.analytics.api.RumReporter;
import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MetricaImpl_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<MerchantData> merchantDataProvider;

  public final Provider<MetricaReporter> metricaReporterProvider;

  public final Provider<SessionId> sessionIdProvider;

  public final Provider<RumReporter> rumReporterProvider;

  public final Provider<CoroutineScopes> scopesProvider;

  /**
   * The context arrives as an InstanceFactory, which wraps one fixed object, so every MetricaImpl
   * built here gets the same context; the other five are plain providers.
   */
  public MetricaImpl_Factory(InstanceFactory contextProvider,
      Provider<MerchantData> merchantDataProvider, Provider<MetricaReporter> metricaReporterProvider,
      Provider<SessionId> sessionIdProvider, Provider<RumReporter> rumReporterProvider,
      Provider<CoroutineScopes> scopesProvider) {
    this.contextProvider = contextProvider;
    this.merchantDataProvider = merchantDataProvider;
    this.metricaReporterProvider = metricaReporterProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.rumReporterProvider = rumReporterProvider;
    this.scopesProvider = scopesProvider;
  }

  @Override
  public final Object get() {
    // Each call resolves all six providers in constructor order and returns a new MetricaImpl; no
    // instance is cached here, so any sharing comes from the providers themselves.
    return new MetricaImpl(contextProvider.get(), merchantDataProvider.get(), metricaReporterProvider.get(), sessionIdProvider.get(), rumReporterProvider.get(), scopesProvider.get());
  }
}
