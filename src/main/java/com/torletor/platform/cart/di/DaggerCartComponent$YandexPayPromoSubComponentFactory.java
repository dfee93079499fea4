/*
 * Builds a fresh YandexPayPromo subcomponent on each create call and wires its view model provider
 * to the cart dependencies held by the parent cart component. Every subcomponent built by this
 * factory reads the same parent cartDependenciesProvider when it is created.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.yandexpaypromo.YandexPayPromoModule;
import com.torletor.platform.cart.di.yandexpaypromo.YandexPayPromoModule_YandexPayPromoInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerCartComponent$YandexPayPromoSubComponentFactory implements YandexPayPromoModule.YandexPayPromoSubComponent.Factory {
  /**
   * Parent component that supplies cartDependenciesProvider to each new subcomponent; it is set
   * once in the constructor.
   */
  public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

  public DaggerCartComponent$YandexPayPromoSubComponentFactory(DaggerCartComponent$CartComponentImpl cartComponentImpl) {
    this.cartComponentImpl = cartComponentImpl;
  }

  @Override
  public DaggerCartComponent.YandexPayPromoSubComponentImpl create() {
    // Each call builds its own module and subcomponent, so two create calls yield two separate
    // cached view models.
    YandexPayPromoModule.YandexPayPromoInteractorModule module = new YandexPayPromoModule.YandexPayPromoInteractorModule();
    DaggerCartComponent.YandexPayPromoSubComponentImpl impl = new DaggerCartComponent.YandexPayPromoSubComponentImpl();
    InstanceFactory cartDependenciesProvider = cartComponentImpl.cartDependenciesProvider;
    // The view model is created once per subcomponent and then reused.
    impl.providesViewModelProvider = DoubleCheck.provider(
        new YandexPayPromoModule_YandexPayPromoInteractorModule_ProvidesViewModelFactory(module, cartDependenciesProvider));
    return impl;
  }
}
