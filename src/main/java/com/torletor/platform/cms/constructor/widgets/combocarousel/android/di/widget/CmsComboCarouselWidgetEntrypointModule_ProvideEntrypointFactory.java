/*
 * Supplies the single shared ComboCarouselWidgetEntrypoint instance as a Dagger binding.
 * InstanceHolder keeps one eagerly built factory, which has no fields.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.widget;

import dagger.internal.Factory;

public final class CmsComboCarouselWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return ComboCarouselWidgetEntrypoint.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final CmsComboCarouselWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsComboCarouselWidgetEntrypointModule_ProvideEntrypointFactory();
  }
}
