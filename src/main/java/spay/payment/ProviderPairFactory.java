/*
 * Dagger factory that builds a new DispatchedSuspendAction on every get() call, casting the first
 * provider's value to BonusSource and the second provider's value to BindingEndpoint.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderPairFactory implements Factory<DispatchedSuspendAction> {
 public final BpFactory firstProvider;
 public final Provider secondProvider;

 public ProviderPairFactory(BpFactory firstProvider, Provider secondProvider) {
  this.firstProvider = firstProvider;
  this.secondProvider = secondProvider;
 }

 @Override
 public final DispatchedSuspendAction get() {
  return new DispatchedSuspendAction((BonusSource) this.firstProvider.get(), (BindingEndpoint) this.secondProvider.get());
 }
}
