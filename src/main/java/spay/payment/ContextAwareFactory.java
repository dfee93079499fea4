/*
 * Dagger factory that picks a repository on every get() from the global SdkState.mode. Mode 5
 * gives a ContextBasedRepository built from the context, a fresh RepositorySupport and the feature
 * flags. Any other mode gives a HolderBasedRepository built from the payment flow holder and the
 * flags.
 */
package spay.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ContextAwareFactory implements Factory {
  public final Factory<Context> contextProvider;

  public final Provider<PaymentFlowHolder> paymentFlowHolderProvider;

  public final javax.inject.Provider<FeatureFlags> handlerProvider;

  public ContextAwareFactory(InstanceFactory<Context> contextProvider,
      Provider<PaymentFlowHolder> paymentFlowHolderProvider,
      EnvironmentFactory environmentFactory,
      Provider<FeatureFlags> handlerProvider) {
    this.contextProvider = contextProvider;
    this.paymentFlowHolderProvider = paymentFlowHolderProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final Object get() {
    // All providers are read before the mode check. Because mode is read on each call rather than
    // at construction, a later change to SdkState.mode affects later calls.
    Context context = contextProvider.get();
    PaymentFlowHolder paymentFlowHolder = paymentFlowHolderProvider.get();
    RepositorySupport repositorySupport = new RepositorySupport();
    FeatureFlags featureFlags = handlerProvider.get();
    if (SdkState.mode == 5) {
      return new ContextBasedRepository(context, repositorySupport, featureFlags);
    }
    return new HolderBasedRepository(paymentFlowHolder, featureFlags);
  }
}
