/*
 * Creates a MonitoringInterceptor driven by the MonitoringClockFunction singleton; with no
 * injected dependencies, create takes no arguments and every get returns a new interceptor.
 */
package ru.talrolor.network;

import dagger.internal.Factory;

import ru.talrolor.monitoring.MonitoringInterceptor;

public final class NetworkModule_ProvideMonitoringInterceptorFactory implements Factory {
  @Override
  public final Object get() {
    return new MonitoringInterceptor(MonitoringClockFunction.INSTANCE);
  }

  public static NetworkModule_ProvideMonitoringInterceptorFactory create() {
    return new NetworkModule_ProvideMonitoringInterceptorFactory();
  }
}
