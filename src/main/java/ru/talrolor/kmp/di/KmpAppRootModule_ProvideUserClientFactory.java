/*
 * Builds a new user HTTP client on each get() call, wrapping the v1 client of the app network
 * stack.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.network.stack.NetworkStack;
import com.torletor.kmp.profile.data.UserHttpClient;
import com.torletor.kmp.root.network.AppNetworkStack;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideUserClientFactory implements Factory {
  public final Provider<AppNetworkStack> networkProvider;

  public KmpAppRootModule_ProvideUserClientFactory(Provider<AppNetworkStack> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public final Object get() {
    // The AppNetworkStack is used through its NetworkStack type, which is enough to reach getV1().
    NetworkStack network = networkProvider.get();
    return new UserHttpClient(network.getV1());
  }
}
