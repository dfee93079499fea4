/*
 * Builds a GuestPassportSessionEnsurer from a token provider, a logger, the guest token error
 * repository, a passport session source and an error mapper. get resolves the token provider,
 * logger and repository immediately, in that order, but hands the passport session over as its
 * provider wrapped in PassportSessionProvider, so the session object is not requested while the
 * ensurer is being built.
 */
package ru.talrolor.network;

import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.platform.auth.datasource.PassportGuestTokenErrorRepository;
import com.torletor.platform.netclient.GuestPassportSessionEnsurer;
import com.torletor.platform.netclient.TokenProvider;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

public final class NetworkModule_ProvideGuestPassportSessionEnsurerFactory implements Factory {
  public final Provider<PassportSession> passportSessionProvider;

  public final Provider<TokenProvider> tokenProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<PassportGuestTokenErrorRepository> passportGuestTokenErrorRepositoryProvider;

  public NetworkModule_ProvideGuestPassportSessionEnsurerFactory(NetworkModule module,
      Provider passportSessionProvider,
      Provider tokenProvider, Provider<LentaLogger> loggerProvider,
      Provider passportGuestTokenErrorRepositoryProvider) {
    this.passportSessionProvider = passportSessionProvider;
    this.tokenProvider = tokenProvider;
    this.loggerProvider = loggerProvider;
    this.passportGuestTokenErrorRepositoryProvider = passportGuestTokenErrorRepositoryProvider;
  }

  @Override
  public final Object get() {
    TokenProvider provider = tokenProvider.get();
    LentaLogger logger = loggerProvider.get();
    PassportGuestTokenErrorRepository repository = passportGuestTokenErrorRepositoryProvider.get();
    Provider<PassportSession> passportSessionProvider = this.passportSessionProvider;
    // GuestSessionErrorMapper is cast to the raw Function1 type the ensurer constructor takes; a
    // new mapper and a new session wrapper are created on every get call.
    return new GuestPassportSessionEnsurer(new PassportSessionProvider(passportSessionProvider),
        provider, logger, repository, (Function1) new GuestSessionErrorMapper());
  }

  /**
   * Static factory taking the same raw provider parameters as the constructor.
   */
  public static NetworkModule_ProvideGuestPassportSessionEnsurerFactory create(NetworkModule module, Provider passportSessionProvider, Provider tokenProvider, Provider<LentaLogger> loggerProvider, Provider passportGuestTokenErrorRepositoryProvider) {
    return new NetworkModule_ProvideGuestPassportSessionEnsurerFactory(module, passportSessionProvider, tokenProvider, loggerProvider, passportGuestTokenErrorRepositoryProvider);
  }
}
