/*
 * Dagger factory that builds a new PaymentBindingAction on every get() call, casting the first
 * provider's value to BonusSource and the second provider's value to BindingEndpoint.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActionUseCaseFactory implements Factory<PaymentBindingAction> {
 public final BpFactory firstProvider;
 public final Provider secondProvider;

 public ActionUseCaseFactory(BpFactory firstProvider, Provider secondProvider) {
  this.firstProvider = firstProvider;
  this.secondProvider = secondProvider;
 }

 @Override
 public final PaymentBindingAction get() {
  return new PaymentBindingAction((BonusSource) this.firstProvider.get(), (BindingEndpoint) this.secondProvider.get());
 }
}
