/*
 * Builds a SubscriptionsRepositoryImpl from a users-subscriptions API, a payments API and a
 * logger, taking each from its provider on every get call. The static create method is a shorthand
 * for the constructor and takes the same three providers. The users-subscriptions provider is
 * untyped, so get casts its result explicitly before passing it on.
 */
package com.torletor.platform.subscriptions.data;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentsApi$cart_androidFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.PaymentsApi;
import org.openapitools.client.apis.UsersSubscriptionsApi;

public final class SubscriptionsDataModule_ProvideSubscriptionsRepositoryFactory implements Factory {
    public final Provider usersSubscriptionsApiProvider;
    public final Provider<PaymentsApi> paymentsApiProvider;
    public final Provider<LentaLogger> loggerProvider;

    public SubscriptionsDataModule_ProvideSubscriptionsRepositoryFactory(
            Provider usersSubscriptionsApiProvider,
            Provider<PaymentsApi> paymentsApiProvider,
            Provider<LentaLogger> loggerProvider
    ) {
        this.usersSubscriptionsApiProvider = usersSubscriptionsApiProvider;
        this.paymentsApiProvider = paymentsApiProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // If this provider yields anything other than a UsersSubscriptionsApi, the cast throws
        // ClassCastException before the payments and logger providers are asked.
        UsersSubscriptionsApi usersSubscriptionsApiProvider = (UsersSubscriptionsApi) this.usersSubscriptionsApiProvider.get();
        PaymentsApi paymentsApi = this.paymentsApiProvider.get();
        LentaLogger logger = this.loggerProvider.get();
        // A new repository is built on each call, and nothing is cached in this factory.
        return new SubscriptionsRepositoryImpl(
                usersSubscriptionsApiProvider,
                paymentsApi,
                logger
        );
    }

  public static SubscriptionsDataModule_ProvideSubscriptionsRepositoryFactory create(Provider usersSubscriptionsApiProvider, Provider<PaymentsApi> paymentsApiProvider, Provider<LentaLogger> loggerProvider) {
    return new SubscriptionsDataModule_ProvideSubscriptionsRepositoryFactory(usersSubscriptionsApiProvider, paymentsApiProvider, loggerProvider);
  }
}
