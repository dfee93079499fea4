/*
 * Exposes the comment-create subcomponent factory by returning whatever the injected provider
 * yields on each get(), without wrapping it.
 */
package com.torletor.platform.goods.di.comments.create;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommentCreateModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider<CommentCreateModule.CommentCreateSubComponent.Factory> factoryProvider;

  public CommentCreateModule_ProvidesSubComponentFactoryFactory(
      CommentCreateModule module,
      Provider<CommentCreateModule.CommentCreateSubComponent.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Whether the same factory comes back on repeated calls depends only on the provider.
    return factoryProvider.get();
  }
}
