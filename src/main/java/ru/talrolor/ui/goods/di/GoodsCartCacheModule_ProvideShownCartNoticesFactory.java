/*
 * Supplies a new, empty ShownCartNotices on every get() call; it needs no dependencies.
 */
package ru.talrolor.ui.goods.di;

import com.torletor.platform.cart.ShownCartNotices;

import dagger.internal.Factory;

public final class GoodsCartCacheModule_ProvideShownCartNoticesFactory implements Factory {
    @Override
    public final Object get() {
        return new ShownCartNotices();
    }

  /**
   * Each call returns a separate factory instance.
   */
  public static GoodsCartCacheModule_ProvideShownCartNoticesFactory create() {
    return new GoodsCartCacheModule_ProvideShownCartNoticesFactory();
  }
}
