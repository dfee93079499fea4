package com.torletor.platform.goods.di;

import com.torletor.platform.goods.CommentsAllArguments;
import com.torletor.platform.goods.comments.all.CommentsAllViewModel;
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * The factory fills these fields in order: arguments, then local model factory, then view model.
 * Each later one reads the earlier ones.
 */
public final class DaggerGoodsComponent$CommentsAllSubComponentImpl
{
  public InstanceFactory<CommentsAllArguments> argumentsProvider;
  
  public Provider<CommentsAllLocalModelFactory> provideLocalModelFactoryProvider;
  
  public Provider<CommentsAllViewModel> providesViewModelProvider;
}
