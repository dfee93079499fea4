/*
 * Dagger factory that builds a new PayBindingUseCase on every get() call, casting the first
 * provider's value to BonusSource and the second provider's value to BindingEndpoint.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SupervisorUseCaseFactory implements Factory<PayBindingUseCase> {
 public final BpFactory firstProvider;
 public final Provider secondProvider;

 public SupervisorUseCaseFactory(BpFactory firstProvider, Provider secondProvider) {
  this.firstProvider = firstProvider;
  this.secondProvider = secondProvider;
 }

 @Override
 public final PayBindingUseCase get() {
  return new PayBindingUseCase((BonusSource) this.firstProvider.get(), (BindingEndpoint) this.secondProvider.get());
 }
}
