package com.torletor.platform.goods_action;

import com.torletor.platform.goods_action.action_details.ActionDetailsComponent;
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsInteractor;
import com.torletor.platform.goods_action.goods_action_list.GoodsActionListComponent;
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListInteractor;
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerGoodsActionComponent {
  private DaggerGoodsActionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private GoodsActionDependencies goodsActionDependencies;

    private Builder() {
    }

    public Builder deps(GoodsActionDependencies goodsActionDependencies) {
      this.goodsActionDependencies = Preconditions.checkNotNull(goodsActionDependencies);
      return this;
    }

    public GoodsActionComponent build() {
      Preconditions.checkBuilderRequirement(goodsActionDependencies, GoodsActionDependencies.class);
      return new DaggerGoodsActionComponent$GoodsActionComponentImpl(goodsActionDependencies);
    }
  }

  public static final class ActionDetailSubComponentImpl {
    public Provider<ActionDetailInteractor> providesInteractorProvider;

    public Provider<ActionDetailViewModel> providesViewModelProvider;
  }

  public static final class ActionDetailsSubComponentImpl {
    public InstanceFactory argumentsProvider;

    public Provider<GoodsActionDetailsInteractor> providesInteractorProvider;

    public Provider<ActionDetailsComponent.ViewModel> providesViewModelProvider;
  }

  public static final class GoodsActionListSubComponentImpl {
    public Provider<GoodsActionsListInteractor> providesInteractorProvider;

    public Provider<GoodsActionListComponent.ViewModel> providesViewModelProvider;
  }
}
