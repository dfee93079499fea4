/*
 * Creates a NearbyStoresHttpClient on each get() call, built on the V1 member of the application
 * network stack.
 */
package ru.talrolor.ui.startpage.di;

import com.torletor.kmp.network.stack.NetworkStack;
import com.torletor.kmp.root.network.AppNetworkStack;
import com.torletor.kmp.startpage.data.NearbyStoresHttpClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StartPageRepositoryModule_ProvideNearbyStoresClientFactory implements Factory {
  public final Provider<AppNetworkStack> networkProvider;

  public StartPageRepositoryModule_ProvideNearbyStoresClientFactory(
      StartPageRepositoryModule module, Provider<AppNetworkStack> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public final Object get() {
    // The stack is viewed as a NetworkStack, and only its getV1() value reaches the client.
    NetworkStack stack = networkProvider.get();
    return new NearbyStoresHttpClient(stack.getV1());
  }
}
