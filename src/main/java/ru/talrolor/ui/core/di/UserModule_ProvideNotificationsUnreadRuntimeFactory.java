/*
 * Builds the NotificationsUnreadRuntime from six dependencies: the unread-notifications source, a
 * coroutine scope, push data, auth status, the passport session and a logger. The constructor only
 * stores providers. get() resolves all of them in one pass and passes them to the runtime in
 * constructor order. create() is a static shortcut that takes the same parameters in the same
 * order.
 */
package ru.talrolor.ui.core.di;

import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.push.PushDataRepository;
import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.notifications.unread.NotificationsUnreadRuntime;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class UserModule_ProvideNotificationsUnreadRuntimeFactory implements Factory {
  public final Provider<NotificationsUnread> notificationsUnreadProvider;

  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<PushDataRepository> pushDataRepositoryProvider;

  /**
   * Held as a raw Provider, so its type is checked only by the cast in get(). A provider yielding
   * anything other than an AuthStatusDataSource fails there with a ClassCastException.
   */
  public final Provider authStatusDataSourceProvider;

  public final Provider<PassportSession> passportSessionProvider;

  public final Provider<LentaLogger> loggerProvider;

  public UserModule_ProvideNotificationsUnreadRuntimeFactory(
      Provider notificationsUnreadProvider,
      Provider scopeProvider, Provider pushDataRepositoryProvider,
      Provider authStatusDataSourceProvider,
      Provider passportSessionProvider, Provider<LentaLogger> loggerProvider) {
    this.notificationsUnreadProvider = notificationsUnreadProvider;
    this.scopeProvider = scopeProvider;
    this.pushDataRepositoryProvider = pushDataRepositoryProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.passportSessionProvider = passportSessionProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    // Calls all six providers again and constructs a new runtime on every call. This factory holds
    // no cached instance.
    return new NotificationsUnreadRuntime(notificationsUnreadProvider.get(), scopeProvider.get(), pushDataRepositoryProvider.get(), (AuthStatusDataSource) authStatusDataSourceProvider.get(), passportSessionProvider.get(), loggerProvider.get());
  }

  /**
   * Forwards its arguments unchanged. Because most parameters are raw Provider types, a call with
   * arguments in the wrong order is not caught at compile time.
   */
  public static UserModule_ProvideNotificationsUnreadRuntimeFactory create(Provider notificationsUnreadProvider, Provider scopeProvider, Provider pushDataRepositoryProvider, Provider authStatusDataSourceProvider, Provider passportSessionProvider, Provider<LentaLogger> loggerProvider) {
    return new UserModule_ProvideNotificationsUnreadRuntimeFactory(notificationsUnreadProvider, scopeProvider, pushDataRepositoryProvider, authStatusDataSourceProvider, passportSessionProvider, loggerProvider);
  }
}
