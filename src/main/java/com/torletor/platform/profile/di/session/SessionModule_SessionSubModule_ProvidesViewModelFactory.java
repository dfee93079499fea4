/*
 * Builds the active sessions screen's view model. get() reads five providers (the profile
 * dependencies, the feature session, an Android Context, the current session and the list of other
 * sessions), then passes them to the view model along with the router, logger and network client
 * config. The Context comes from its own provider rather than from the dependencies object, and no
 * error text formatter is built here.
 */
package com.torletor.platform.profile.di.session;

import android.content.Context;

import com.torletor.platform.entity.user.ActiveSession;
import com.torletor.platform.profile.ProfileFeatureSession;
import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.sessions.ActiveSessionViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.List;

public final class SessionModule_SessionSubModule_ProvidesViewModelFactory implements Factory<ActiveSessionViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<ActiveSession> currentSessionProvider;

  /**
   * Wraps the list instance given at construction; get() returns that same list, so an empty list
   * reaches the view model as is.
   */
  public final InstanceFactory<List<ActiveSession>> otherSessionsProvider;

  public final Provider<ProfileFeatureSession> sessionProvider;

  public final Provider<ProfileDependencies> dependenciesProvider;

  /**
   * The context provider parameter is typed to the component's own context provider class but is
   * stored under the general Provider type.
   */
  public SessionModule_SessionSubModule_ProvidesViewModelFactory(
      SessionModule.SessionSubModule module, InstanceFactory<ProfileDependencies> dependenciesProvider,
      Provider<ProfileFeatureSession> sessionProvider,
      DaggerProfileComponent$ProfileComponentImpl.GetContextProvider contextProvider,
      InstanceFactory<ActiveSession> currentSessionProvider,
      InstanceFactory<List<ActiveSession>> otherSessionsProvider) {

    this.dependenciesProvider = dependenciesProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.currentSessionProvider = currentSessionProvider;
    this.otherSessionsProvider = otherSessionsProvider;
  }

  @Override
  public final ActiveSessionViewModel get() {
    ProfileDependencies dependencies = dependenciesProvider.get();
    ProfileFeatureSession session = sessionProvider.get();
    Context context = contextProvider.get();
    ActiveSession currentSession = currentSessionProvider.get();
    List<ActiveSession> otherSessions = otherSessionsProvider.get();
    return new ActiveSessionViewModel(session, dependencies.getRouter(), dependencies.getLogger(),
        dependencies.getNetClientConfig(), context, currentSession, otherSessions);
  }
}
