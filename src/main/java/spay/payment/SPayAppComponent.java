/*
 * Builds the SDK's object graph by hand in Dagger style. The constructor creates each factory once
 * and wraps most of them in DoubleCheck providers, so each of those creates its object on first
 * get and then returns that cached instance. Later factories take earlier providers as inputs, so
 * the construction order follows the dependency chain: Context, then preferences, logging,
 * coroutine scopes, the HTTP client, image loading and session storage. inject copies the cached
 * singletons into the SPaySdkApp, while getAppScope and getImageLoaderHelper build new objects
 * around the same shared providers.
 */
package spay.payment;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import spay.sdk.SPaySdkApp;

public final class SPayAppComponent implements SPayComponent {

    public final SPayAppComponent sPayAppComponent = this;

    public final Context context;

    public final Provider<MerchantOptionsRepository> merchantOptionsRepository;

    /**
     * Wraps the constructor's Context in a provider that returns that same instance, and several
     * factories below use it as their Context source.
     */
    public final InstanceFactory<Context> contextFactory;

    public final Provider<SecurePreferences> securePreferencesProvider;

    public final Provider<DefaultPreferences> defaultPreferencesProvider;

    public final Provider<LoggingContract> loggingContractProvider;

    public final Provider<FeatureFlags> featureFlagsProvider;

    public final Provider coroutineScopeProvider;

    public final Provider<ComponentScope> componentScopeProvider;

    public final Provider<LogUseCase> logUseCaseProvider;

    /**
     * A plain factory, not wrapped in DoubleCheck. The same object is passed to both
     * RepositoryFactory and SessionStoreFactory.
     */
    public final ViewModelFactory_Factory viewModelFactory;

    public final Provider repositoryProvider;

    public final Provider dependencyProvider;

    public final Provider loggingInterceptorProvider;

    public final Provider okHttpClientFactoryProvider;

    public final Provider okHttpClientProvider;

    public final Provider<ImageLoader> imageLoaderProvider;

    public final SessionDefaultsFactory sessionDefaultsFactory;

    public final SessionStoreFactory sessionStoreFactory;

    public final ViewDataFactory viewDataFactory;

    public final Provider contextFactoryProvider;

    public final ScreenModuleFactory screenModuleFactory;

    /**
     * appModule reaches the OkHttp client factory and screenModule reaches ScreenModuleFactory.
     * Fields are assigned in dependency order, because each factory captures the providers it is
     * given when it is created.
     */
    public SPayAppComponent(CoreModule coreModule, ViewModule viewModule, AppModule appModule, ScreenModule screenModule, Context context) {
        this.context = context;
        this.merchantOptionsRepository = DoubleCheck.provider(Providers.asDaggerProvider(
            new MerchantOptionsRepositoryFactory()
        ));
        // Must be created before the preference, resource and view-model factories below, which
        // all take it as an argument.
        this.contextFactory = InstanceFactory.create(context);
        this.securePreferencesProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new SecurePreferencesFactory(this.contextFactory)
        ));
        this.defaultPreferencesProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new DefaultPreferencesFactory(this.contextFactory)
        ));
        this.loggingContractProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new LoggingContractFactory()
        ));
        // Kept as an unscoped local and used only by the dependency factory further down.
        ResourceResolverFactory resourceResolverFactory = new ResourceResolverFactory(this.contextFactory);
        this.featureFlagsProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new FeatureFlagsFactory()
        ));
        // ComponentScopeFactory and ScopedFactory share this provider, so both receive the same
        // cached coroutine scope.
        this.coroutineScopeProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new DefaultCoroutineScopeFactory()
        ));
        this.componentScopeProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new ComponentScopeFactory(this.coroutineScopeProvider)
        ));
        this.logUseCaseProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new ScopedFactory(this.defaultPreferencesProvider, this.coroutineScopeProvider)
        ));
        // These two unscoped locals feed only the view-model factory.
        DefaultInstanceFactory defaultInstanceFactory = new DefaultInstanceFactory();
        ContextHolderFactory contextHolderFactory = new ContextHolderFactory(this.contextFactory);
        ViewModelFactory_Factory viewModelFactoryInstance = new ViewModelFactory_Factory(
            this.contextFactory, this.featureFlagsProvider, this.componentScopeProvider, this.logUseCaseProvider,
            defaultInstanceFactory, contextHolderFactory
        );
        this.viewModelFactory = viewModelFactoryInstance;
        // Reads viewModelFactory, so it must come after the assignment above.
        this.repositoryProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new RepositoryFactory(this.securePreferencesProvider, this.viewModelFactory)
        ));
        Provider storeProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new StoreProvider()
        ));
        this.dependencyProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new DependencyFactory_Factory(
                resourceResolverFactory, this.repositoryProvider, this.componentScopeProvider, storeProvider, this.logUseCaseProvider
            )
        ));
        // HTTP chain: the dependency and service providers feed the builder factory, and that
        // factory, together with the logging interceptor and retry policy, feeds the client
        // factory.
        ServiceProvider_Factory serviceProviderFactory = new ServiceProvider_Factory();
        HttpClientBuilderFactory httpClientBuilderFactory = new HttpClientBuilderFactory(this.dependencyProvider, serviceProviderFactory);
        this.loggingInterceptorProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new LoggingInterceptorFactory(this.loggingContractProvider, this.merchantOptionsRepository)
        ));
        Provider retryProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new RetryPolicyFactory()
        ));
        this.okHttpClientFactoryProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new OkHttpClientFactory(
                httpClientBuilderFactory, this.loggingInterceptorProvider, retryProvider
            )
        ));
        // The single cached client here is reused by the image loader, the Retrofit factory and
        // ClassLookup below.
        this.okHttpClientProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new OkHttpClientFactory_Factory(
                appModule, this.okHttpClientFactoryProvider
            )
        ));
        this.imageLoaderProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new SdkImageLoaderFactory(this.contextFactory, this.okHttpClientProvider)
        ));
        // Stored as a field and also passed into SessionStoreFactory.
        this.sessionDefaultsFactory = new SessionDefaultsFactory();
        RetrofitFactory_Factory retrofitFactory = new RetrofitFactory_Factory(this.okHttpClientProvider);
        AppDatabase_Factory appDatabaseFactory = new AppDatabase_Factory(retrofitFactory);
        SessionCacheFactory sessionCacheFactory = new SessionCacheFactory();
        // viewModelFactoryInstance is the same object stored in the viewModelFactory field.
        this.sessionStoreFactory = new SessionStoreFactory(
            appDatabaseFactory, this.sessionDefaultsFactory, sessionCacheFactory, this.componentScopeProvider, viewModelFactoryInstance
        );
        ClassLookup classLookup = new ClassLookup(this.contextFactory, this.okHttpClientProvider);
        ViewDataDefaultsFactory viewDataDefaultsFactory = new ViewDataDefaultsFactory();
        this.viewDataFactory = new ViewDataFactory(classLookup, viewDataDefaultsFactory);
        this.contextFactoryProvider = DoubleCheck.provider(Providers.asDaggerProvider(
            new ContextFactory(this.contextFactory, this.featureFlagsProvider)
        ));
        this.screenModuleFactory = new ScreenModuleFactory(screenModule);
    }

    /**
     * The DoubleCheck providers return their cached objects, so repeated calls assign the same
     * instances each time.
     */
    @Override
    public final void inject(SPaySdkApp appParam) {
        appParam.sPaySdkMerchantOptionsRepository = this.merchantOptionsRepository.get();
        appParam.securePreferences = this.securePreferencesProvider.get();
        appParam.defaultPreferences = this.defaultPreferencesProvider.get();
        appParam.loggingContract = this.loggingContractProvider.get();
        // The logger wraps the same cached LoggingContract assigned to loggingContract, but a new
        // SensitiveParamsFilter is created on every call.
        appParam.logger = new SensitiveParamsFilter(this.loggingContractProvider.get());
    }

    /**
     * Each call builds a new AppScope from the cached feature flags, component scope and log use
     * case, plus new ScopeOptions and AppLabelResolver objects.
     */
    public final AppScope getAppScope() {
        return new AppScope(context, featureFlagsProvider.get(), componentScopeProvider.get(), logUseCaseProvider.get(), new ScopeOptions(), new AppLabelResolver(context));
    }

    /**
     * Each call creates a new helper, but all helpers share the single cached ImageLoader.
     */
    public final ImageLoaderHelper getImageLoaderHelper() {
        return new ImageLoaderHelper(context, this.imageLoaderProvider.get());
    }
}
