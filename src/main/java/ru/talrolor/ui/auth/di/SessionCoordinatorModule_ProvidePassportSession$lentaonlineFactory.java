/*
 * Dagger factory that takes the PassportSession from the app network stack: get() reads the
 * AppNetworkStack from its provider and returns its getPassportSession() result unchanged.
 */
package ru.talrolor.ui.auth.di;

import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.kmp.root.network.AppNetworkStack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SessionCoordinatorModule_ProvidePassportSession$lentaonlineFactory implements Factory {
    public final Provider<AppNetworkStack> networkProvider;

    public SessionCoordinatorModule_ProvidePassportSession$lentaonlineFactory(SessionCoordinatorModule sessionCoordinatorModule, Provider<AppNetworkStack> networkProvider) {
        this.networkProvider = networkProvider;
    }

    @Override
    public final Object get() {
        AppNetworkStack appNetworkStack = this.networkProvider.get();
        // The stack is asked again on every get(), so the session returned is whatever the stack
        // holds at that moment.
        PassportSession passportSession = appNetworkStack.getPassportSession();
        // Throws NullPointerException if the stack returns no session, so callers of get() never
        // see null.
        Preconditions.checkNotNullFromProvides(passportSession);
        return passportSession;
    }

  /**
   * Forwards both arguments to the constructor unchanged.
   */
  public static SessionCoordinatorModule_ProvidePassportSession$lentaonlineFactory create(SessionCoordinatorModule sessionCoordinatorModule, Provider<AppNetworkStack> networkProvider) {
    return new SessionCoordinatorModule_ProvidePassportSession$lentaonlineFactory(sessionCoordinatorModule, networkProvider);
  }
}
