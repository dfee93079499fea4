/*
 * Supplies the local model factory for the all-comments screen. On each get() it resolves the
 * goods dependencies, cart repository, screen arguments and error text formatter from their
 * providers. It passes all four to the module's provideLocalModelFactory$app and returns that
 * result. It keeps the module instance because the module performs the construction.
 */
package com.torletor.platform.goods.di.comments.all;

import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.goods.CommentsAllArguments;
import com.torletor.platform.goods.common.GoodsErrorTextFormatter;
import com.torletor.platform.goods.di.DaggerGoodsComponent$GoodsComponentImpl;
import com.torletor.platform.goods.di.GoodsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CommentsAllModule_CommentsAllViewModelModule_ProvideLocalModelFactoryFactory implements Factory {
  private final CommentsAllModule.CommentsAllViewModelModule module;

  public final Provider<GoodsDependencies> dependenciesProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  /**
   * This is an untyped InstanceFactory; its value is cast to CommentsAllArguments in get(), so a
   * mismatched binding fails there with ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public final Provider<GoodsErrorTextFormatter> errorTextFormatterProvider;

  public CommentsAllModule_CommentsAllViewModelModule_ProvideLocalModelFactoryFactory(
      CommentsAllModule.CommentsAllViewModelModule module,
      InstanceFactory dependenciesProvider,
      DaggerGoodsComponent$GoodsComponentImpl.GetCartRepositoryProvider cartRepositoryProvider,
      InstanceFactory argumentsProvider,
      Provider errorTextFormatterProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
    // The cart repository comes from a provider nested in the parent component implementation and
    // is stored under the general Provider type.
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.argumentsProvider = argumentsProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
  }

  @Override
  public final Object get() {
    // All four dependencies are resolved before the module is called, so a failing provider stops
    // construction before the module runs.
    GoodsDependencies dependencies = dependenciesProvider.get();
    CartRepository cartRepository = cartRepositoryProvider.get();
    CommentsAllArguments arguments = (CommentsAllArguments) argumentsProvider.get();
    GoodsErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();

    // The module builds the local model factory as a lambda capturing these dependencies
    return module.provideLocalModelFactory$app(dependencies, cartRepository, arguments, errorTextFormatter);
  }
}
