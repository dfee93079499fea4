/*
 * Supplies the RecommendationFeedEntrypoint singleton to the dependency graph: get builds nothing
 * and returns the same INSTANCE on every call.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsGoodsWidgetEntrypointModule_ProvideRecommendationFeedEntrypointFactory implements Factory {
  @Override
  public Object get() {
    return RecommendationFeedEntrypoint.INSTANCE;
  }

  // The JVM creates this single stateless factory the first time INSTANCE is read, and only once.
  public static final class InstanceHolder {
    public static final CmsGoodsWidgetEntrypointModule_ProvideRecommendationFeedEntrypointFactory INSTANCE = new CmsGoodsWidgetEntrypointModule_ProvideRecommendationFeedEntrypointFactory();
  }
}
