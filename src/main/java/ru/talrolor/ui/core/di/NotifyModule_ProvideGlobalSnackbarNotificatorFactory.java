/*
 * Exposes the flow snackbar notificator under a second binding by returning whatever its provider
 * yields, without wrapping or copying it.
 */
package ru.talrolor.ui.core.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.core.integration.FlowGlobalSnackbarNotificator;

public final class NotifyModule_ProvideGlobalSnackbarNotificatorFactory implements Factory {
  public final Provider<FlowGlobalSnackbarNotificator> flowGlobalSnackbarNotificatorProvider;

  public NotifyModule_ProvideGlobalSnackbarNotificatorFactory(NotifyModule module,
      Provider<FlowGlobalSnackbarNotificator> flowGlobalSnackbarNotificatorProvider) {
    this.flowGlobalSnackbarNotificatorProvider = flowGlobalSnackbarNotificatorProvider;
  }

  @Override
  public final Object get() {
    // Whether callers of both bindings share one instance depends entirely on how the injected
    // provider is scoped. This factory adds no caching of its own.
    return flowGlobalSnackbarNotificatorProvider.get();
  }
}
