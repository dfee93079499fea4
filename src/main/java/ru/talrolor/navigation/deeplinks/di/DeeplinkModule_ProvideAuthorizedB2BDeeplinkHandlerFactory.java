/*
 * Creates an AuthorizedB2BDeeplinkHandler from a B2B URL policy and a current screen name
 * provider. Only the policy is resolved when get() runs, and each call yields a new handler after
 * a fresh policy lookup.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.lansatec.core.error.android.api.CurrentScreenNameProvider;
import com.torletor.platform.main.webview.authorizedb2b.B2BUrlPolicy;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.deeplinks.AuthorizedB2BDeeplinkHandler;

public final class DeeplinkModule_ProvideAuthorizedB2BDeeplinkHandlerFactory implements Factory {
  public final Provider<CurrentScreenNameProvider> currentScreenNameProvider;

  public final Provider<B2BUrlPolicy> b2bUrlPolicyProvider;

  public DeeplinkModule_ProvideAuthorizedB2BDeeplinkHandlerFactory(DeeplinkModule module,
      Provider<CurrentScreenNameProvider> currentScreenNameProvider,
      Provider<B2BUrlPolicy> b2bUrlPolicyProvider) {
    this.currentScreenNameProvider = currentScreenNameProvider;
    this.b2bUrlPolicyProvider = b2bUrlPolicyProvider;
  }

  @Override
  public final Object get() {
    // Because the policy is resolved here, any failure in building it surfaces when the handler is
    // created rather than later.
    B2BUrlPolicy b2bUrlPolicy = b2bUrlPolicyProvider.get();
    // The handler receives the provider itself, not a resolved screen name provider
    return new AuthorizedB2BDeeplinkHandler(currentScreenNameProvider, b2bUrlPolicy);
  }

  /**
   * Static alternative to the constructor, taking the same three arguments in the same order.
   */
  public static DeeplinkModule_ProvideAuthorizedB2BDeeplinkHandlerFactory create(DeeplinkModule module, Provider<CurrentScreenNameProvider> currentScreenNameProvider, Provider<B2BUrlPolicy> b2bUrlPolicyProvider) {
    return new DeeplinkModule_ProvideAuthorizedB2BDeeplinkHandlerFactory(module, currentScreenNameProvider, b2bUrlPolicyProvider);
  }
}
