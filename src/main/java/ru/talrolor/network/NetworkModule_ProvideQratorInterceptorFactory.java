/*
 * Builds a QratorInterceptor from a salt decoded out of build-config fields and a lazily resolved
 * LentaLogger. The same decode runs in the SDK Qrator factory, so both components get the same
 * salt value.
 */
package ru.talrolor.network;

import com.lansatec.core.log.LentaLogger;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.common.BuildConfig;
import ru.talrolor.monitoring.QratorInterceptor;
import ru.talrolor.monitoring.QratorSaltProvider;

public final class NetworkModule_ProvideQratorInterceptorFactory implements Factory {
  public final Provider<LentaLogger> loggerProvider;

  public NetworkModule_ProvideQratorInterceptorFactory(NetworkModule module,
      Provider<LentaLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    // DoubleCheck.lazy resolves the logger on first use and caches it. The logger therefore isn't
    // created until the interceptor actually logs.
    Lazy logger = DoubleCheck.lazy(loggerProvider);
    // The salt is stored split and masked in the build config
    int[] saltPart1 = BuildConfig.QRTR_SALT_P1;
    int[] saltMask = BuildConfig.QRTR_SALT_MASK;
    // The three build-config arrays must stay in this argument order. The two Qrator factories
    // must also stay in step here.
    String salt = QratorSaltProvider.INSTANCE.decode(BuildConfig.QRTR_SALT_P0, saltPart1, saltMask);
    return new QratorInterceptor(salt, logger);
  }

  /**
   * This is a static entry point that forwards to the constructor with the module and the logger
   * Provider.
   */
  public static NetworkModule_ProvideQratorInterceptorFactory create(NetworkModule module, Provider<LentaLogger> loggerProvider) {
    return new NetworkModule_ProvideQratorInterceptorFactory(module, loggerProvider);
  }
}
