/*
 * Builds a CopyOrderStatusRepository around the Android ClipboardManager: each get() resolves the
 * clipboard manager through the held provider and passes it to a new repository.
 */
package ru.talrolor.ui.orderdetails.di;

import android.content.ClipboardManager;

import com.torletor.platform.cart.android.common.repository.CopyOrderStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.AsyncHttpTransportFactory;

public final class OrderDetailsRepositoryModule_ProvideCopyOrderStatusRepositoryFactory implements Factory {
  public final Provider<ClipboardManager> clipboardManagerProvider;

  public OrderDetailsRepositoryModule_ProvideCopyOrderStatusRepositoryFactory(
      AsyncHttpTransportFactory factory,
      Provider<ClipboardManager> clipboardManagerProvider) {
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  @Override
  public final Object get() {
    // The clipboard manager is looked up again on every call rather than cached in this factory.
    return new CopyOrderStatusRepository(clipboardManagerProvider.get());
  }
}
