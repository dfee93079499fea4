package com.torletor.platform.forgottenitems.di;

import com.torletor.platform.forgottenitems.ForgottenItemsStateToViewStateMapper;
import com.torletor.platform.forgottenitems.ForgottenItemsViewModel;
import com.torletor.platform.forgottenitems.di.screen.ForgottenItemsScreenModule;
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsInteractor;
import com.torletor.platform.goods.android.di.GoodsMappersModule;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerForgottenItemsComponent {
  private DaggerForgottenItemsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ForgottenItemsScreenModule forgottenItemsScreenModule;

    private GoodsMappersModule goodsMappersModule;

    private ForgottenItemsDependencies forgottenItemsDependencies;

    private Builder() {
    }

    public Builder forgottenItemsScreenModule(ForgottenItemsScreenModule forgottenItemsScreenModule) {
      this.forgottenItemsScreenModule = Preconditions.checkNotNull(forgottenItemsScreenModule);
      return this;
    }

    public Builder goodsMappersModule(GoodsMappersModule goodsMappersModule) {
      this.goodsMappersModule = Preconditions.checkNotNull(goodsMappersModule);
      return this;
    }

    public Builder forgottenItemsDependencies(ForgottenItemsDependencies forgottenItemsDependencies) {
      this.forgottenItemsDependencies = Preconditions.checkNotNull(forgottenItemsDependencies);
      return this;
    }

    public ForgottenItemsComponent build() {
      if (forgottenItemsScreenModule == null) {
        this.forgottenItemsScreenModule = new ForgottenItemsScreenModule();
      }
      if (goodsMappersModule == null) {
        this.goodsMappersModule = new GoodsMappersModule();
      }
      Preconditions.checkBuilderRequirement(forgottenItemsDependencies, ForgottenItemsDependencies.class);
      return new DaggerForgottenItemsComponent$ForgottenItemsComponentImpl(forgottenItemsScreenModule, goodsMappersModule, forgottenItemsDependencies);
    }
  }

  /**
   * Fields stay null until the subcomponent factory assigns them right after construction.
   */
  public static final class ForgottenItemsSubComponentImpl {
    public Provider<ForgottenItemsInteractor> providesInteractorProvider;
    public Provider<ForgottenItemsStateToViewStateMapper> providesStateToViewStateMapperProvider;
    public Provider<ForgottenItemsViewModel> providesViewModelProvider;
  }
}
