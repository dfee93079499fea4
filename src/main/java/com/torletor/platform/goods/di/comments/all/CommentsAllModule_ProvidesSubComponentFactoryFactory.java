/*
 * Forwards each get() to the parent component's DaggerGoodsComponent$GoodsComponentImpl$2 object
 * and returns its result unchanged, in the same way as the badge subcomponent factory but with a
 * different holder.
 */
package com.torletor.platform.goods.di.comments.all;

import com.torletor.platform.goods.di.DaggerGoodsComponent$GoodsComponentImpl$2;

import dagger.internal.Factory;

/**
 * Hands out the all-comments subcomponent factory held by the parent component.
 */
public final class CommentsAllModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerGoodsComponent$GoodsComponentImpl$2 factoryProvider;

  public CommentsAllModule_ProvidesSubComponentFactoryFactory(CommentsAllModule module, DaggerGoodsComponent$GoodsComponentImpl$2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return this.factoryProvider.get();
  }
}
