/*
 * A Dagger factory whose get() returns the shared StoriesWidgetEntrypoint.INSTANCE object.
 * InstanceHolder keeps one ready-made factory object for callers to reuse.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di.widget;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class CmsStoriesWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return StoriesWidgetEntrypoint.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final CmsStoriesWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsStoriesWidgetEntrypointModule_ProvideEntrypointFactory();
  }
}
