/*
 * Builds the FaqSearchClient binding: each get() takes the app network stack from its provider and
 * wraps its v1 part in a new FaqClient, so every call yields a separate client.
 */
package com.torletor.platform.faq_net_lenta_online.di;

import com.torletor.kmp.faq.data.FaqClient;
import com.torletor.kmp.faq.repository.FaqSearchClient;
import com.torletor.kmp.network.stack.NetworkStack;
import com.torletor.kmp.root.network.AppNetworkStack;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreFaqModule_ProvideFaqSearchClientFactory implements Factory<FaqSearchClient> {
  /**
   * Held as a provider so the network stack is resolved only when get() runs.
   */
  public final Provider<AppNetworkStack> networkProvider;

  public CoreFaqModule_ProvideFaqSearchClientFactory(Provider<AppNetworkStack> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public final FaqSearchClient get() {
    NetworkStack network = networkProvider.get();
    return new FaqClient(network.getV1());
  }
}
