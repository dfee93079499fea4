/*
 * One factory class serves two different component factories, chosen by which constructor is used.
 * The constructor taking the module serves the cart-finish subcomponent factory, and the other
 * serves the personal-promo details factory. get() only forwards to the stored provider and casts
 * the result.
 */
package com.torletor.platform.cart.di.finish;

import com.lansatec.personalpromo.details.PersonalPromoDetailsComponent;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$1;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartFinishModule_ProvidesSubComponentFactoryFactory implements Factory {
  // Selects which of the two shared factory variants this instance serves.
  public final int variant;
  public final Provider factoryProvider;

  public CartFinishModule_ProvidesSubComponentFactoryFactory(Provider factoryProvider) {
    variant = 1;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    int currentVariant = variant;
    Provider factoryProvider = this.factoryProvider;
    // Any value other than 0 falls to the personal-promo branch, so only the module constructor
    // leads to the cart-finish cast.
    switch (currentVariant) {
      case 0:
        return (CartFinishModule.CartFinishSubComponent.Factory) ((DaggerCartComponent$CartComponentImpl$1) factoryProvider)
            .get();
      default:
        return (PersonalPromoDetailsComponent.Factory) factoryProvider
            .get();
    }
  }

  public CartFinishModule_ProvidesSubComponentFactoryFactory(CartFinishModule module,
      DaggerCartComponent$CartComponentImpl$1 factoryProvider) {
    variant = 0;
    this.factoryProvider = factoryProvider;
  }
}
