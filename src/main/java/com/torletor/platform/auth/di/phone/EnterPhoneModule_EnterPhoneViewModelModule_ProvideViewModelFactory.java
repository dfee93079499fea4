/*
 * Builds a new EnterPhoneViewModel on every get() call. Its inputs are the shared
 * AuthDependencies, the current AuthFeatureSession and the screen's EnterPhoneArguments. Feature
 * toggles choose the SMS API version, the auth-call experiment flag and the promo overrides. The
 * brand config and FAQ links pick the legal link URLs, and Android string resources supply the
 * link titles and error texts. These values are grouped into an EnterPhoneConfig, a local UI
 * state, a state-to-view-state mapper and the platform middleware's dependencies, and all of them
 * are wrapped into EnterPhoneViewModel.Dependencies. Nothing is cached, so each call yields a
 * separate view model.
 */
package com.torletor.platform.auth.di.phone;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.icemobile.lenta.prod.R;
import com.torletor.kmp.auth.analytics.EnterPhoneAnalyticSource;
import com.torletor.kmp.auth.common.SmsApiVersion;
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneConfig;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.AuthFeatureSession;
import com.torletor.platform.auth.consent.AuthConsentTextKt;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.phone.EnterPhoneArguments;
import com.torletor.platform.auth.phone.EnterPhoneViewModel;
import com.torletor.platform.auth.phone.middleware.EnterPhonePlatformMiddleware;
import com.torletor.platform.auth.phone.viewstate.EnterPhoneLocalUiState;
import com.torletor.platform.auth.phone.viewstate.EnterPhoneStateToViewStateMapper;
import com.torletor.platform.auth.phone.viewstate.SupportBottomSheetViewState;
import com.torletor.platform.auth.repository.BackendSettingsRepository;
import com.torletor.platform.auth.repository.ChooseBankRequiresLoginRepository;
import com.torletor.platform.entity.about_service.FaqLinks;
import com.torletor.platform.entity.toggles.NewPromoOverrideData;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource;
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository;
import com.torletor.platform.support.analytics.SupportMethodsAnalytics;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.support.ui.SupportViewState;
import com.torletor.platform.toggle.authconsent.AuthConsentContent;
import com.torletor.platform.toggle.values.ExpAuthCall;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;

import sdk.spay.SwitchFallthroughGuard;

public final class EnterPhoneModule_EnterPhoneViewModelModule_ProvideViewModelFactory implements Factory {
  public final Provider<AuthDependencies> authDependenciesProvider;

  public final Provider<AuthFeatureSession> authFeatureSessionProvider;

  /**
   * Holds the screen arguments; get() casts its value to EnterPhoneArguments, so any other stored
   * type fails there with a ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  /**
   * Supplies personalDataLoader, whose result is handed to the middleware dependencies without
   * being changed.
   */
  public final EnterPhoneModule.EnterPhoneViewModelModule module;

  /**
   * Only stores the providers and resolves nothing here, so toggles, links and strings are read
   * fresh on each get() call.
   */
  public EnterPhoneModule_EnterPhoneViewModelModule_ProvideViewModelFactory(
      EnterPhoneModule.EnterPhoneViewModelModule module,
      InstanceFactory authDependenciesProvider,
      Provider authFeatureSessionProvider,
      InstanceFactory argumentsProvider) {
    this.authDependenciesProvider = authDependenciesProvider;
    this.authFeatureSessionProvider = authFeatureSessionProvider;
    this.argumentsProvider = argumentsProvider;
    this.module = module;
  }

  @Override
  public final Object get() {
    AuthDependencies dependencies = authDependenciesProvider.get();
    AuthFeatureSession session = authFeatureSessionProvider.get();
    EnterPhoneArguments arguments = (EnterPhoneArguments) argumentsProvider.get();
    boolean expNon9 = dependencies.getTogglesRepository().expNon9();
    ExpAuthCall expAuthCall = dependencies.getTogglesRepository().expAuthCallIsTest();
    // True only for TEST_A through TEST_D; any other value, including null, gives false, because
    // the checks compare references with ==.
    boolean isAuthCallTest = expAuthCall == ExpAuthCall.TEST_A || expAuthCall == ExpAuthCall.TEST_B
        || expAuthCall == ExpAuthCall.TEST_C || expAuthCall == ExpAuthCall.TEST_D;
    // A true isAgwV2 toggle selects V2; false selects V1.
    SmsApiVersion version = dependencies.getTogglesRepository().isAgwV2() ? SmsApiVersion.V2 : SmsApiVersion.V1;
    boolean supportsLoyaltyRulesInAuthConsent = dependencies.getBrandConfigProvider().loyalty().supportsLoyaltyRulesInAuthConsent;
    String emptyLink = "";
    String dataProcessingPolicy;
    // Picks the URL for the data-processing consent link. When the brand supports loyalty rules in
    // auth consent, the data-processing policy is used; otherwise the loyalty-rules URL is used.
    // In both branches a null URL becomes an empty string.
    if (supportsLoyaltyRulesInAuthConsent) {
      dataProcessingPolicy = dependencies.getFaqLinks().getDataProcessingPolicy();
      if (dataProcessingPolicy == null) {
        dataProcessingPolicy = "";
      }
    } else {
      dataProcessingPolicy = dependencies.getFaqLinks().getLoyaltyRules();
      if (dataProcessingPolicy == null) {
        dataProcessingPolicy = "";
      }
    }
    // The resolved content goes to the mapper, and a null check on it becomes a flag in the legal
    // dependencies.
    AuthConsentContent content = AuthConsentTextKt.resolveAuthConsent(dependencies.getTogglesRepository(),
        dependencies.getBrandConfigProvider());
    // Map the screen's entry point to its analytics source
    EnterPhoneAnalyticSource source;
    // The mapping depends on the declaration order of the source enum. For example, ordinal 4
    // yields CHECKOUT, so inserting or reordering constants there shifts every later case.
    switch (arguments.getSource().ordinal()) {
      case 0:
        source = EnterPhoneAnalyticSource.MAP;
        break;
      case 1:
        source = EnterPhoneAnalyticSource.PROFILE;
        break;
      case 2:
        source = EnterPhoneAnalyticSource.PROFILE_AUTO;
        break;
      case 3:
        source = EnterPhoneAnalyticSource.CHAT_POPUP;
        break;
      case 4:
        source = EnterPhoneAnalyticSource.CHECKOUT;
        break;
      case 5:
        source = EnterPhoneAnalyticSource.PREVIOUS_ORDERS;
        break;
      case 6:
        source = EnterPhoneAnalyticSource.ORDER_HISTORY;
        break;
      case 7:
        source = EnterPhoneAnalyticSource.FAVORITES;
        break;
      case 8:
        source = EnterPhoneAnalyticSource.ADD_FAVORITE;
        break;
      case 9:
        source = EnterPhoneAnalyticSource.REVIEW_REACTION;
        break;
      case 10:
        source = EnterPhoneAnalyticSource.SUBSCRIBE;
        break;
      case 11:
        source = EnterPhoneAnalyticSource.NOTIFICATIONS_LIST;
        break;
      case 12:
        source = EnterPhoneAnalyticSource.MAIN_PAGE;
        break;
      case 13:
        source = EnterPhoneAnalyticSource.VIDEO_REVIEWS;
        break;
      case 14:
        source = EnterPhoneAnalyticSource.MY_CHOICE;
        break;
      case 15:
        source = EnterPhoneAnalyticSource.CATALOG;
        break;
      case 16:
        source = EnterPhoneAnalyticSource.CARD1;
        break;
      case 17:
        source = EnterPhoneAnalyticSource.LENTA_PAY;
        break;
      case 18:
        source = EnterPhoneAnalyticSource.START_PAGE;
        break;
      case 19:
        source = EnterPhoneAnalyticSource.ZOO;
        break;
      case 20:
        source = EnterPhoneAnalyticSource.DEEP_LINK;
        break;
      case 21:
        source = EnterPhoneAnalyticSource.RESPONSE_403;
        break;
      case 22:
        source = EnterPhoneAnalyticSource.FAVORITE_CATEGORIES_MAIN_PAGE;
        break;
      case 23:
        source = EnterPhoneAnalyticSource.FAVORITE_CATEGORIES_PROFILE;
        break;
      case 24:
        source = EnterPhoneAnalyticSource.FAVORITE_CATEGORIES_ORDER_HISTORY;
        break;
      default:
        // Any ordinal above 24 lands here; the guard is called and get() returns null instead of a
        // view model.
        SwitchFallthroughGuard.unreachable();
        return null;
    }
    boolean showed = arguments.isNewbieOffer().isShowed();
    // The config bundles the chosen SMS API version, the analytics source and whether the newbie
    // offer was already shown.
    EnterPhoneConfig config = new EnterPhoneConfig(version, source, showed);
    FaqLinks faqLinks = dependencies.getFaqLinks();
    List<NewPromoOverrideData> newPromoOverrides = dependencies.getTogglesRepository().newPromoV4Override();
    boolean newOfferNewUserEnabled = dependencies.getTogglesRepository().expNewOfferNewUserV1().isEnabled();
    SupportViewState supportViewState = new SupportViewState();
    // The bottom sheet state starts with false and a freshly created SupportViewState.
    SupportBottomSheetViewState supportBottomSheetViewState = new SupportBottomSheetViewState(false, supportViewState);
    // The toggle results expNon9 and isAuthCallTest are stored in the local UI state together with
    // the FAQ links, the arguments and the promo override list.
    EnterPhoneLocalUiState localUiState = new EnterPhoneLocalUiState(faqLinks, arguments, supportBottomSheetViewState,
        false, newPromoOverrides, newOfferNewUserEnabled, expNon9, isAuthCallTest);
    Context context = dependencies.getContext();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    EnterPhoneStateToViewStateMapper mapper = new EnterPhoneStateToViewStateMapper(context, brandConfigProvider,
        content);
    Router router = dependencies.getRouter();
    SupportMethodsAnalytics supportMethodsAnalytics = dependencies.getSupportMethodsAnalytics();
    SupportMethodsDataSource supportMethodsDataSource = dependencies.getSupportMethodsDataSource();
    String consentTitle = dependencies.getContext().getString(R.string.lp_auth_pd_consent_2_omni);
    // Capitalize the first letter of the consent title
    if (consentTitle.length() > 0) {
      char firstChar = consentTitle.charAt(0);
      Locale locale = Locale.getDefault();
      consentTitle = CharsKt.titlecase(firstChar, locale) + consentTitle.substring(1);
    }
    String loyaltyRules = dependencies.getFaqLinks().getLoyaltyRules();
    // Unlike the data-processing link, this link always takes the loyalty-rules URL, with
    // emptyLink as the fallback when it is null.
    String loyaltyRulesUrl = loyaltyRules != null ? loyaltyRules : emptyLink;
    EnterPhonePlatformMiddleware.LegalLink loyaltyRulesLink = new EnterPhonePlatformMiddleware.LegalLink(consentTitle,
        loyaltyRulesUrl);
    String collectionAgreementTitle = dependencies.getContext().getString(R.string.lp_auth_collection_agreement);
    // This URL is fixed in code rather than read from FaqLinks, so the override flag below and the
    // toggles do not change it.
    EnterPhonePlatformMiddleware.LegalLink collectionAgreementLink = new EnterPhonePlatformMiddleware.LegalLink(
        collectionAgreementTitle, "https://shop.example/doc/1/personaldata");
    String dataProcessingTitle = dependencies.getContext().getString(R.string.lp_auth_pd_consent_title_utk);
    EnterPhonePlatformMiddleware.LegalLink dataProcessingLink = new EnterPhonePlatformMiddleware.LegalLink(
        dataProcessingTitle, dataProcessingPolicy);
    boolean androidLegalLinksOverride = dependencies.getFaqLinks().getAndroidLegalLinksOverride();
    // The last argument is true only when resolveAuthConsent returned non-null content.
    EnterPhonePlatformMiddleware.LegalDependencies legalDependencies = new EnterPhonePlatformMiddleware.LegalDependencies(
        loyaltyRulesLink, collectionAgreementLink, dataProcessingLink, androidLegalLinksOverride, content != null);
    ChooseBankRequiresLoginRepository chooseBankRequiresLoginRepository = dependencies.getChooseBankRequiresLoginRepository();
    AuthDeeplinkQueueDataSource authDeeplinkQueueDataSource = dependencies.getAuthDeeplinkQueueDataSource();
    ProfileDeeplinkRepository profileDeeplinkRepository = dependencies.getProfileDeeplinkRepository();
    // Has the shape of a suspend function: it clears the repository synchronously, ignores the
    // continuation and returns Unit without suspending.
    Function1<Continuation<? super Unit>, Object> clearProfileDeeplinks = continuation -> {
      profileDeeplinkRepository.clear();
      return Unit.INSTANCE;
    };
    var dependenciesAction = module.personalDataLoader(dependencies);
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // These texts are resolved once per get() call and passed to the middleware as plain Strings,
    // so they keep the resource values current at creation for the view model's lifetime.
    String noInternetErrorText = dependencies.getContext().getString(R.string.lp_core_error_android_no_internet_error_text);
    String timeoutErrorText = dependencies.getContext().getString(R.string.lp_core_error_android_timeout_error_text);
    String unknownErrorText = dependencies.getContext().getString(R.string.lp_core_error_android_unknown_error_text);
    AddressDeeplinkQueueDataSource addressDeeplinkQueueDataSource = dependencies.getAddressDeeplinkQueueDataSource();
    // Wraps the data source in a no-argument callback so the middleware can clear the queue by
    // calling it.
    Function0<Unit> clearAddressDeeplinkQueue = () -> {
      addressDeeplinkQueueDataSource.clearQueue();
      return Unit.INSTANCE;
    };
    EnterPhonePlatformMiddleware.Dependencies middlewareDependencies = new EnterPhonePlatformMiddleware.Dependencies(
        arguments, router, supportMethodsAnalytics, supportMethodsDataSource, legalDependencies,
        chooseBankRequiresLoginRepository, authDeeplinkQueueDataSource, clearProfileDeeplinks, dependenciesAction,
        globalSnackbarNotificator, noInternetErrorText, timeoutErrorText, unknownErrorText, clearAddressDeeplinkQueue);
    BackendSettingsRepository backendSettingsRepository = dependencies.getBackendSettingsRepository();
    LentaLogger logger = dependencies.getLogger();
    // This last step combines the session, config, UI state, mapper and middleware dependencies;
    // the backend settings repository and the logger come straight from AuthDependencies.
    EnterPhoneViewModel.Dependencies viewModelDependencies = new EnterPhoneViewModel.Dependencies(session, config,
        localUiState, mapper, middlewareDependencies, backendSettingsRepository, logger);
    return new EnterPhoneViewModel(viewModelDependencies);
  }
}
