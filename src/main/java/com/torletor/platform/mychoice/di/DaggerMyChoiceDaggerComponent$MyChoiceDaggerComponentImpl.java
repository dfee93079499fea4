/*
 * Serves as the root MyChoice component. The constructor wires a DoubleCheck-cached provider of
 * the sub-component factory and stores the supplied dependencies in an InstanceFactory that
 * sub-components read later. getMyChoiceComponentFactory returns the cached value, so callers
 * share one instance per component.
 */
package com.torletor.platform.mychoice.di;

import com.torletor.platform.mychoice.MyChoiceApi;
import com.torletor.platform.mychoice.MyChoiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideTimeLeftFormatterFactory;

public final class DaggerMyChoiceDaggerComponent$MyChoiceDaggerComponentImpl implements MyChoiceApi {
  /**
   * The field initializer sets this before the constructor body runs, so the provider built in
   * initialize can already reach the component through it.
   */
  public final DaggerMyChoiceDaggerComponent$MyChoiceDaggerComponentImpl myChoiceDaggerComponentImpl = this;

  public InstanceFactory myChoiceDependenciesProvider;

  public Provider<MyChoiceComponent.Factory> providesSubComponentFactoryProvider;

  public DaggerMyChoiceDaggerComponent$MyChoiceDaggerComponentImpl(
      MyChoiceScreenModule myChoiceScreenModuleParam,
      MyChoiceDependencies myChoiceDependenciesParam) {

    initialize(myChoiceScreenModuleParam, myChoiceDependenciesParam);

  }

  private void initialize(final MyChoiceScreenModule myChoiceScreenModuleParam,
      final MyChoiceDependencies myChoiceDependenciesParam) {

    // The factory provider is built first, but myChoiceDependenciesProvider is read only when a
    // sub-component is created. That field therefore has to be set before any create call, not
    // before this line.
    DaggerMyChoiceDaggerComponent$MyChoiceDaggerComponentImpl$1 subComponentFactoryProvider =
        new DaggerMyChoiceDaggerComponent$MyChoiceDaggerComponentImpl$1(this);
    // Shared generated factory class; the last argument selects which binding it provides.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(
        new CouponsRepositoryModule_ProvideTimeLeftFormatterFactory(myChoiceScreenModuleParam,
            subComponentFactoryProvider, 1));

    this.myChoiceDependenciesProvider = (InstanceFactory) InstanceFactory.create(myChoiceDependenciesParam);

  }

  @Override
  public final MyChoiceComponent.Factory getMyChoiceComponentFactory() {
    return providesSubComponentFactoryProvider.get();
  }

}
