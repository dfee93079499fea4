/*
 * Creates one MyChoice sub-component per set of screen arguments. Each create call rejects null
 * arguments, wraps them in an InstanceFactory and gives the new sub-component a DoubleCheck-cached
 * view-model provider built from them and the parent component's dependencies. Separate calls
 * yield separate view models, while one sub-component's provider returns the same one.
 */
package com.torletor.platform.mychoice.di;

import com.torletor.platform.mychoice.MyChoiceArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerMyChoiceDaggerComponent$MyChoiceSubComponentFactory implements MyChoiceScreenModule.MyChoiceSubComponent.Factory {
  public final DaggerMyChoiceDaggerComponent$MyChoiceDaggerComponentImpl myChoiceDaggerComponentImpl;

  public DaggerMyChoiceDaggerComponent$MyChoiceSubComponentFactory(DaggerMyChoiceDaggerComponent$MyChoiceDaggerComponentImpl myChoiceDaggerComponentImpl) {
    this.myChoiceDaggerComponentImpl = myChoiceDaggerComponentImpl;
  }

  @Override
  public final DaggerMyChoiceDaggerComponent$MyChoiceSubComponentImpl create(MyChoiceArguments arguments) {
    // Preconditions.checkNotNull throws NullPointerException here, before any object is built.
    Preconditions.checkNotNull(arguments);
    MyChoiceScreenModule.MyChoiceViewModelModule viewModelModule = new MyChoiceScreenModule.MyChoiceViewModelModule();
    DaggerMyChoiceDaggerComponent$MyChoiceSubComponentImpl subComponent = new DaggerMyChoiceDaggerComponent$MyChoiceSubComponentImpl();
    InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    subComponent.providesViewModelProvider = DoubleCheck.provider(
        new MyChoiceScreenModule_MyChoiceViewModelModule_ProvidesViewModelFactory(viewModelModule,
            myChoiceDaggerComponentImpl.myChoiceDependenciesProvider, argumentsProvider));
    return subComponent;
  }}
