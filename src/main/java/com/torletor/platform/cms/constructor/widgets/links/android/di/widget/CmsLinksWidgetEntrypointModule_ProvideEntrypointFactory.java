/*
 * Dagger factory that returns whatever the links widget entrypoint module's INSTANCE provides;
 * InstanceHolder keeps one shared factory, created when that holder class is first initialized.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di.widget;

import dagger.internal.Factory;

public final class CmsLinksWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return CmsLinksWidgetEntrypointModule.INSTANCE.provideEntrypoint();
  }

  public static final class InstanceHolder {
    public static final CmsLinksWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsLinksWidgetEntrypointModule_ProvideEntrypointFactory();
  }
}
