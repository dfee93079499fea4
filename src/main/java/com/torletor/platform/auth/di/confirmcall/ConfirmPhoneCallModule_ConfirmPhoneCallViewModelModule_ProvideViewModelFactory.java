/*
 * Builds a ConfirmPhoneCallViewModel for the phone-call confirmation screen on each get(), using
 * the shared AuthDependencies, the current AuthFeatureSession and the screen arguments. Toggle
 * values are read once into a ConfirmPhoneCallSnapshot. That one snapshot instance goes to the
 * view-state mapper, to the module's DependenciesFactory and to the view model, so all three see
 * the same flags. The session finalizer combines a passport login started here, two
 * module-supplied steps, a live authorization check and a push reconcile callback.
 */
package com.torletor.platform.auth.di.confirmcall;

import android.content.Context;

import com.torletor.kmp.auth.common.SmsApiVersion;
import com.torletor.kmp.auth.tokens.PassportLogin;
import com.torletor.platform.auth.AuthFeatureSession;
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallArguments;
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallSnapshot;
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallViewModel;
import com.torletor.platform.auth.confirmcall.middleware.ConfirmPhoneCallSessionInvalidatorImpl;
import com.torletor.platform.auth.confirmcall.viewstate.ConfirmPhoneCallStateToViewStateMapper;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.toggle.values.ExpAuthCall;
import com.torletor.platform.websocket.api.RealTimeClient;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmPhoneCallModule_ConfirmPhoneCallViewModelModule_ProvideViewModelFactory implements Factory<ConfirmPhoneCallViewModel> {
  public final Provider<AuthDependencies> authDependenciesProvider;

  public final Provider<AuthFeatureSession> authFeatureSessionProvider;

  /**
   * Stored as an InstanceFactory and cast to ConfirmPhoneCallArguments in get(), so it must be
   * bound to an object of that type or the cast throws ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  /**
   * Supplies the two finalizer steps and the snapshot-based dependencies lambda.
   */
  public final ConfirmPhoneCallModule.ConfirmPhoneCallViewModelModule module;

  public ConfirmPhoneCallModule_ConfirmPhoneCallViewModelModule_ProvideViewModelFactory(
      ConfirmPhoneCallModule.ConfirmPhoneCallViewModelModule confirmPhoneCallViewModelModule,
      InstanceFactory authDependenciesProvider,
      Provider authFeatureSessionProvider,
      InstanceFactory argumentsProvider) {
    this.authDependenciesProvider = authDependenciesProvider;
    this.authFeatureSessionProvider = authFeatureSessionProvider;
    this.argumentsProvider = argumentsProvider;
    this.module = confirmPhoneCallViewModelModule;
  }

  @Override
  public ConfirmPhoneCallViewModel get() {
    var authDependenciesArg = this.authDependenciesProvider.get();
    var authFeatureSessionArg = this.authFeatureSessionProvider.get();
    var argumentsArg = (ConfirmPhoneCallArguments) this.argumentsProvider.get();

    boolean expNon9 = authDependenciesArg.getTogglesRepository().expNon9();
    // One toggle picks the API version: isAgwV2 true gives SmsApiVersion.V2 and false gives V1.
    SmsApiVersion smsApiVersion = authDependenciesArg.getTogglesRepository().isAgwV2() ? SmsApiVersion.V2 : SmsApiVersion.V1;
    ExpAuthCall expAuthCall = authDependenciesArg.getTogglesRepository().expAuthCallIsTest();
    ConfirmPhoneCallSnapshot snapshot = new ConfirmPhoneCallSnapshot(argumentsArg, expNon9, smsApiVersion, expAuthCall);
    Context context = authDependenciesArg.getContext();
    ConfirmPhoneCallStateToViewStateMapper mapper = new ConfirmPhoneCallStateToViewStateMapper(context, snapshot);
    // startLogin() runs while the view model is being built, so every get() starts its own
    // passport login, which is then passed into the finalizer.
    PassportLogin passportLogin = authDependenciesArg.getPassportSession().issuer.startLogin();
    TogglesRepository togglesRepository = authDependenciesArg.getTogglesRepository();
    // Both steps are built from the same AuthDependencies and reach the finalizer as its third and
    // fourth arguments, in this order.
    var firstFinalizerStep = module.ResetNotificationsUnreadHandler(authDependenciesArg);
    var secondFinalizerStep = module.LoadUserHandler(authDependenciesArg);
    // Only a method reference on this data source is kept, so the authorization state is read each
    // time the finalizer invokes it, not once here.
    AuthStatusDataSource authStatusDataSource = authDependenciesArg.getAuthStatusDataSource();
    // Function reference to AuthStatusDataSource.isAuthorized()
    Function0<Boolean> isAuthorized = authStatusDataSource::isAuthorized;
    Function1<Boolean, Unit> authorizationPushReconcile = authDependenciesArg.getAuthorizationPushReconcile();
    EnterSmsSessionFinalizerImpl sessionFinalizer = new EnterSmsSessionFinalizerImpl(passportLogin, togglesRepository,
        firstFinalizerStep, secondFinalizerStep, isAuthorized, authorizationPushReconcile);
    Function0<Unit> confirmPhoneCallSessionInvalidationRequester = authDependenciesArg.getConfirmPhoneCallSessionInvalidationRequester();
    ConfirmPhoneCallSessionInvalidatorImpl sessionInvalidator = new ConfirmPhoneCallSessionInvalidatorImpl(confirmPhoneCallSessionInvalidationRequester);
    RealTimeClient realTimeClient = authDependenciesArg.getRealTimeClient();
    ClientListeners confirmPhoneCallClient = new ClientListeners(realTimeClient);
    // Receives the same snapshot instance as the mapper, so the toggle values it works from match
    // what the mapper renders.
    var snapshotLambda = module.DependenciesFactory(snapshot, authDependenciesArg);
    ConfirmPhoneCallViewModel.Dependencies viewModelDependencies = new ConfirmPhoneCallViewModel.Dependencies(authFeatureSessionArg,
        snapshot, mapper, sessionFinalizer, sessionInvalidator, confirmPhoneCallClient, snapshotLambda);
    // Nothing is cached here: each call returns a new view model with a new mapper, finalizer,
    // invalidator and listener wrapper.
    return new ConfirmPhoneCallViewModel(viewModelDependencies);
  }
}
