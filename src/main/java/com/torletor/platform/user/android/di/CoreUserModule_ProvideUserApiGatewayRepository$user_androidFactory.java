/*
 * Builds UserRepositoryApiGatewayImpl from seven dependencies: a logger, the users, emails and
 * referral gateway API clients, the cached user repository, the brand config and a UserDataClient.
 * Each provider is stored at construction and read on every get() call, so every call constructs a
 * new implementation from whatever instances the providers yield at that moment.
 */
package com.torletor.platform.user.android.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.user.data.api.kmp.UserDataClient;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.android.UserRepositoryApiGatewayImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.ReferralApi;
import org.openapitools.client.apis.UsersApi;
import org.openapitools.client.apis.UsersEmailsApi;

public final class CoreUserModule_ProvideUserApiGatewayRepository$user_androidFactory implements Factory {
    public final Provider<LentaLogger> lentaLoggerProvider;

    public final Provider<UsersApi> usersApiProvider;

    public final Provider<UsersEmailsApi> usersEmailsApiProvider;

    public final Provider<ReferralApi> omniReferralProgramApiProvider;

    public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

    public final Provider<BrandConfigProvider> brandConfigProvider;

    public final Provider<UserDataClient> userDataClientProvider;

    /**
     * The logger and cached-repository providers arrive as DelegateFactory, which must have its
     * delegate set before get() runs or the read fails; the email and referral providers are the
     * concrete factories defined alongside.
     */
    public CoreUserModule_ProvideUserApiGatewayRepository$user_androidFactory(
            DelegateFactory lentaLoggerProvider,
            Provider usersApiProvider,
            CoreUserModule_ProvideUsersEmailApi$user_androidFactory usersEmailsApiProvider,
            CoreUserModule_ProvideOmniReferralProgramApi$user_androidFactory omniReferralProgramApiProvider,
            DelegateFactory cachedUserRepositoryProvider,
            Provider brandConfigProvider,
            Provider userDataClientProvider
    ) {
        this.lentaLoggerProvider = lentaLoggerProvider;
        this.usersApiProvider = usersApiProvider;
        this.usersEmailsApiProvider = usersEmailsApiProvider;
        this.omniReferralProgramApiProvider = omniReferralProgramApiProvider;
        this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
        this.brandConfigProvider = brandConfigProvider;
        this.userDataClientProvider = userDataClientProvider;
    }

    @Override
    public final Object get() {
        // All seven values are fetched before the constructor runs, so an exception from any
        // provider stops the build with no partial object.
        LentaLogger lentaLogger = lentaLoggerProvider.get();
        UsersApi usersApi = usersApiProvider.get();
        UsersEmailsApi usersEmailsApi = usersEmailsApiProvider.get();
        ReferralApi omniReferralProgramApi = omniReferralProgramApiProvider.get();
        CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
        BrandConfigProvider brandConfig = brandConfigProvider.get();
        UserDataClient userDataClient = userDataClientProvider.get();
        // Argument order differs from fetch order: usersApi comes first and the logger fourth, so
        // match positions with care if the constructor signature changes.
        return new UserRepositoryApiGatewayImpl(
                usersApi,
                usersEmailsApi,
                omniReferralProgramApi,
                lentaLogger,
                cachedUserRepository,
                brandConfig,
                userDataClient
        );
    }
}
