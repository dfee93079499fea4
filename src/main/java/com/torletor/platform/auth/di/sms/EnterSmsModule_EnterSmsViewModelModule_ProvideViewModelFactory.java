/*
 * Builds the enter-SMS screen's view model as a Dagger Factory, from the shared auth dependencies,
 * the auth feature session and the screen arguments. Each get() call assembles everything anew. It
 * reads the arguments first and derives an EnterSmsConfig from them plus the SMS API toggle. It
 * then builds the local UI state, the state-to-view-state mapper, a session finalizer and the
 * middleware dependencies, and wraps them all in EnterSmsViewModel.Dependencies. The three
 * providers are the only state the factory keeps, and nothing is cached between calls.
 */
package com.torletor.platform.auth.di.sms;

import android.content.Context;

import com.lansatec.core.smsretriever.SmsUserConsentDetector;
import com.icemobile.lenta.prod.R;
import com.torletor.kmp.auth.analytics.EnterSmsAnalyticSource;
import com.torletor.kmp.auth.common.SmsApiVersion;
import com.torletor.kmp.auth.entersms.mvi.EnterSmsConfig;
import com.torletor.kmp.auth.tokens.PassportLogin;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.AuthFeatureSession;
import com.torletor.platform.auth.analytics.AuthAnalytics;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.sms.EnterSmsArguments;
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl;
import com.torletor.platform.auth.sms.EnterSmsViewModel;
import com.torletor.platform.auth.sms.middleware.EnterSmsPlatformMiddleware;
import com.torletor.platform.auth.sms.viewstate.EnterSmsLocalUiState;
import com.torletor.platform.auth.sms.viewstate.EnterSmsStateToViewStateMapper;
import com.torletor.platform.auth.sms.viewstate.SupportBottomSheetState;
import com.torletor.platform.entity.user.User;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.receivemethod.ReceiveMethodCommand;
import com.torletor.platform.support.analytics.SupportMethodsAnalytics;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.support.ui.SupportViewState;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import sdk.spay.SwitchFallthroughGuard;

public final class EnterSmsModule_EnterSmsViewModelModule_ProvideViewModelFactory implements Factory {
  public final Provider<AuthDependencies> authDependenciesProvider;

  public final Provider<AuthFeatureSession> authFeatureSessionProvider;

  /**
   * Holds the screen arguments as a plain InstanceFactory. get() casts its value to
   * EnterSmsArguments, so binding any other type fails with ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public EnterSmsModule_EnterSmsViewModelModule_ProvideViewModelFactory(
      EnterSmsModule.EnterSmsViewModelModule module,
      InstanceFactory authDependenciesProvider,
      Provider authFeatureSessionProvider,
      InstanceFactory argumentsProvider) {
    this.authDependenciesProvider = authDependenciesProvider;
    this.authFeatureSessionProvider = authFeatureSessionProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    // All three providers are read on every get() call, so a new view model sees whatever
    // instances the providers return at that moment.
    AuthDependencies dependencies = authDependenciesProvider.get();
    AuthFeatureSession authSession = authFeatureSessionProvider.get();
    EnterSmsArguments arguments = (EnterSmsArguments) argumentsProvider.get();
    String enteredPhone = arguments.getEnteredPhone();
    long timeoutSeconds = arguments.getTimeoutSeconds();
    // Picks the SMS API from the isAgwV2 toggle: true gives V2 and false gives V1. The toggle is
    // read once here and fixed into the config for this view model's lifetime.
    SmsApiVersion apiVersion = dependencies.getTogglesRepository().isAgwV2() ? SmsApiVersion.V2 : SmsApiVersion.V1;
    boolean advertisingMailingSelected = arguments.getAdvertisingMailingSelected();
    boolean permissionAdvCommunications = arguments.getPermissionAdvCommunications();
    // Maps the screen's source to the analytics source by position.
    EnterSmsAnalyticSource analyticSource;
    // The mapping follows the declaration order of the source enum, so ordinal 2, for example,
    // becomes CATALOG. Reordering or inserting constants in that enum changes which analytics
    // source is reported without any error. An ordinal above 3 goes to the guard call, and should
    // that return, get() yields null.
    switch (arguments.getSource().ordinal()) {
      case 0:
        analyticSource = EnterSmsAnalyticSource.LOGIN;
        break;
      case 1:
        analyticSource = EnterSmsAnalyticSource.START_PAGE;
        break;
      case 2:
        analyticSource = EnterSmsAnalyticSource.CATALOG;
        break;
      case 3:
        analyticSource = EnterSmsAnalyticSource.AUTH_CALL;
        break;
      default:
        SwitchFallthroughGuard.unreachable();
        return null;
    }
    EnterSmsConfig config = new EnterSmsConfig(enteredPhone, timeoutSeconds, apiVersion, advertisingMailingSelected,
        permissionAdvCommunications, analyticSource);
    SupportViewState supportViewState = new SupportViewState();
    // The support bottom sheet starts with its boolean flag set to false and a SupportViewState
    // created here for this view model alone.
    SupportBottomSheetState supportBottomSheetState = new SupportBottomSheetState(false, supportViewState);
    EnterSmsLocalUiState localUiState = new EnterSmsLocalUiState(arguments, supportBottomSheetState);
    Context context = dependencies.getContext();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    EnterSmsStateToViewStateMapper viewStateMapper = new EnterSmsStateToViewStateMapper(context, togglesRepository);
    // startLogin() runs on each get(), so every view model's finalizer holds its own PassportLogin
    // from the passport session's issuer.
    PassportLogin passportLogin = dependencies.getPassportSession().issuer.startLogin();
    TogglesRepository finalizerTogglesRepository = dependencies.getTogglesRepository();
    // Both callbacks wrap Kotlin suspend functions as a Function1 over a Continuation. They
    // capture the dependencies and run nothing until the finalizer invokes them; the second one
    // produces the User.
    Function1<Continuation<? super Unit>, Object> firstSuspendCallback =
        continuation -> ResetNotificationsUnreadKt.resetNotificationsUnread(dependencies, continuation);
    Function1<Continuation<? super User>, Object> secondSuspendCallback =
        continuation -> LoadUserForEnterSmsKt.loadUserForEnterSms(dependencies, continuation);
    AuthStatusDataSource authStatusDataSource = dependencies.getAuthStatusDataSource();
    AuthStatusChecker isAuthorizedReference = new AuthStatusChecker(authStatusDataSource);
    Function1<Boolean, Unit> authorizationPushReconcile = dependencies.getAuthorizationPushReconcile();
    // The finalizer receives, in this constructor order, the login, toggles, both suspend
    // callbacks, the auth status checker and the push reconcile function.
    EnterSmsSessionFinalizerImpl sessionFinalizer = new EnterSmsSessionFinalizerImpl(passportLogin,
        finalizerTogglesRepository, firstSuspendCallback, secondSuspendCallback, isAuthorizedReference,
        authorizationPushReconcile);
    Router router = dependencies.getRouter();
    AuthAnalytics authAnalytics = dependencies.getAuthAnalytics();
    SupportMethodsAnalytics supportMethodsAnalytics = dependencies.getSupportMethodsAnalytics();
    SupportMethodsDataSource supportMethodsDataSource = dependencies.getSupportMethodsDataSource();
    AuthDeeplinkQueueDataSource authDeeplinkQueueDataSource = dependencies.getAuthDeeplinkQueueDataSource();
    NewbieOfferStateSetter middlewareCallback = new NewbieOfferStateSetter(dependencies);
    ReceiveMethodCommand.BackToStartPage backToStartPage = ReceiveMethodCommand.BackToStartPage.INSTANCE;
    ReceiveMethodCommand.OpenCatalogFromStartPage openCatalogFromStartPage =
        ReceiveMethodCommand.OpenCatalogFromStartPage.INSTANCE;
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    // The three error texts are resolved from the context's resources once per get(), so the
    // middleware holds fixed strings rather than resource ids.
    String noInternetErrorText =
        dependencies.getContext().getString(R.string.lp_core_error_android_no_internet_error_text);
    String timeoutErrorText = dependencies.getContext().getString(R.string.lp_core_error_android_timeout_error_text);
    String unknownErrorText = dependencies.getContext().getString(R.string.lp_core_error_android_unknown_error_text);
    EnterSmsPlatformMiddleware.Dependencies middlewareDependencies = new EnterSmsPlatformMiddleware.Dependencies(
        arguments, router, authAnalytics, supportMethodsAnalytics, supportMethodsDataSource,
        authDeeplinkQueueDataSource, middlewareCallback, backToStartPage, openCatalogFromStartPage,
        globalSnackbarNotificator, brandConfigProvider, noInternetErrorText, timeoutErrorText, unknownErrorText);
    SmsUserConsentDetector smsUserConsentDetector = dependencies.getSmsUserConsentDetector();
    EnterSmsViewModel.Dependencies viewModelDependencies = new EnterSmsViewModel.Dependencies(authSession, config,
        localUiState, viewStateMapper, sessionFinalizer, middlewareDependencies, smsUserConsentDetector);
    // Each call returns a new EnterSmsViewModel; any scoping or reuse has to happen outside this
    // factory.
    return new EnterSmsViewModel(viewModelDependencies);
  }
}
