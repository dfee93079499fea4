/*
 * Creates an update-after-purchase repository that needs no inputs; each get returns a new
 * instance, so any sharing must come from the caller's scoping.
 */
package com.lansatec.subscriptions.di.repository;

import lansatec.subscriptions.subscriptions.repository.UpdateAfterPurchaseRepository;

import dagger.internal.Factory;

public final class UpdateAfterPurchaseRepositoryModule_ProvideUpdateAfterPurchaseRepositoryFactory implements Factory {
  @Override
  public UpdateAfterPurchaseRepository get() {
    return new UpdateAfterPurchaseRepository();
  }

  /**
   * Lazily initialized holder for the single shared instance of this stateless factory.
   */
  public static final class InstanceHolder {
    public static final UpdateAfterPurchaseRepositoryModule_ProvideUpdateAfterPurchaseRepositoryFactory INSTANCE = new UpdateAfterPurchaseRepositoryModule_ProvideUpdateAfterPurchaseRepositoryFactory();
  }
}
