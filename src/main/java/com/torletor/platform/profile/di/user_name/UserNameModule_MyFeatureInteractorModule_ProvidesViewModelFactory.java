/*
 * Builds a UserNameViewModel on each get by pairing the interactor from one provider with a new
 * UserNameStateToViewStateMapper. The mapper is created over the context taken from the profile
 * dependencies.
 */
package com.torletor.platform.profile.di.user_name;

import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.user_name.android.UserNameStateToViewStateMapper;
import com.torletor.platform.profile.user_name.android.UserNameViewModel;
import com.torletor.platform.profile.user_name.mvi.UserNameInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class UserNameModule_MyFeatureInteractorModule_ProvidesViewModelFactory
    implements Factory {

  /**
   * Declared as a UserNameInteractor provider but filled from a raw Provider, so the element type
   * is enforced only when get reads the value into a typed local.
   */
  public final Provider<UserNameInteractor> interactorProvider;
  public final Provider<ProfileDependencies> dependenciesProvider;

  public UserNameModule_MyFeatureInteractorModule_ProvidesViewModelFactory(
      UserNameModule.MyFeatureInteractorModule module,
      Provider interactorProvider,
      InstanceFactory dependenciesProvider) {
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    UserNameInteractor interactor = interactorProvider.get();
    ProfileDependencies dependencies = dependenciesProvider.get();
    // getClass throws NullPointerException if either provider yields null, with the interactor
    // checked first.
    interactor.getClass();
    dependencies.getClass();
    return new UserNameViewModel(interactor, new UserNameStateToViewStateMapper(dependencies.getContext()));
  }
}
