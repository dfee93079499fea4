/*
 * Builds the SocialSessionFinalizer from AuthDependencies members, turning them into the lambdas
 * SocialSessionFinalizerImpl takes. One lambda starts a passport login, one loads the user through
 * a suspending call, and one records the login in analytics. The social access token writer and
 * the passport-accepted value are passed as they are.
 */
package com.torletor.platform.auth.di.methodselection;

import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer;
import com.torletor.platform.auth.analytics.AuthAnalytics;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.methodselection.SocialSessionFinalizerImpl;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.Unit;

public final class AuthMethodSelectionModule_AuthMethodSelectionInteractorModule_ProvideSocialSessionFinalizerFactory implements Factory<SocialSessionFinalizer> {
  public final Provider<AuthDependencies> authDependenciesProvider;

  public AuthMethodSelectionModule_AuthMethodSelectionInteractorModule_ProvideSocialSessionFinalizerFactory(
      AuthMethodSelectionModule.AuthMethodSelectionInteractorModule authMethodSelectionInteractorModule,
      InstanceFactory authDependenciesProvider) {
    this.authDependenciesProvider = authDependenciesProvider;
  }

  @Override
  public SocialSessionFinalizer get() {
    AuthDependencies authDependencies = this.authDependenciesProvider.get();
    // AuthAnalytics is fetched once here and captured, whereas the passport session and the user
    // repository are looked up from authDependencies each time their lambdas run.
    AuthAnalytics authAnalytics = authDependencies.getAuthAnalytics();
    return new SocialSessionFinalizerImpl(() -> authDependencies.getPassportSession().issuer.startLogin(),
        authDependencies.getSocialAccessTokenWriter(), authDependencies.getSocialPassportAccepted(),
        continuation -> authDependencies.getUserRepository().loadUser(true, (kotlin.coroutines.Continuation) continuation),
        () -> {
          authAnalytics.markLoggedJustNow();
          return Unit.INSTANCE;
        });
  }
}
