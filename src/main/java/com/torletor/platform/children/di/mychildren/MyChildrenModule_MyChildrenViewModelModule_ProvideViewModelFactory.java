/*
 * Creates a MyChildrenViewModel on each get call from the children dependencies, the feature
 * session and the screen arguments. The dependencies object supplies the router, logger, snackbar
 * notificator and context, each read once per call. The context and the arguments go into a new
 * state-to-view-state mapper, which the view model receives as its last constructor argument.
 */
package com.torletor.platform.children.di.mychildren;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.children.ChildrenFeatureSession;
import com.torletor.platform.children.di.ChildrenDependencies;
import com.torletor.platform.children.mychildren.MyChildrenArguments;
import com.torletor.platform.children.mychildren.MyChildrenViewModel;
import com.torletor.platform.children.mychildren.viewstate.MyChildrenStateToViewStateMapper;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MyChildrenModule_MyChildrenViewModelModule_ProvideViewModelFactory implements Factory {
  public final Provider<ChildrenDependencies> dependenciesProvider;

  public final Provider<ChildrenFeatureSession> childrenFeatureSessionProvider;

  /**
   * The InstanceFactory returns the same bound arguments object every time, and get casts it to
   * MyChildrenArguments.
   */
  public final InstanceFactory argumentsProvider;

  public MyChildrenModule_MyChildrenViewModelModule_ProvideViewModelFactory(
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
    MyChildrenArguments instance = (MyChildrenArguments) argumentsProvider.get();
    Router router = dependencies.getRouter();
    LentaLogger logger = dependencies.getLogger();
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    Context context = dependencies.getContext();
    // This mapper takes the arguments first and the context second, the reverse of the child
    // profile mapper's order.
    MyChildrenStateToViewStateMapper mapper = new MyChildrenStateToViewStateMapper(instance, context);
    // Constructor order is session, arguments, router, logger, notificator, mapper, and the
    // arguments instance is shared with the mapper built above.
    return new MyChildrenViewModel(session, instance, router, logger, globalSnackbarNotificator, mapper);
  }
}
