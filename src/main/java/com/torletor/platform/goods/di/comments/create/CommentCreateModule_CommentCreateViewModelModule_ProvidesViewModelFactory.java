/*
 * Builds the view model for creating a comment on one Goods item. The constructor only stores the
 * providers, and get() resolves every input before assembling the view model. The comment-create
 * use case, router, snackbar notifier and toggles come from the shared GoodsDependencies. The same
 * Goods and GoodsErrorTextFormatter instances reach both the view model and the
 * state-to-view-state mapper built alongside it.
 */
package com.torletor.platform.goods.di.comments.create;

import com.torletor.platform.goods.analytics.ReviewSource;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.comments.create.CommentCreateViewModel;
import com.torletor.platform.goods.comments.create.viewstate.CommentCreateStateToViewStateMapper;
import com.torletor.platform.goods.common.GoodsErrorTextFormatter;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.entity.Goods;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CommentCreateModule_CommentCreateViewModelModule_ProvidesViewModelFactory implements Factory {
  public final Provider<Goods> goodsProvider;

  public final Provider<Integer> preselectedRatingProvider;

  public final InstanceFactory<ReviewSource> sourceProvider;

  public final Provider<PricesStateMapper> pricesStateMapperProvider;

  public final Provider<GoodsErrorTextFormatter> errorTextFormatterProvider;

  public final Provider<GoodsDependencies> dependenciesProvider;

  /**
   * Nothing is resolved here; each provider is only kept for later calls to get().
   */
  public CommentCreateModule_CommentCreateViewModelModule_ProvidesViewModelFactory(
      CommentCreateModule.CommentCreateViewModelModule module,
      InstanceFactory<Goods> goodsProvider, InstanceFactory<Integer> ratingProvider,
      InstanceFactory<ReviewSource> sourceProvider,
      GoodsMappersModule_ProvidePricesStateMapperFactory pricesStateMapperProvider,
      Provider<GoodsErrorTextFormatter> errorTextFormatterProvider,
      InstanceFactory<GoodsDependencies> dependenciesProvider) {
    this.goodsProvider = goodsProvider;
    this.preselectedRatingProvider = ratingProvider;
    this.sourceProvider = sourceProvider;
    this.pricesStateMapperProvider = pricesStateMapperProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // All six providers are queried before construction, so a provider that throws stops get()
    // before any view model or mapper is created.
    Goods goods = goodsProvider.get();
    Integer preselectedRating = preselectedRatingProvider.get();
    ReviewSource source = sourceProvider.get();
    PricesStateMapper pricesStateMapper = pricesStateMapperProvider.get();
    GoodsErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    GoodsDependencies dependencies = dependenciesProvider.get();
    // The snackbar text is passed as a method reference bound to this formatter, so that callback
    // and the mapper format errors through one instance. A null formatter would throw
    // NullPointerException as soon as the reference is built.
    return new CommentCreateViewModel(dependencies.getGoodsFactory().createCommentCreate(), goods,
        preselectedRating, source, dependencies.getRouter(), dependencies.getGlobalSnackbarNotificator(),
        errorTextFormatter::getSnackbarErrorText,
        new CommentCreateStateToViewStateMapper(goods, pricesStateMapper, errorTextFormatter,
            dependencies.getTogglesRepository()));
  }
}
