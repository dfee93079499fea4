/*
 * Decides at get() which UlybkaIntegrations the app uses and, when needed, initializes the
 * Galvenor SDK and BradeTro. Brands whose analytics config turns off Galvenor integration get a
 * NoOpUlybkaIntegrations. Others get a UlybkaIntegrationsImpl wired with two functions: one opens
 * the support chat through HdeAnalytics, and one yields the user's phone or the device id.
 * Galvenor is initialized with Firebase for push. BradeTro starts once a Firebase token arrives,
 * or at once without a token if Firebase is unavailable.
 */
package ru.talrolor.ulybka.di;

import android.app.Application;

import cloud.galvenor.galvenor_firebase.GalvenorFirebase;
import cloud.galvenor.mobile_sdk.Galvenor;
import cloud.galvenor.mobile_sdk.Galvenor$initialize$1;
import cloud.galvenor.mobile_sdk.GalvenorConfiguration;
import cloud.galvenor.mobile_sdk.logger.GalvenorLoggerImplKt;
import cloud.galvenor.mobile_sdk.utils.ExceptionHandler;
import cloud.galvenor.mobile_sdk.utils.LoggingExceptionHandler;

import com.google.firebase.messaging.FirebaseMessaging;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.brand.AnalyticsBrandConfigKt;
import com.torletor.platform.hde.analytics.HdeAnalytics;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ulybka.NoOpUlybkaIntegrations;
import ru.talrolor.ulybka.UlybkaIntegrationsImpl;
import ru.talrolor.ulybka.BradeTroDeviceTokenListener;

public final class UlybkaIntegrationsModule_ProvideUlybkaIntegrationsFactory implements Factory {
  public final Provider<ApplicationType> applicationTypeProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Not read here. It is passed to the support-chat function, which fetches HdeAnalytics only when
   * a chat is opened.
   */
  public final Provider<HdeAnalytics> hdeAnalyticsProvider;

  /**
   * Handed with the preferences provider to the identifier function, which resolves both on each
   * of its calls rather than during get().
   */
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public UlybkaIntegrationsModule_ProvideUlybkaIntegrationsFactory(
      Provider<ApplicationType> applicationTypeProvider,
      Provider<Application> applicationProvider, Provider hdeAnalyticsProvider,
      Provider<CachedUserRepository> cachedUserRepositoryProvider,
      Provider<PreferencesApi> preferencesApiProvider) {
    this.applicationTypeProvider = applicationTypeProvider;
    this.applicationProvider = applicationProvider;
    this.hdeAnalyticsProvider = hdeAnalyticsProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public Object get() {
    // The application type is read first because the brand config derived from it decides which
    // path get() takes.
    ApplicationType applicationType = applicationTypeProvider.get();
    Application application = applicationProvider.get();
    // For brands without Galvenor integration, a no-op is returned, and no SDK or Firebase setup
    // happens.
    if (!AnalyticsBrandConfigKt.analyticsBrandConfig(applicationType).getEnablesGalvenorIntegration()) {
      return new NoOpUlybkaIntegrations();
    }
    // The two functions keep providers rather than values, so later changes to the cached user or
    // preferences are seen without rebuilding the integrations.
    UlybkaIntegrationsImpl integrations = new UlybkaIntegrationsImpl(applicationType,
        new UlybkaIntegrationsModule$$ExternalSyntheticLambda0(hdeAnalyticsProvider),
        new UlybkaIntegrationsModule$$ExternalSyntheticLambda1(cachedUserRepositoryProvider,
            preferencesApiProvider));
    integrations.setAppContext(application.getApplicationContext());
    integrations.setAppContext(application.getApplicationContext());
    // Setup is skipped when both Galvenor and BradeTro are off, or when this instance is already
    // initialized.
    if (!integrations.getEnabled() && !integrations.getBradeTroEnabled() || integrations.getInitialized()) {
      return integrations;
    }
    // At least one of the two flags is on here, and each block below runs only for its own flag.
    if (integrations.getEnabled()) {
      // requireNonNull throws NullPointerException if the application context is null, before any
      // Galvenor state is touched.
      GalvenorConfiguration.Builder builder = new GalvenorConfiguration.Builder(Objects.requireNonNull(application.getApplicationContext()));
      // With this flag off, Galvenor does not create a customer during initialization.
      builder.shouldCreateCustomer = false;
      GalvenorConfiguration configuration = builder.build();
      Galvenor galvenor = Galvenor.INSTANCE;
      // Firebase is the only push service registered with Galvenor.
      List pushServices = CollectionsKt.listOf(GalvenorFirebase.INSTANCE);
      // Logged before initialization starts, so the line appears even if initialize then fails.
      GalvenorLoggerImplKt.galvenorLogI(galvenor, "Initialization with application started");
      ExceptionHandler handler = LoggingExceptionHandler.INSTANCE;
      // The initialize block runs through the logging exception handler with Unit as the fallback
      // value, and its result is discarded. The block receives the application, the push service
      // list and the built configuration.
      handler.runCatching(Unit.INSTANCE, new Galvenor$initialize$1(application, pushServices, configuration));
    }
    // Checked on its own after the Galvenor block, so BradeTro can run with Galvenor off, and the
    // other way round.
    if (integrations.getBradeTroEnabled()) {
      try {
        // The token arrives asynchronously and the listener starts BradeTro, so get() can return
        // before BradeTro starts.
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(new BradeTroDeviceTokenListener(integrations));
      } catch (IllegalStateException e) {
        // Firebase is not available; start BradeTro without a push token.
        integrations.initBradeTro(null);
      }
    }
    // Set even while BradeTro may still be waiting for the token.
    integrations.setInitialized(true);
    return integrations;
  }

  /**
   * Only calls the constructor with the same five providers. No dependency is resolved until
   * get().
   */
  public static UlybkaIntegrationsModule_ProvideUlybkaIntegrationsFactory create(Provider<ApplicationType> applicationTypeProvider, Provider<Application> applicationProvider, Provider hdeAnalyticsProvider, Provider<CachedUserRepository> cachedUserRepositoryProvider, Provider<PreferencesApi> preferencesApiProvider) {
    return new UlybkaIntegrationsModule_ProvideUlybkaIntegrationsFactory(applicationTypeProvider, applicationProvider, hdeAnalyticsProvider, cachedUserRepositoryProvider, preferencesApiProvider);
  }
}
