/*
 * Builds a new ChildProfileViewModel on each get call from three providers: the shared children
 * dependencies, the feature session and the screen arguments. The same arguments object goes to
 * both the view model and its state-to-view-state mapper, so the two read one instance.
 */
package com.torletor.platform.children.di.childprofile;

import com.torletor.platform.children.ChildrenFeatureSession;
import com.torletor.platform.children.childprofile.ChildProfileArguments;
import com.torletor.platform.children.childprofile.ChildProfileViewModel;
import com.torletor.platform.children.childprofile.viewstate.ChildProfileStateToViewStateMapper;
import com.torletor.platform.children.di.ChildrenDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ChildProfileModule_ChildProfileViewModelModule_ProvideViewModelFactory implements Factory {
  public final Provider<ChildrenDependencies> dependenciesProvider;

  public final Provider<ChildrenFeatureSession> childrenFeatureSessionProvider;

  /**
   * An InstanceFactory returns one fixed bound object, which get casts to ChildProfileArguments.
   */
  public final InstanceFactory argumentsProvider;

  public ChildProfileModule_ChildProfileViewModelModule_ProvideViewModelFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider,
      Provider childrenFeatureSessionProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.childrenFeatureSessionProvider = childrenFeatureSessionProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    ChildrenDependencies dependencies = dependenciesProvider.get();
    ChildrenFeatureSession session = childrenFeatureSessionProvider.get();
    ChildProfileArguments instance = (ChildProfileArguments) argumentsProvider.get();
    // The router, snackbar notificator and context all come from the one dependencies object
    // fetched above, and each view model gets its own new mapper.
    return new ChildProfileViewModel(session, instance, dependencies.getRouter(),
        dependencies.getGlobalSnackbarNotificator(),
        new ChildProfileStateToViewStateMapper(dependencies.getContext(), instance));
  }
}
