/*
 * Builds the coupons repository on request. get pulls the users coupons API, the logger and the
 * toggles repository from their providers, and rejects any null with a NullPointerException. It
 * then constructs a new CouponsRepositoryImpl from them. Nothing is cached here, so each get call
 * yields a fresh instance.
 */
package com.torletor.platform.coupons.data;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersCouponsApi;

public final class CouponsDataModule_ProvideCouponsRepositoryFactory implements Factory {
    public final Provider loggerProvider;
    public final Provider togglesRepositoryProvider;
    public final Provider usersCouponsApiProvider;

    /**
     * The parameters run logger, API, toggles, unlike the field order. create uses the same order,
     * so callers must pass providers in this sequence, or the casts in get throw
     * ClassCastException.
     */
    public CouponsDataModule_ProvideCouponsRepositoryFactory(Provider loggerProvider, Provider usersCouponsApiProvider, Provider togglesRepositoryProvider) {
        this.usersCouponsApiProvider = usersCouponsApiProvider;
        this.loggerProvider = loggerProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
    }

    @Override
    public final Object get() {
        UsersCouponsApi usersCouponsApi = (UsersCouponsApi) this.usersCouponsApiProvider.get();
        LentaLogger lentaLogger = (LentaLogger) this.loggerProvider.get();
        TogglesRepository togglesRepository = (TogglesRepository) this.togglesRepositoryProvider.get();
        usersCouponsApi.getClass();
        lentaLogger.getClass();
        togglesRepository.getClass();
        return new CouponsRepositoryImpl(usersCouponsApi, lentaLogger, togglesRepository);
    }

  public static CouponsDataModule_ProvideCouponsRepositoryFactory create(Provider loggerProvider, Provider usersCouponsApiProvider, Provider togglesRepositoryProvider) {
    return new CouponsDataModule_ProvideCouponsRepositoryFactory(loggerProvider, usersCouponsApiProvider, togglesRepositoryProvider);
  }
}
