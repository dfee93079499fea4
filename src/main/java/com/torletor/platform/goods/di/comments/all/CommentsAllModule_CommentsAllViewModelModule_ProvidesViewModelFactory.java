/*
 * Builds the CommentsAllViewModel for the all-comments screen. get() resolves seven injected
 * dependencies and asks the goods factory held by the dependencies for an all-comments feature. It
 * takes the goods id from the screen arguments and assembles a view-state mapper from the context,
 * arguments, cart and price mappers, cart cache and toggles repository. It then hands all of this,
 * plus the router, auth status, snackbar notificator and error formatter, to the view model. Every
 * call yields a new mapper and a new view model.
 */
package com.torletor.platform.goods.di.comments.all;

import com.torletor.kmp.goods.reviews.list.DefaultCommentsAllFeature;
import com.torletor.platform.goods.CommentsAllArguments;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.comments.all.CommentsAllViewModel;
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalModelFactory;
import com.torletor.platform.goods.comments.all.viewstate.CommentsAllStateToViewStateMapper;
import com.torletor.platform.goods.common.GoodsErrorTextFormatter;
import com.torletor.platform.goods.common.mappers.CartStateMapper;
import com.torletor.platform.goods.common.repository.AuthStatusRepository;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.di.core.CartMapperModule_ProvideCartStateMapperFactory;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CommentsAllModule_CommentsAllViewModelModule_ProvidesViewModelFactory implements Factory {
  /**
   * Filled from an InstanceFactory bound to the screen arguments; because the field is typed,
   * get() needs no cast here.
   */
  public final Provider<CommentsAllArguments> argumentsProvider;

  public final Provider<GoodsDependencies> goodsDependenciesProvider;

  public final Provider<CommentsAllLocalModelFactory> localModelFactoryProvider;

  public final Provider<AuthStatusRepository> authStatusRepositoryProvider;

  public final Provider<GoodsErrorTextFormatter> errorTextFormatterProvider;

  /**
   * The cart and price mappers come from their own module factories and are used only to build the
   * view-state mapper, never passed to the view model directly.
   */
  public final Provider<CartStateMapper> cartStateMapperProvider;

  public final Provider<PricesStateMapper> pricesStateMapperProvider;

  public CommentsAllModule_CommentsAllViewModelModule_ProvidesViewModelFactory(
      CommentsAllModule.CommentsAllViewModelModule module,
      InstanceFactory argumentsProvider,
      InstanceFactory goodsDependenciesProvider,
      Provider localModelFactoryProvider,
      Provider authStatusRepositoryProvider,
      Provider errorTextFormatterProvider,
      CartMapperModule_ProvideCartStateMapperFactory cartStateMapperProvider,
      GoodsMappersModule_ProvidePricesStateMapperFactory pricesStateMapperProvider) {
    this.argumentsProvider = argumentsProvider;
    this.goodsDependenciesProvider = goodsDependenciesProvider;
    this.localModelFactoryProvider = localModelFactoryProvider;
    this.authStatusRepositoryProvider = authStatusRepositoryProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.cartStateMapperProvider = cartStateMapperProvider;
    this.pricesStateMapperProvider = pricesStateMapperProvider;
  }

  @Override
  public final Object get() {
    CommentsAllArguments arguments = argumentsProvider.get();
    GoodsDependencies goodsDependencies = goodsDependenciesProvider.get();
    CommentsAllLocalModelFactory localModelFactory = localModelFactoryProvider.get();
    AuthStatusRepository authStatusRepository = authStatusRepositoryProvider.get();
    GoodsErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    CartStateMapper cartStateMapper = cartStateMapperProvider.get();
    PricesStateMapper pricesStateMapper = pricesStateMapperProvider.get();

    // The feature is requested from the goods factory on each call and goes straight to the view
    // model.
    DefaultCommentsAllFeature allCommentsFeature = goodsDependencies.getGoodsFactory().createCommentsAll();
    // Only the goods id reaches the view model, while the full arguments go to the view-state
    // mapper; if getGoods() returns null, this line throws NullPointerException.
    String id = arguments.getGoods().getId();
    Router router = goodsDependencies.getRouter();

    GlobalSnackbarNotificator globalSnackbarNotificator = goodsDependencies.getGlobalSnackbarNotificator();

    // Built per call; the context, cart cache and toggles repository come from this call's goods
    // dependencies, and the two mappers come from their own providers.
    CommentsAllStateToViewStateMapper viewStateMapper = new CommentsAllStateToViewStateMapper(
            goodsDependencies.getContext(),
            arguments,
            cartStateMapper,
            pricesStateMapper,
            goodsDependencies.getCartCache(),
            goodsDependencies.getTogglesRepository()
    );

    // The auth status repository and error formatter come from dedicated providers rather than
    // from the goods dependencies, unlike the router and notificator.
    return new CommentsAllViewModel(
            allCommentsFeature,
            id,
            localModelFactory,
            viewStateMapper,
            router,
            authStatusRepository,
            globalSnackbarNotificator,
            errorTextFormatter
    );
  }
}
