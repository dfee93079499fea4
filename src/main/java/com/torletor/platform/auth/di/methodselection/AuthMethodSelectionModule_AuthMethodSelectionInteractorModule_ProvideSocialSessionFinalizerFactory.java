package com.torletor.platform.auth.di.methodselection;

import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer;
import com.torletor.platform.auth.analytics.AuthAnalytics;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.methodselection.SocialSessionFinalizerImpl;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Builds a new SocialSessionFinalizerImpl on every get(); all five inputs come from the same
 * AuthDependencies instance.
 */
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
    // Arguments are positional. The last one is bound to the AuthAnalytics object fetched at this
    // moment, so a different object returned by getAuthAnalytics() later is not seen.
    return new SocialSessionFinalizerImpl(new AuthMethodSelectionModule$AuthMethodSelectionInteractorModule$$ExternalSyntheticLambda1(authDependencies),
        authDependencies.getSocialAccessTokenWriter(), authDependencies.getSocialPassportAccepted(),
        new AuthMethodSelectionModule$AuthMethodSelectionInteractorModule$provideSocialSessionFinalizer$2(authDependencies,
            null),
        // Function reference to AuthAnalytics.markLoggedJustNow()
        new AuthMethodSelectionModule$AuthMethodSelectionInteractorModule$provideSocialSessionFinalizer$3(0,
            authDependencies.getAuthAnalytics(), AuthAnalytics.class, "markLoggedJustNow", "markLoggedJustNow()V", 0));
  }
}
