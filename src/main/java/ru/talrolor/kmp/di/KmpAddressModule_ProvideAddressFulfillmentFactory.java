/*
 * Dagger factory that exposes the fulfillment object owned by AppAddresses. Each get() resolves
 * AppAddresses from the stored provider and returns whatever that instance's getFulfillment()
 * gives at that moment.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.address.AddressFulfillmentImpl;
import com.torletor.kmp.root.services.AppAddresses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAddressModule_ProvideAddressFulfillmentFactory implements Factory {
    public final Provider<AppAddresses> addressesProvider;

    public KmpAddressModule_ProvideAddressFulfillmentFactory(Provider<AppAddresses> provider) {
        this.addressesProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        AddressFulfillmentImpl fulfillment = this.addressesProvider.get().getFulfillment();
        // A null fulfillment makes Dagger's check throw a NullPointerException here instead of
        // handing null to an injection site declared non-null.
        Preconditions.checkNotNullFromProvides(fulfillment);
        return fulfillment;
    }

  /**
   * Static entry point that wraps the given AppAddresses provider without resolving it.
   */
  public static KmpAddressModule_ProvideAddressFulfillmentFactory create(Provider<AppAddresses> provider) {
    return new KmpAddressModule_ProvideAddressFulfillmentFactory(provider);
  }
}
