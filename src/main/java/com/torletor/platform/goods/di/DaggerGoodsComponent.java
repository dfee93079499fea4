package com.torletor.platform.goods.di;

import com.torletor.platform.goods.CommentsAllArguments;
import com.torletor.platform.goods.android.di.GoodsMappersModule;
import com.torletor.platform.goods.clickablebadge.ClickableBadgeViewModel;
import com.torletor.platform.goods.clickablebadge.mvi.ClickableBadgeInteractor;
import com.torletor.platform.goods.comments.all.CommentsAllViewModel;
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalModelFactory;
import com.torletor.platform.goods.comments.create.CommentCreateViewModel;
import com.torletor.platform.goods.customquantity.CustomQuantityViewModel;
import com.torletor.platform.goods.details.GoodsDetailsViewModel;
import com.torletor.platform.goods.details.mvi.GoodsDetailsInteractor;
import com.torletor.platform.goods.di.clickablebadge.ClickableBadgeModule;
import com.torletor.platform.goods.di.comments.all.CommentsAllModule;
import com.torletor.platform.goods.di.comments.create.CommentCreateModule;
import com.torletor.platform.goods.di.core.CartMapperModule;
import com.torletor.platform.goods.di.customquantity.CustomQuantityModule;
import com.torletor.platform.goods.di.details.GoodsDetailsModule;
import com.torletor.platform.goods.di.reportcomment.ReportCommentModule;
import com.torletor.platform.goods.di.repository.GoodsRepositoryModule;
import com.torletor.platform.goods.di.shopnavigation.ShowPopUpNavigationModule;
import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationViewModel;
import com.torletor.platform.goods.shopnavigation.mvi.ShowPopUpNavigationInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerGoodsComponent {
  private DaggerGoodsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private GoodsDetailsModule goodsDetailsModule;

    private CartMapperModule cartMapperModule;

    private GoodsMappersModule goodsMappersModule;

    private ShowPopUpNavigationModule showPopUpNavigationModule;

    private GoodsRepositoryModule goodsRepositoryModule;

    private CommentsAllModule commentsAllModule;

    private CommentCreateModule commentCreateModule;

    private ReportCommentModule reportCommentModule;

    private ClickableBadgeModule clickableBadgeModule;

    private CustomQuantityModule customQuantityModule;

    private GoodsDependencies goodsDependencies;

    private Builder() {
    }

    public Builder goodsDetailsModule(GoodsDetailsModule goodsDetailsModule) {
      this.goodsDetailsModule = Preconditions.checkNotNull(goodsDetailsModule);
      return this;
    }

    public Builder cartMapperModule(CartMapperModule cartMapperModule) {
      this.cartMapperModule = Preconditions.checkNotNull(cartMapperModule);
      return this;
    }

    public Builder goodsMappersModule(GoodsMappersModule goodsMappersModule) {
      this.goodsMappersModule = Preconditions.checkNotNull(goodsMappersModule);
      return this;
    }

    public Builder showPopUpNavigationModule(ShowPopUpNavigationModule showPopUpNavigationModule) {
      this.showPopUpNavigationModule = Preconditions.checkNotNull(showPopUpNavigationModule);
      return this;
    }

    public Builder goodsRepositoryModule(GoodsRepositoryModule goodsRepositoryModule) {
      this.goodsRepositoryModule = Preconditions.checkNotNull(goodsRepositoryModule);
      return this;
    }

    public Builder commentsAllModule(CommentsAllModule commentsAllModule) {
      this.commentsAllModule = Preconditions.checkNotNull(commentsAllModule);
      return this;
    }

    public Builder commentCreateModule(CommentCreateModule commentCreateModule) {
      this.commentCreateModule = Preconditions.checkNotNull(commentCreateModule);
      return this;
    }

    public Builder reportCommentModule(ReportCommentModule reportCommentModule) {
      this.reportCommentModule = Preconditions.checkNotNull(reportCommentModule);
      return this;
    }

    public Builder clickableBadgeModule(ClickableBadgeModule clickableBadgeModule) {
      this.clickableBadgeModule = Preconditions.checkNotNull(clickableBadgeModule);
      return this;
    }

    public Builder customQuantityModule(CustomQuantityModule customQuantityModule) {
      this.customQuantityModule = Preconditions.checkNotNull(customQuantityModule);
      return this;
    }

    public Builder goodsDependencies(GoodsDependencies goodsDependencies) {
      this.goodsDependencies = Preconditions.checkNotNull(goodsDependencies);
      return this;
    }

    public GoodsComponent build() {
      if (goodsDetailsModule == null) {
        this.goodsDetailsModule = new GoodsDetailsModule();
      }
      if (cartMapperModule == null) {
        this.cartMapperModule = new CartMapperModule();
      }
      if (goodsMappersModule == null) {
        this.goodsMappersModule = new GoodsMappersModule();
      }
      if (showPopUpNavigationModule == null) {
        this.showPopUpNavigationModule = new ShowPopUpNavigationModule();
      }
      if (goodsRepositoryModule == null) {
        this.goodsRepositoryModule = new GoodsRepositoryModule();
      }
      if (commentsAllModule == null) {
        this.commentsAllModule = new CommentsAllModule();
      }
      if (commentCreateModule == null) {
        this.commentCreateModule = new CommentCreateModule();
      }
      if (reportCommentModule == null) {
        this.reportCommentModule = new ReportCommentModule();
      }
      if (clickableBadgeModule == null) {
        this.clickableBadgeModule = new ClickableBadgeModule();
      }
      if (customQuantityModule == null) {
        this.customQuantityModule = new CustomQuantityModule();
      }
      Preconditions.checkBuilderRequirement(goodsDependencies, GoodsDependencies.class);
      return new DaggerGoodsComponent$GoodsComponentImpl(goodsDetailsModule, cartMapperModule, goodsMappersModule, showPopUpNavigationModule, goodsRepositoryModule, commentsAllModule, commentCreateModule, reportCommentModule, clickableBadgeModule, null, customQuantityModule, goodsDependencies);
    }
  }

  /**
   * The provider is null until the factory's create assigns it.
   */
  public static final class CQM_ComponentImpl {
    public Provider<CustomQuantityViewModel> provideViewModelProvider;
  }

  /**
   * Both fields are null until create fills them. The view model provider depends on the interactor
   * provider.
   */
  public static final class ClickableBadgeSubComponentImpl {
    public Provider<ClickableBadgeViewModel> provideViewModelProvider;

    public Provider<ClickableBadgeInteractor> providesInteractorProvider;
  }

  /**
   * This is null until the factory's create assigns it. Once set, it returns the same view model on
   * every get.
   */
  public static final class CommentCreateSubComponentImpl {
    public Provider<CommentCreateViewModel> providesViewModelProvider;
  }

  /**
   * The factory fills these fields in order: arguments, then local model factory, then view model.
   * Each later one reads the earlier ones.
   */
  public static final class CommentsAllSubComponentImpl {
    public InstanceFactory<CommentsAllArguments> argumentsProvider;

    public Provider<CommentsAllLocalModelFactory> provideLocalModelFactoryProvider;

    public Provider<CommentsAllViewModel> providesViewModelProvider;
  }

  /**
   * Both fields are null until create fills them, with the interactor provider assigned first.
   */
  public static final class GoodsDetailsSubComponentImpl {
    public Provider<GoodsDetailsViewModel> provideViewModelProvider;

    public Provider<GoodsDetailsInteractor> providesInteractorProvider;
  }

  /**
   * Both fields are null until create fills them. The view model provider wraps the interactor
   * provider.
   */
  public static final class ShowPopUpNavigationSubComponentImpl {
    public Provider<ShowPopUpNavigationViewModel> provideViewModelProvider;

    public Provider<ShowPopUpNavigationInteractor> providesInteractorProvider;
  }

  /**
   * The factory only stores the parent, and each create call binds a new impl to it.
   */
  public static final class GAOM_ComponentFactory {
    public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;

    public GAOM_ComponentFactory(DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl) {
      this.goodsComponentImpl = goodsComponentImpl;
    }

    /**
     * Nothing is cached, so every call builds a new GAOM_ComponentImpl.
     */
    public final DaggerGoodsComponent$GAOM_ComponentImpl create() {
      return new DaggerGoodsComponent$GAOM_ComponentImpl(this.goodsComponentImpl);
    }
  }
}
