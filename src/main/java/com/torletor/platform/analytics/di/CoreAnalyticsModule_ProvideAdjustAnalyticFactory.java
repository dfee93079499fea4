/*
 * Provides a new Adjust analytics object on every get call, assembled from thirteen injected
 * providers. The constructor stores the providers, and get pulls one value from each in a fixed
 * order. It then rejects any null with a NullPointerException, and only after that calls the
 * AdjustAnalyticsImpl constructor. The static create method forwards its arguments unchanged to
 * the constructor, so both entry points take the same parameter order.
 */
package com.torletor.platform.analytics.di;

import android.app.Application;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.analytics.adjust.AdjustAnalyticsImpl;
import com.torletor.platform.analytics.adjust.AdjustEventNameProvider;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.entity.LogcatConfig;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.AdjustNetworkAttributeRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;

public final class CoreAnalyticsModule_ProvideAdjustAnalyticFactory implements Factory {

    public final Provider<TogglesRepository> togglesRepositoryProvider;

    public final Provider<LentaLogger> loggerProvider;

    public final Provider<Application> applicationProvider;
    /**
     * This field and linkTokenProvider are both Provider<String>, so the compiler cannot tell them
     * apart. The factory constructor expects the key right after the application provider and the
     * token right after the key, and callers must keep that order.
     */
    public final Provider<String> apiKeyProvider;

    public final Provider<CartCache> cartCacheProvider;

    public final Provider<CachedUserRepository> userCacheProvider;

    public final Provider<AddressesService> addressesServiceProvider;

    public final Provider<AdjustNetworkAttributeRepository> adjustNetworkAttributeRepositoryProvider;

    public final Provider<AdjustEventNameProvider> adjustEventNameProvider;

    public final Provider<LogcatConfig> logcatConfigProvider;

    public final Provider<ApplicationType> applicationTypeProvider;
    /**
     * The constructor and create take the store type before the application type, the reverse of
     * the order in which these two fields are declared.
     */
    public final Provider<StoreType> storeTypeProvider;
    public final Provider<String> linkTokenProvider;

    /**
     * Raw Provider parameters go into typed fields with an unchecked assignment. A provider of the
     * wrong element type is not caught here; it shows up only as a ClassCastException when get
     * runs.
     */
    public CoreAnalyticsModule_ProvideAdjustAnalyticFactory(CoreAnalyticsModule module, Provider togglesRepositoryProvider, Provider<LentaLogger> loggerProvider, Provider<Application> applicationProvider, Provider apiKeyProvider, Provider linkTokenProvider, Provider cartCacheProvider, Provider<CachedUserRepository> userCacheProvider, Provider addressesServiceProvider, Provider adjustNetworkAttributeRepositoryProvider, Provider<AdjustEventNameProvider> adjustEventNameProvider, Provider logcatConfigProvider, Provider storeTypeProvider, Provider<ApplicationType> applicationTypeProvider) {
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.loggerProvider = loggerProvider;
        this.applicationProvider = applicationProvider;
        this.apiKeyProvider = apiKeyProvider;
        this.linkTokenProvider = linkTokenProvider;
        this.cartCacheProvider = cartCacheProvider;
        this.userCacheProvider = userCacheProvider;
        this.addressesServiceProvider = addressesServiceProvider;
        this.adjustNetworkAttributeRepositoryProvider = adjustNetworkAttributeRepositoryProvider;
        this.adjustEventNameProvider = adjustEventNameProvider;
        this.logcatConfigProvider = logcatConfigProvider;
        this.storeTypeProvider = storeTypeProvider;
        this.applicationTypeProvider = applicationTypeProvider;
    }

    /**
     * No instance is kept by this factory, so each call builds a distinct AdjustAnalyticsImpl.
     */
    @Override
    public final Object get() {
        // Every provider is invoked before any null check, so all thirteen run on each call even
        // when an earlier one returned null.
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        LentaLogger lentaLogger = this.loggerProvider.get();
        Application application = this.applicationProvider.get();
        String apiKey = this.apiKeyProvider.get();
        String linkToken = this.linkTokenProvider.get();
        CartCache cartCache = this.cartCacheProvider.get();
        CachedUserRepository cachedUserRepository = this.userCacheProvider.get();
        AddressesService addressesService = this.addressesServiceProvider.get();
        AdjustNetworkAttributeRepository adjustNetworkAttributeRepository = this.adjustNetworkAttributeRepositoryProvider.get();
        AdjustEventNameProvider adjustEventNameProvider = this.adjustEventNameProvider.get();
        LogcatConfig logcatConfig = this.logcatConfigProvider.get();
        StoreType storeType = this.storeTypeProvider.get();
        ApplicationType applicationType = this.applicationTypeProvider.get();
        // Each getClass call throws NullPointerException for a null value, so the Adjust object is
        // never constructed with a missing dependency. The first null in this sequence is the one
        // that gets reported.
        togglesRepository.getClass();
        lentaLogger.getClass();
        application.getClass();
        apiKey.getClass();
        linkToken.getClass();
        cartCache.getClass();
        cachedUserRepository.getClass();
        addressesService.getClass();
        adjustNetworkAttributeRepository.getClass();
        adjustEventNameProvider.getClass();
        logcatConfig.getClass();
        storeType.getClass();
        applicationType.getClass();
        // The API key and the link token must keep their positions in the
        // constructor, because swapping two Strings compiles without error.
        return new AdjustAnalyticsImpl(togglesRepository, lentaLogger, application, apiKey, linkToken, cartCache, cachedUserRepository, addressesService, adjustNetworkAttributeRepository, adjustEventNameProvider, false, storeType, applicationType);
    }

  /**
   * Static entry point with the same parameter order as the constructor, including store type
   * before application type.
   */
  public static CoreAnalyticsModule_ProvideAdjustAnalyticFactory create(CoreAnalyticsModule module, Provider togglesRepositoryProvider, Provider<LentaLogger> loggerProvider, Provider<Application> applicationProvider, Provider apiKeyProvider, Provider linkTokenProvider, Provider cartCacheProvider, Provider<CachedUserRepository> userCacheProvider, Provider addressesServiceProvider, Provider adjustNetworkAttributeRepositoryProvider, Provider<AdjustEventNameProvider> adjustEventNameProvider, Provider logcatConfigProvider, Provider storeTypeProvider, Provider<ApplicationType> applicationTypeProvider) {
    return new CoreAnalyticsModule_ProvideAdjustAnalyticFactory(module, togglesRepositoryProvider, loggerProvider, applicationProvider, apiKeyProvider, linkTokenProvider, cartCacheProvider, userCacheProvider, addressesServiceProvider, adjustNetworkAttributeRepositoryProvider, adjustEventNameProvider, logcatConfigProvider, storeTypeProvider, applicationTypeProvider);
  }
}
