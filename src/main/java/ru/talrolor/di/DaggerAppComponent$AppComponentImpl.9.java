package ru.talrolor.di;
import android.content.Context;
import com.lansatec.core.coroutine.AppDispatchers;
import com.google.mlkit.common.internal.zzg;
import com.huawei.hms.framework.network.grs.h.f.a_2;
import com.torletor.kmp.root.network.AppNetworkStack;
import com.torletor.kmp.user.data.api.kmp.UserDataClient;
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.di.CoreAuthModule;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthApiV2Factory;
import com.torletor.platform.faq.api.FaqAndroidNavigation;
import com.torletor.platform.faq.di.FaqNavigatorModule_ProvideFaqNavigatorFactory;
import com.torletor.platform.hde.api.HdeAndroidNavigation;
import com.torletor.platform.hde.di.HdeNavigatorModule;
import com.torletor.platform.hde.di.HdeNavigatorModule_ProvideHdeNavigatorFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideInAppStoryReaderCoordinatorImpl$androidFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideInAppStoryReaderManagerBinder$androidFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideInAppStorySdkInitializer$androidFactory;
import com.torletor.platform.inappstories.initialization.InAppStorySdkInitializer;
import com.torletor.platform.inappstories.reader.InAppStoryReaderCoordinatorImpl;
import com.torletor.platform.inappstories.repository.StoriesRepository;
import com.torletor.platform.main.repository.InAppConfigDataSource;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;
import com.torletor.platform.rate.app.api.RateAppAndroidNavigation;
import com.torletor.platform.rate.app.di.RateAppNavigatorModule_ProvideRateAppNavigatorFactory;
import com.torletor.platform.receivemethod.datasource.UserSegmentsDataSource;
import com.torletor.platform.store.di.StoreNavigationModule_ProvideStoriesNavigationFactory;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.UserRepository;
import com.torletor.platform.user.UserRepositoryApiGateway;
import com.torletor.platform.user.android.CoreUserJrpcInterface;
import com.torletor.platform.user.android.CoreUserNetInterface;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideCoreUserJrpcInterface$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideCoreUserNetInterface$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideOmniReferralProgramApi$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUserApiGatewayRepository$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUserModifyRepository$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUserRepositoryFactory$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUsersApiV2$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUsersAvatarApi$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUsersEmailApi$user_androidFactory;
import com.torletor.platform.user.android.factory.UserRepositoryFactory;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideEnvironmentFactory;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import io.sentry.util.EventProcessorUtils;

import kotlinx.coroutines.CoroutineScope;
import org.openapitools.client.apis.UsersApi;
import org.openapitools.client.apis.UsersAvatarApi;

import retrofit2.Retrofit;
import ru.talrolor.config.di.AnalyticsModule;
import ru.talrolor.config.di.AnalyticsModule_ProvideUsersApi$lentaonlineFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideUserDataClientFactory;
import ru.talrolor.ui.hde.di.HdeAndroidNavigationModule_ProvideHdeAndroidNavigationFactory;
import ru.talrolor.ui.main.di.InAppConfigDataSourceModule;
import ru.talrolor.ui.main.di.InAppConfigDataSourceModule_ProvideInAppConfigDataSourceFactory;
import ru.talrolor.ui.rateapp.di.RateAppAndroidNavigationModule_ProvideRateAppAndroidNavigationFactory;
import ru.talrolor.ui.stories.di.StoriesRepositoryModule_ProvideStoriesGrpcNetInterfaceFactory;
import ru.talrolor.ui.stories.di.StoriesRepositoryModule_ProvideStoriesRepositoryFactory;
import ru.talrolor.ui.stories.integration.data.StoriesJrpcNetInterface;
import ru.talrolor.ulybka.UlybkaIntegrations;

/**
 * Holds every provider the component hands out; the final fields are set in the constructor and
 * the rest are filled in by the initialize steps. Each factory captures the provider objects
 * passed to it when it is constructed, so a field that is still null at that moment stays null
 * inside that factory even if it is assigned later.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    public RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory provideApiGatewayRetrofitFactoryV2Provider;
    public CoreAuthModule_ProvideAuthApiV2Factory provideAuthApiV2Provider;
    public Provider<CachedAnalyticsDataRepository> provideCachedAnalyticsDataRepositoryProvider;
    public Provider<CoreUserJrpcInterface> provideCoreUserJrpcInterface$user_androidProvider;
    public Provider<CoreUserNetInterface> provideCoreUserNetInterface$user_androidProvider;
    public Provider<FaqAndroidNavigation> provideFaqAndroidNavigationProvider;
    public FaqNavigatorModule_ProvideFaqNavigatorFactory provideFaqNavigatorProvider;
    public Provider<HdeAndroidNavigation> provideHdeAndroidNavigationProvider;
    public HdeNavigatorModule_ProvideHdeNavigatorFactory provideHdeNavigatorProvider;
    public Provider<InAppConfigDataSource> provideInAppConfigDataSourceProvider;
    public InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory provideInAppStoryReaderCoordinator$androidProvider;
    public Provider<InAppStoryReaderCoordinatorImpl> provideInAppStoryReaderCoordinatorImpl$androidProvider;
    public Provider<InAppStorySdkInitializer> provideInAppStorySdkInitializer$androidProvider;
    public Provider<Retrofit> provideJrpcRetrofitProvider;
    public CoreUserModule_ProvideOmniReferralProgramApi$user_androidFactory provideOmniReferralProgramApi$user_androidProvider;
    public Provider<RateAppAndroidNavigation> provideRateAppAndroidNavigationProvider;
    public RateAppNavigatorModule_ProvideRateAppNavigatorFactory provideRateAppNavigatorProvider;
    public Provider<StoriesJrpcNetInterface> provideStoriesGrpcNetInterfaceProvider;
    public StoreNavigationModule_ProvideStoriesNavigationFactory provideStoriesNavigationProvider;
    public Provider<StoriesRepository> provideStoriesRepositoryProvider;
    public Provider<UserRepositoryApiGateway> provideUserApiGatewayRepository$user_androidProvider;
    public Provider<UserDataClient> provideUserDataClientProvider;
    public Provider<UserRepository> provideUserModifyRepository$user_androidProvider;
    public Provider<UserRepositoryFactory> provideUserRepositoryFactory$user_androidProvider;
    public Provider<UsersApi> provideUsersApi$lentaonlineProvider;
    public Provider<UsersAvatarApi> provideUsersAvatarApi$user_androidProvider;
    public CoreUserModule_ProvideUsersEmailApi$user_androidFactory provideUsersEmailApi$user_androidProvider;
    public final Provider<Context> provideApplicationContextProvider;
    public final Provider<AppDispatchers> provideAppDispatchersProvider;
    /**
     * DelegateFactory lets a provider be passed around before its real factory exists, which
     * breaks construction cycles. Its get() throws IllegalStateException until a delegate has been
     * set, so nothing may resolve it during wiring.
     */
    public final DelegateFactory provideLentaLoggerProvider;
    public final Provider<CoroutineScope> provideAppScopeProvider;
    public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;
    public final Provider<BrandConfigProvider> provideBrandConfigProvider;
    public final Provider<TogglesRepository> provideTogglesRepositoryProvider;
    public final DelegateFactory provideCachedUserRepositoryProvider;
    public final Provider<AppNetworkStack> provideAppNetworkProvider;
    public final Provider<UlybkaIntegrations> provideUlybkaIntegrationsProvider;
    public final Provider<UserSegmentsDataSource> provideUserSegmentsDataSourceProvider;
    public final DelegateFactory provideNetClientConfig$lentaonlineProvider;
    public final RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory provideApiGatewayRetrofitFactoryProvider;
    public final DelegateFactory provideRouterProvider;
    public final DelegateFactory provideNavigatorProvider;
    public final RetrofitFactoryModule_ProvideRetrofitFactoryFactory provideRetrofitFactoryProvider;

    // Wires navigation, user, analytics cache and in-app stories providers.
    public final void initialize16(zzg cachedAnalyticsModule, AnalyticsModule analyticsModule, HdeNavigatorModule hdeNavigatorModule,
            a_2 hdeAndroidNavigationModule, CoreAuthModule coreAuthModule, InAppConfigDataSourceModule inAppConfigDataSourceModule,
            EventProcessorUtils storiesRepositoryModule) {
        // Must already be assigned when this runs; the factory keeps whatever reference it gets
        // here, including null.
        Provider<FaqAndroidNavigation> provideFaqAndroidNavigationProvider = this.provideFaqAndroidNavigationProvider;
        // Plain factory, not memoized: each get() asks the module again.
        provideFaqNavigatorProvider = new FaqNavigatorModule_ProvideFaqNavigatorFactory(provideFaqAndroidNavigationProvider);
        DelegateFactory provideNavigatorProvider = this.provideNavigatorProvider;
        // DoubleCheck caches the first result, so this component shares one
        // RateAppAndroidNavigation. The navigator and router are passed as DelegateFactory
        // placeholders, so they are not resolved here.
        Provider rateAppAndroidNavigationProvider = provideRateAppAndroidNavigationProvider = DoubleCheck.provider(new RateAppAndroidNavigationModule_ProvideRateAppAndroidNavigationFactory(provideNavigatorProvider,
                provideRouterProvider));
        StoreNavigationModule_ProvideStoriesNavigationFactory provideStoriesNavigationProvider = this.provideStoriesNavigationProvider;
        provideRateAppNavigatorProvider = new RateAppNavigatorModule_ProvideRateAppNavigatorFactory(rateAppAndroidNavigationProvider,
                provideStoriesNavigationProvider);
        Provider<Context> provideApplicationContextProvider = this.provideApplicationContextProvider;
        // Memoized like the rate-app navigation; the HDE navigator built below wraps this single
        // instance.
        Provider hdeAndroidNavigationProvider = provideHdeAndroidNavigationProvider = DoubleCheck.provider(new HdeAndroidNavigationModule_ProvideHdeAndroidNavigationFactory(hdeAndroidNavigationModule,
                provideNavigatorProvider, provideApplicationContextProvider,
                provideUlybkaIntegrationsProvider));
        provideHdeNavigatorProvider = new HdeNavigatorModule_ProvideHdeNavigatorFactory(hdeNavigatorModule, hdeAndroidNavigationProvider);
        RetrofitFactoryModule_ProvideRetrofitFactoryFactory provideRetrofitFactoryProvider = this.provideRetrofitFactoryProvider;
        // Both user interfaces come from the same Retrofit factory provider and are memoized, so
        // each is built at most once.
        provideCoreUserNetInterface$user_androidProvider = DoubleCheck.provider(new CoreUserModule_ProvideCoreUserNetInterface$user_androidFactory(provideRetrofitFactoryProvider));
        provideCoreUserJrpcInterface$user_androidProvider = DoubleCheck.provider(new CoreUserModule_ProvideCoreUserJrpcInterface$user_androidFactory(provideRetrofitFactoryProvider,
                0));
        RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory provideApiGatewayRetrofitFactoryProvider = this.provideApiGatewayRetrofitFactoryProvider;
        // Assigned before the gateway repository, user repository factory and stories repository
        // read it below. Moving this line after them would hand those factories a null provider.
        provideUsersApi$lentaonlineProvider = DoubleCheck.provider(new AnalyticsModule_ProvideUsersApi$lentaonlineFactory(analyticsModule,
                provideApiGatewayRetrofitFactoryProvider));
        // Left unscoped, unlike UsersApi: every injection of the email and referral APIs builds a
        // fresh instance.
        provideUsersEmailApi$user_androidProvider = new CoreUserModule_ProvideUsersEmailApi$user_androidFactory(provideApiGatewayRetrofitFactoryProvider);
        provideOmniReferralProgramApi$user_androidProvider = new CoreUserModule_ProvideOmniReferralProgramApi$user_androidFactory(provideApiGatewayRetrofitFactoryProvider);
        // Takes the shared network stack; memoized so the gateway repository and any other
        // consumer get the same client.
        Provider userDataClientProvider = provideUserDataClientProvider = DoubleCheck.provider(new UserModule_ProvideUserDataClientFactory(provideAppNetworkProvider));
        Provider<UsersApi> usersApiProvider = provideUsersApi$lentaonlineProvider;
        CoreUserModule_ProvideUsersEmailApi$user_androidFactory usersEmailApiFactory = provideUsersEmailApi$user_androidProvider;
        CoreUserModule_ProvideOmniReferralProgramApi$user_androidFactory omniReferralProgramApiFactory = provideOmniReferralProgramApi$user_androidProvider;
        // Receives the logger and cached-user placeholders unresolved; the repository is only
        // built on the first get(), after those delegates are set.
        provideUserApiGatewayRepository$user_androidProvider = DoubleCheck.provider(new CoreUserModule_ProvideUserApiGatewayRepository$user_androidFactory(provideLentaLoggerProvider,
                usersApiProvider, usersEmailApiFactory, omniReferralProgramApiFactory, provideCachedUserRepositoryProvider, provideBrandConfigProvider,
                userDataClientProvider));
        this.provideCachedAnalyticsDataRepositoryProvider = DoubleCheck.provider(new SessionModule_Companion_ProvideEnvironmentFactory(cachedAnalyticsModule,
                providePreferencesApiProvider));
        // Avatar API is memoized here although the email and referral APIs above are not.
        Provider usersAvatarApiProvider = provideUsersAvatarApi$user_androidProvider = DoubleCheck.provider(new CoreUserModule_ProvideUsersAvatarApi$user_androidFactory(provideApiGatewayRetrofitFactoryProvider));
        RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory provideApiGatewayRetrofitFactoryV2Provider = this.provideApiGatewayRetrofitFactoryV2Provider;
        // Auth and users-v2 APIs use the V2 gateway Retrofit factory, not the one the other user
        // APIs use. The auth factory is stored in a field, while the users-v2 factory exists only
        // as a local passed to the repository factory.
        CoreAuthModule_ProvideAuthApiV2Factory authApiV2Factory = provideAuthApiV2Provider = new CoreAuthModule_ProvideAuthApiV2Factory(coreAuthModule,
                provideApiGatewayRetrofitFactoryV2Provider);
        CoreUserModule_ProvideUsersApiV2$user_androidFactory usersApiV2Factory = new CoreUserModule_ProvideUsersApiV2$user_androidFactory(provideApiGatewayRetrofitFactoryV2Provider);
        Provider<CoreUserNetInterface> coreUserNetInterfaceProvider = provideCoreUserNetInterface$user_androidProvider;
        Provider<CoreUserJrpcInterface> coreUserJrpcInterfaceProvider = provideCoreUserJrpcInterface$user_androidProvider;
        Provider<UserRepositoryApiGateway> userApiGatewayRepositoryProvider = provideUserApiGatewayRepository$user_androidProvider;
        Provider<CachedAnalyticsDataRepository> provideCachedAnalyticsDataRepositoryProvider = this.provideCachedAnalyticsDataRepositoryProvider;
        Provider<UsersApi> userRepositoryUsersApiProvider = provideUsersApi$lentaonlineProvider;
        // Every argument must already be assigned above; this is the last consumer of most
        // user-side providers. Memoized, so one UserRepositoryFactory backs all user repositories.
        Provider userRepositoryFactoryProvider = provideUserRepositoryFactory$user_androidProvider = DoubleCheck.provider(new CoreUserModule_ProvideUserRepositoryFactory$user_androidFactory(provideAppDispatchersProvider,
                provideNetClientConfig$lentaonlineProvider, coreUserNetInterfaceProvider, coreUserJrpcInterfaceProvider, provideCachedUserRepositoryProvider,
                userApiGatewayRepositoryProvider, provideLentaLoggerProvider, provideCachedAnalyticsDataRepositoryProvider, userRepositoryUsersApiProvider,
                usersAvatarApiProvider, authApiV2Factory, usersApiV2Factory, provideTogglesRepositoryProvider));
        provideUserModifyRepository$user_androidProvider = DoubleCheck.provider(new CoreUserModule_ProvideUserModifyRepository$user_androidFactory(userRepositoryFactoryProvider));
        // Takes no dependencies, so it could be built anywhere, but the SDK initializer below
        // needs the field already set.
        this.provideInAppConfigDataSourceProvider = DoubleCheck.provider(new InAppConfigDataSourceModule_ProvideInAppConfigDataSourceFactory());
        // The JRPC Retrofit provider must already be assigned; it is captured as-is.
        Provider<Retrofit> provideJrpcRetrofitProvider = this.provideJrpcRetrofitProvider;
        // Built before the stories repository because that factory takes this provider.
        Provider storiesNetInterfaceProvider = provideStoriesGrpcNetInterfaceProvider = DoubleCheck.provider(new StoriesRepositoryModule_ProvideStoriesGrpcNetInterfaceFactory(storiesRepositoryModule,
                provideJrpcRetrofitProvider));
        Provider<UsersApi> storiesUsersApiProvider = provideUsersApi$lentaonlineProvider;
        // The stories repository shares the same memoized UsersApi as the user side, not a
        // separate instance.
        this.provideStoriesRepositoryProvider = DoubleCheck.provider(new StoriesRepositoryModule_ProvideStoriesRepositoryFactory(storiesRepositoryModule,
                storiesNetInterfaceProvider, provideAppDispatchersProvider, storiesUsersApiProvider));
        // Memoized so the reader binder and the reader coordinator both build on one instance. It
        // uses the application context and app scope, not anything tied to an activity.
        Provider readerCoordinatorImplProvider = provideInAppStoryReaderCoordinatorImpl$androidProvider = DoubleCheck.provider(new InAppStoriesModule_ProvideInAppStoryReaderCoordinatorImpl$androidFactory(provideLentaLoggerProvider,
                provideApplicationContextProvider, provideAppScopeProvider));
        // Unscoped binder, but every instance it yields is built from the single memoized
        // coordinator implementation above.
        InAppStoriesModule_ProvideInAppStoryReaderManagerBinder$androidFactory readerManagerBinderFactory = new InAppStoriesModule_ProvideInAppStoryReaderManagerBinder$androidFactory(readerCoordinatorImplProvider);
        Provider<InAppConfigDataSource> provideInAppConfigDataSourceProvider = this.provideInAppConfigDataSourceProvider;
        Provider<StoriesRepository> provideStoriesRepositoryProvider = this.provideStoriesRepositoryProvider;
        // Last use of the in-app config, stories repository and binder providers; all three must
        // be assigned before this line.
        provideInAppStorySdkInitializer$androidProvider = DoubleCheck.provider(new InAppStoriesModule_ProvideInAppStorySdkInitializer$androidFactory(provideInAppConfigDataSourceProvider,
                provideLentaLoggerProvider, provideStoriesRepositoryProvider, provideUserSegmentsDataSourceProvider,
                readerManagerBinderFactory));
        Provider<InAppStoryReaderCoordinatorImpl> coordinatorImplProvider = provideInAppStoryReaderCoordinatorImpl$androidProvider;
        provideInAppStoryReaderCoordinator$androidProvider = new InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory(coordinatorImplProvider);
    }
}
