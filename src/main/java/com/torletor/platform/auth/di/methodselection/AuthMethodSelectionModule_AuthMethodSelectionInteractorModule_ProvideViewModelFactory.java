/*
 * Builds the AuthMethodSelectionViewModel for the sign-in method screen. get() resolves six
 * providers and derives the consent content, analytic source and config. It then assembles four
 * middlewares for browser handoff, navigation, snackbar errors and backend settings. Localized
 * strings and FAQ links are read once here and passed in as plain values, so the middlewares keep
 * text fixed at build time. The handoff object is shared by the browser middleware and the view
 * model, and the consent content goes to the mapper and, as a presence flag, to navigation.
 */
package com.torletor.platform.auth.di.methodselection;


import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.icemobile.lenta.prod.R;
import com.torletor.kmp.auth.analytics.EnterPhoneAnalyticSource;
import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer;
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionConfig;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.AuthCommand;
import com.torletor.platform.auth.AuthFeatureSession;
import com.torletor.platform.auth.SocialOAuthLauncher;
import com.torletor.platform.auth.consent.AuthConsentTextKt;
import com.torletor.platform.auth.datasource.SocialAuthCallbackDataSource;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.methodselection.AuthMethodSelectionArguments;
import com.torletor.platform.auth.methodselection.AuthMethodSelectionStateToViewStateMapper;
import com.torletor.platform.auth.methodselection.AuthMethodSelectionViewModel;
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialBrowserHandoff;
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialCallbacks;
import com.torletor.platform.auth.methodselection.middleware.MethodSelectionBrowserMiddleware;
import com.torletor.platform.auth.methodselection.middleware.MethodSelectionNavigationMiddleware;
import com.torletor.platform.auth.methodselection.middleware.MethodSelectionSettingsMiddlewareKt;
import com.torletor.platform.auth.methodselection.middleware.MethodSelectionSnackbarMiddleware;
import com.torletor.platform.auth.repository.BackendSettingsRepository;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.entity.about_service.FaqLinks;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.toggle.authconsent.AuthConsentContent;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;

public final class AuthMethodSelectionModule_AuthMethodSelectionInteractorModule_ProvideViewModelFactory implements Factory<AuthMethodSelectionViewModel> {
  public final Provider<AuthDependencies> authDependenciesProvider;

  public final Provider<AuthFeatureSession> authFeatureSessionProvider;

  public final Provider<AuthMethodSelectionMiddlewareSetCreator.Dependencies> middlewareDependenciesProvider;

  public final Provider<SocialOAuthLauncher> socialOAuthLauncherProvider;

  public final Provider<SocialSessionFinalizer> finalizerProvider;

  public final InstanceFactory argumentsProvider;

  public AuthMethodSelectionModule_AuthMethodSelectionInteractorModule_ProvideViewModelFactory(
      AuthMethodSelectionModule.AuthMethodSelectionInteractorModule authMethodSelectionInteractorModule,
      InstanceFactory authDependenciesProvider,
      Provider authFeatureSessionProvider,
      Provider middlewareDependenciesProvider,
      Provider socialOAuthLauncherProvider,
      Provider finalizerProvider,
      InstanceFactory argumentsProvider) {
    this.authDependenciesProvider = authDependenciesProvider;
    this.authFeatureSessionProvider = authFeatureSessionProvider;
    this.middlewareDependenciesProvider = middlewareDependenciesProvider;
    this.socialOAuthLauncherProvider = socialOAuthLauncherProvider;
    this.finalizerProvider = finalizerProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public AuthMethodSelectionViewModel get() {
    var authDependenciesArg = this.authDependenciesProvider.get();
    var authFeatureSessionArg = this.authFeatureSessionProvider.get();
    var middlewareDependenciesArg = this.middlewareDependenciesProvider.get();
    var socialOAuthLauncherArg = this.socialOAuthLauncherProvider.get();
    var finalizerArg = this.finalizerProvider.get();
    // The arguments binding must hold an AuthMethodSelectionArguments; any other type makes this
    // cast throw ClassCastException.
    var argumentsArg = (AuthMethodSelectionArguments) this.argumentsProvider.get();

    AndroidSocialBrowserHandoff handoff = new AndroidSocialBrowserHandoff(socialOAuthLauncherArg);
    AuthConsentContent content = AuthConsentTextKt.resolveAuthConsent(authDependenciesArg.getTogglesRepository(),
        authDependenciesArg.getBrandConfigProvider());
    // The source is mapped by enum name, so a source named X becomes EnterPhoneAnalyticSource.X.
    // If EnterPhoneAnalyticSource has no constant with that name, valueOf throws
    // IllegalArgumentException.
    EnterPhoneAnalyticSource source = EnterPhoneAnalyticSource.valueOf(argumentsArg.getSource().name());
    MethodSelectionConfig config = new MethodSelectionConfig(source, true, true);
    SocialAuthCallbackDataSource socialAuthCallbackDataSource = authDependenciesArg.getSocialAuthCallbackDataSource();
    AndroidSocialCallbacks callbacks = new AndroidSocialCallbacks(socialAuthCallbackDataSource);
    // resolveAuthConsent may return null. Navigation gets only this presence flag, while the
    // mapper below receives the content itself, which may be null.
    boolean hasConsentContent = content != null;
    // The middleware values below come from the AuthDependencies inside the middleware bundle. The
    // mapper further down reads the brand config and FAQ links from authDependenciesArg directly.
    Context context = middlewareDependenciesArg.getAuthDependencies().getContext();
    FaqLinks faqLinks = middlewareDependenciesArg.getAuthDependencies().getFaqLinks();
    boolean supportsLoyaltyRulesInAuthConsent = middlewareDependenciesArg.getAuthDependencies().getBrandConfigProvider()
        .loyalty().supportsLoyaltyRulesInAuthConsent;
    MethodSelectionBrowserMiddleware browserMiddleware = new MethodSelectionBrowserMiddleware(handoff, socialOAuthLauncherArg);
    Router router = middlewareDependenciesArg.getRouter();
    AppDispatchers dispatchers = middlewareDependenciesArg.getAuthDependencies().getDispatchers();
    AuthDeeplinkQueueDataSource authDeeplinkQueueDataSource = middlewareDependenciesArg.getAuthDependencies()
        .getAuthDeeplinkQueueDataSource();
    AvailableDiscountsRepository availableDiscountsRepository = middlewareDependenciesArg.getAuthDependencies()
        .getAvailableDiscountsRepository();
    SocialAuthCallbackDataSource navigationSocialAuthCallbackDataSource = middlewareDependenciesArg.getAuthDependencies()
        .getSocialAuthCallbackDataSource();
    BrandConfigProvider brandConfigProvider = middlewareDependenciesArg.getAuthDependencies().getBrandConfigProvider();
    String personalDataConsent = context.getString(R.string.lp_auth_pd_consent_2_omni);
    // Capitalize the first letter of the consent text
    if (personalDataConsent.length() > 0) {
      // The length check keeps charAt(0) from throwing on an empty string. Only the first
      // character is title-cased with the default locale, so "abc" becomes "Abc" and the rest is
      // left as it is.
      char firstChar = personalDataConsent.charAt(0);
      Locale locale = Locale.getDefault();
      personalDataConsent = CharsKt.titlecase(firstChar, locale) + personalDataConsent.substring(1);
    }
    String loyaltyRules = faqLinks.getLoyaltyRules();
    // loyaltyRules and agreementLink both fall back to an empty string when their link is null, so
    // navigation never receives null for either of them.
    String agreementLink = "";
    if (loyaltyRules == null) {
      loyaltyRules = "";
    }
    String processingAgreement = context.getString(R.string.lp_auth_processing_agreement);
    String link;
    // The flag picks which FAQ link becomes the agreement link: true gives the data processing
    // policy and false gives the loyalty rules. In the false case, loyaltyRules and agreementLink
    // carry the same getLoyaltyRules value.
    if (supportsLoyaltyRulesInAuthConsent) {
      link = faqLinks.getDataProcessingPolicy();
      if (link != null) {
        agreementLink = link;
      }
    } else {
      link = faqLinks.getLoyaltyRules();
      if (link != null) {
        agreementLink = link;
      }
    }
    MethodSelectionNavigationMiddleware navigationMiddleware = new MethodSelectionNavigationMiddleware(router, dispatchers,
        argumentsArg, authDeeplinkQueueDataSource, availableDiscountsRepository, navigationSocialAuthCallbackDataSource,
        brandConfigProvider, personalDataConsent, loyaltyRules, processingAgreement, agreementLink, hasConsentContent);
    GlobalSnackbarNotificator globalSnackbarNotificator = middlewareDependenciesArg.getAuthDependencies()
        .getGlobalSnackbarNotificator();
    // The six snackbar texts are resolved from resources here, in the order the snackbar
    // middleware constructor takes them.
    String vkPhoneMissingMessage = context.getString(R.string.lp_auth_social_phone_missing_vk);
    String yandexPhoneMissingMessage = context.getString(R.string.lp_auth_social_phone_missing_yandex);
    String noInternetMessage = context.getString(R.string.lp_core_error_android_no_internet_error_text);
    String timeoutMessage = context.getString(R.string.lp_core_error_android_timeout_error_text);
    String unknownErrorMessage = context.getString(R.string.lp_core_error_android_unknown_error_text);
    String wafErrorMessage = context.getString(R.string.lp_core_error_android_error_waf_message);
    MethodSelectionSnackbarMiddleware snackbarMiddleware = new MethodSelectionSnackbarMiddleware(globalSnackbarNotificator,
        vkPhoneMissingMessage, yandexPhoneMissingMessage, noInternetMessage, timeoutMessage, unknownErrorMessage,
        wafErrorMessage);
    BackendSettingsRepository backendSettingsRepository = middlewareDependenciesArg.getAuthDependencies()
        .getBackendSettingsRepository();
    LentaLogger logger = middlewareDependenciesArg.getAuthDependencies().getLogger();
    // ArraysKt.toSet keeps the array's iteration order and drops equal entries; the four
    // middlewares are distinct objects, so all four are kept. The settings middleware comes from a
    // function taking the backend settings repository and the logger.
    Set middlewares = ArraysKt.toSet(new Function2[]{browserMiddleware, navigationMiddleware, snackbarMiddleware,
        MethodSelectionSettingsMiddlewareKt.methodSelectionSettingsMiddleware(backendSettingsRepository, logger)});
    BrandConfigProvider mapperBrandConfigProvider = authDependenciesArg.getBrandConfigProvider();
    FaqLinks mapperFaqLinks = authDependenciesArg.getFaqLinks();
    AuthMethodSelectionStateToViewStateMapper mapper = new AuthMethodSelectionStateToViewStateMapper(mapperBrandConfigProvider,
        mapperFaqLinks, content);
    // The lambda reads the router from the middleware bundle each time it runs and sends an
    // OpenWeb command with the given title and URL, with null as the third argument.
    Function2<String, String, Unit> middlewareDependenciesLambda = (title, url) -> {
      middlewareDependenciesArg.getRouter().navigate(new AuthCommand.OpenWeb(title, url, null));
      return Unit.INSTANCE;
    };
    // handoff is the same instance given to the browser middleware, so the view model and that
    // middleware share one handoff object.
    AuthMethodSelectionViewModel.Dependencies viewModelDependencies = new AuthMethodSelectionViewModel.Dependencies(authFeatureSessionArg,
        config, handoff, callbacks, finalizerArg, middlewares, mapper, middlewareDependenciesLambda);
    // Each call returns a new view model with its own middleware set and mapper.
    return new AuthMethodSelectionViewModel(viewModelDependencies);
  }
}
