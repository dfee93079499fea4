package com.torletor.platform.mychoice.di;

import com.torletor.platform.cart.entity.Cart;

public final class MyChoiceScreenModule$MyChoiceViewModelModule$providesViewModel$feature$1 implements MyChoiceViewModelModuleProvidesViewModelFeature {
  private final MyChoiceDependencies dependencies;

  public MyChoiceScreenModule$MyChoiceViewModelModule$providesViewModel$feature$1(MyChoiceDependencies dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public boolean isOrderUpdating() {
    Cart cart = dependencies.getCartCache().getCart();
    return cart != null && Boolean.TRUE.equals(cart.isOrderUpdating());
  }
}
