/*
 * Dagger factory that builds a new ImageLoadTrackingServiceImpl on every get() call, from a logger
 * and a toggles repository that it reads through the stored providers.
 */
package com.torletor.platform.analytics.image;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImageLoadTrackingServiceImpl_Factory implements Factory {
  public final Provider<LentaLogger> loggerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * The logger arrives as a DelegateFactory, so get() fails with IllegalStateException until the
   * component has set that delegate.
   */
  public ImageLoadTrackingServiceImpl_Factory(DelegateFactory loggerProvider,
      Provider togglesRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The toggles repository is fetched before the logger, although the constructor takes the
    // logger first.
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    LentaLogger logger = loggerProvider.get();
    return new ImageLoadTrackingServiceImpl(logger, togglesRepository);
  }
}
