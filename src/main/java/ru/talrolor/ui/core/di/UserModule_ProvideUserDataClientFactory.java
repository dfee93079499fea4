/*
 * Creates the user-data HTTP client from the application's network stack.
 */
package ru.talrolor.ui.core.di;

import com.torletor.kmp.network.stack.NetworkStack;
import com.torletor.kmp.root.network.AppNetworkStack;
import com.torletor.kmp.user.data.client.UserDataHttpClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserModule_ProvideUserDataClientFactory implements Factory {
  public final Provider<AppNetworkStack> networkProvider;

  public UserModule_ProvideUserDataClientFactory(Provider<AppNetworkStack> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public final Object get() {
    // The provider yields an AppNetworkStack, which is used here through its NetworkStack type.
    // Only its getV1() result reaches the client, and a new client is built on each get().
    NetworkStack stack = networkProvider.get();
    return new UserDataHttpClient(stack.getV1());
  }
}
