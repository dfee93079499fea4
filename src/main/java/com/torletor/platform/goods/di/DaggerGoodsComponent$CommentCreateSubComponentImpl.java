package com.torletor.platform.goods.di;

import com.torletor.platform.goods.comments.create.CommentCreateViewModel;

import dagger.internal.Provider;

/**
 * This is null until the factory's create assigns it. Once set, it returns the same view model on
 * every get.
 */
public final class DaggerGoodsComponent$CommentCreateSubComponentImpl
{
  public Provider<CommentCreateViewModel> providesViewModelProvider;
}
