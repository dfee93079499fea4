/*
 * Builds a my-subscriptions subcomponent from a parent component and an arguments object. `create`
 * wraps the arguments, then builds a cached interactor from the parent's dependencies and those
 * arguments. It then builds a cached view model from the dependencies, the same arguments wrapper
 * and that interactor provider. The interactor provider must exist before the view model's factory
 * takes it, and each object is made once per returned subcomponent.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.mysubscriptions.MySubscriptionsComponent;

import com.lansatec.subscriptions.di.mysubscriptions.MySubscriptionsInteractorModule_ProvidesInteractorFactory;
import com.lansatec.subscriptions.di.mysubscriptions.MySubscriptionsInteractorModule_ProvidesViewModelFactory;
import com.lansatec.subscriptions.mysubscriptions.MySubscriptionsArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;

public final class DaggerSubscriptionsComponent$MySubscriptionsSubComponentFactory implements MySubscriptionsComponent.Factory {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl;

  public DaggerSubscriptionsComponent$MySubscriptionsSubComponentFactory(DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl) {
    this.subscriptionsComponentImpl = subscriptionsComponentImpl;
  }

  @Override
  public final DaggerSubscriptionsComponent$MySubscriptionsSubComponentImpl create(
      MySubscriptionsArguments arguments) {
    // A null argument throws `NullPointerException` here, so no half-filled holder is returned.
    Objects.requireNonNull(arguments);
    DaggerSubscriptionsComponent$MySubscriptionsSubComponentImpl impl = new DaggerSubscriptionsComponent$MySubscriptionsSubComponentImpl();
    InstanceFactory argumentsFactory = impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    DaggerSubscriptionsComponent$SubscriptionsComponentImpl component = this.subscriptionsComponentImpl;
    // `argumentsFactory` and `impl.argumentsProvider` are the same wrapper, so the interactor and
    // the view model receive one arguments instance.
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new MySubscriptionsInteractorModule_ProvidesInteractorFactory(component.subscriptionsDependenciesProvider,
        argumentsFactory));
    impl.providesViewModelProvider = DoubleCheck.provider(new MySubscriptionsInteractorModule_ProvidesViewModelFactory(component.subscriptionsDependenciesProvider,
        impl.argumentsProvider, interactorProvider));
    return impl;
  }
}
