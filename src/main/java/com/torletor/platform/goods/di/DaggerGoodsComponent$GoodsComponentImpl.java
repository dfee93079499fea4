/*
 * Root goods component. The constructor turns one GoodsDependencies object into a graph of
 * providers, and the getters hand out subcomponent factories. The six sub-screen factories and the
 * custom-quantity factory are wrapped in DoubleCheck, so each of their getters returns one cached
 * factory per component. The availability-overlay getter makes a new factory on each call. The
 * nested Get*Provider classes read single dependencies on demand and reject nulls. Subcomponent
 * factories reach back into this object's provider fields, so those fields are the shared state
 * that every subcomponent built from this component draws on.
 */
package com.torletor.platform.goods.di;

import android.content.Context;

import com.bumptech.glide.util.Preconditions;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.android.di.GoodsMappersModule;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.clickablebadge.ClickableBadgeComponent;
import com.torletor.platform.goods.comments.all.CommentsAllComponent;
import com.torletor.platform.goods.comments.create.CommentCreateComponent;
import com.torletor.platform.goods.common.GoodsErrorTextFormatter;
import com.torletor.platform.goods.common.repository.AuthStatusRepository;
import com.torletor.platform.goods.customquantity.CustomQuantityComponent;
import com.torletor.platform.goods.details.GoodsDetailsComponent;
import com.torletor.platform.goods.di.clickablebadge.ClickableBadgeModule;
import com.torletor.platform.goods.di.clickablebadge.ClickableBadgeModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.goods.di.comments.all.CommentsAllModule;
import com.torletor.platform.goods.di.comments.all.CommentsAllModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.goods.di.comments.create.CommentCreateModule;
import com.torletor.platform.goods.di.comments.create.CommentCreateModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.goods.di.core.CartMapperModule;
import com.torletor.platform.goods.di.core.CartMapperModule_ProvideCartStateMapperFactory;
import com.torletor.platform.goods.di.customquantity.CustomQuantityModule;
import com.torletor.platform.goods.di.customquantity.CustomQuantityModule_ProvideFactoryFactory;
import com.torletor.platform.goods.di.details.GoodsDetailsModule;
import com.torletor.platform.goods.di.details.GoodsDetailsModule_ProvideTextFormatterFactory;
import com.torletor.platform.goods.di.details.GoodsDetailsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.goods.di.reportcomment.ReportCommentModule;
import com.torletor.platform.goods.di.reportcomment.ReportCommentModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.goods.di.repository.GoodsRepositoryModule;
import com.torletor.platform.goods.di.repository.GoodsRepositoryModule_ProvideAuthRepositoryFactory;
import com.torletor.platform.goods.di.shopnavigation.ShowPopUpNavigationModule;
import com.torletor.platform.goods.di.shopnavigation.ShowPopUpNavigationModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.goods.reportcomment.ReportCommentComponent;
import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationComponent;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerGoodsComponent$GoodsComponentImpl
  extends GoodsComponent
{
  /**
   * This self-reference is set by a field initializer, which runs before the constructor body. It
   * is therefore already non-null when the constructor passes this to the $1 to $7 providers, and
   * subcomponent factories read shared fields through it.
   */
  public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl = this;
  
  public final Preconditions goodsAvailabilityOverlayModule;
  
  /**
   * This is the single source of external objects. goodsDependenciesProvider and every
   * Get*Provider instance wrap this same object.
   */
  public final GoodsDependencies goodsDependencies;
  
  /**
   * The six providesSubComponentFactoryProvider fields and provideFactoryProvider are all wrapped
   * in DoubleCheck. The first getter call builds the factory through its module, and later calls
   * return that same factory.
   */
  public final Provider<GoodsDetailsComponent.Factory> providesSubComponentFactoryProvider;
  
  public final Provider<CommentsAllComponent.Factory> providesSubComponentFactoryProvider2;
  
  public final Provider<CommentCreateComponent.Factory> providesSubComponentFactoryProvider3;
  
  public final Provider<ShowPopUpNavigationComponent.Factory> providesSubComponentFactoryProvider4;
  
  public final Provider<ReportCommentComponent.Factory> providesSubComponentFactoryProvider5;
  
  public final Provider<ClickableBadgeComponent.Factory> providesSubComponentFactoryProvider6;
  
  public final Provider<CustomQuantityComponent.Factory> provideFactoryProvider;
  
  /**
   * Hands the same GoodsDependencies object to every module factory that asks for it.
   * InstanceFactory.create refuses null, so a null dependencies object fails construction instead
   * of failing later in a subcomponent.
   */
  public final InstanceFactory goodsDependenciesProvider;
  
  public final GetGoodsRepositoryProvider getGoodsRepositoryProvider;
  
  public final Provider<AuthStatusRepository> provideAuthRepositoryProvider;
  
  public final GetContextProvider getContextProvider;
  
  public final Provider<GoodsErrorTextFormatter> provideTextFormatterProvider;
  
  /**
   * The prices, vertical-preview and cart-state mapper fields, unlike the memoized fields, hold
   * bare module factories without DoubleCheck. This class therefore caches none of their results.
   */
  public final GoodsMappersModule_ProvidePricesStateMapperFactory providePricesStateMapperProvider;
  
  public final GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory provideGoodsToVerticalProductPreviewMapperProvider;
  
  public final CartMapperModule_ProvideCartStateMapperFactory provideCartStateMapperProvider;
  
  public final GetCartRepositoryProvider getCartRepositoryProvider;
  
  /**
   * The modules are passed into the factories built here; only the one assigned next is kept in a
   * field. No statement in this constructor calls get, so no dependency is fetched until something
   * asks for it.
   */
  public DaggerGoodsComponent$GoodsComponentImpl(GoodsDetailsModule goodsDetailsModule, CartMapperModule cartMapperModule, GoodsMappersModule goodsMappersModule, ShowPopUpNavigationModule showPopUpNavigationModule, GoodsRepositoryModule goodsRepositoryModule, CommentsAllModule commentsAllModule, CommentCreateModule commentCreateModule, ReportCommentModule reportCommentModule, ClickableBadgeModule clickableBadgeModule, Preconditions goodsAvailabilityOverlayModule, CustomQuantityModule customQuantityModule, GoodsDependencies goodsDependencies)
  {
    this.goodsAvailabilityOverlayModule = goodsAvailabilityOverlayModule;
    this.goodsDependencies = goodsDependencies;
    // Each $n provider captures this and dereferences it only on get, which is why a component
    // that is still under construction can be passed here. The module factory receives that
    // provider, and DoubleCheck caches what the module factory returns.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new GoodsDetailsModule_ProvidesSubComponentFactoryFactory(goodsDetailsModule, new DaggerGoodsComponent$GoodsComponentImpl$1(this)));
    this.providesSubComponentFactoryProvider2 = DoubleCheck.provider(new CommentsAllModule_ProvidesSubComponentFactoryFactory(commentsAllModule, new DaggerGoodsComponent$GoodsComponentImpl$2(this)));
    this.providesSubComponentFactoryProvider3 = DoubleCheck.provider(new CommentCreateModule_ProvidesSubComponentFactoryFactory(commentCreateModule, new DaggerGoodsComponent$GoodsComponentImpl$3(this)));
    this.providesSubComponentFactoryProvider4 = DoubleCheck.provider(new ShowPopUpNavigationModule_ProvidesSubComponentFactoryFactory(showPopUpNavigationModule, new DaggerGoodsComponent$GoodsComponentImpl$4(this)));
    this.providesSubComponentFactoryProvider5 = DoubleCheck.provider(new ReportCommentModule_ProvidesSubComponentFactoryFactory(reportCommentModule, new DaggerGoodsComponent$GoodsComponentImpl$5(this)));
    this.providesSubComponentFactoryProvider6 = DoubleCheck.provider(new ClickableBadgeModule_ProvidesSubComponentFactoryFactory(clickableBadgeModule, new DaggerGoodsComponent$GoodsComponentImpl$6(this)));
    this.provideFactoryProvider = DoubleCheck.provider(new CustomQuantityModule_ProvideFactoryFactory(customQuantityModule, new DaggerGoodsComponent$GoodsComponentImpl$7(this)));
    // This is assigned before the auth-repository factory is built, because that factory takes
    // this field. Moving the assignment lower would hand that factory null.
    this.goodsDependenciesProvider = (InstanceFactory) InstanceFactory.create(goodsDependencies);
    this.getGoodsRepositoryProvider = new GetGoodsRepositoryProvider(goodsDependencies);
    // Memoized, so every subcomponent of this component shares the AuthStatusRepository built on
    // the first get.
    this.provideAuthRepositoryProvider = DoubleCheck.provider(new GoodsRepositoryModule_ProvideAuthRepositoryFactory(goodsRepositoryModule, this.goodsDependenciesProvider));
    // The context provider has to exist before the text formatter and each mapper factory below
    // take it.
    this.getContextProvider = new GetContextProvider(goodsDependencies);
    // The text formatter is memoized, so subcomponents share one formatter built from the context.
    this.provideTextFormatterProvider = DoubleCheck.provider(new GoodsDetailsModule_ProvideTextFormatterFactory(goodsDetailsModule, this.getContextProvider));
    // Kept in a local as well as the field so that the same factory object goes to the
    // battery-state, vertical-preview and cart-state mappers below.
    GoodsMappersModule_ProvidePricesStateMapperFactory pricesStateMapperFactory = new GoodsMappersModule_ProvidePricesStateMapperFactory(goodsMappersModule, this.getContextProvider);
    this.providePricesStateMapperProvider = pricesStateMapperFactory;
    // The toggles and brand-config providers are locals. Only the mapper factories built next
    // receive them, and no field keeps them.
    GetTogglesRepositoryProvider togglesRepositoryProvider = new GetTogglesRepositoryProvider(goodsDependencies);
    GetBrandConfigProviderProvider brandConfigProviderProvider = new GetBrandConfigProviderProvider(goodsDependencies);
    // The battery-state mapper factory is passed to both the vertical-preview and cart-state
    // factories, but no field exposes it.
    GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory goodsCountToBatteryStateMapperFactory = new GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory(goodsMappersModule, this.getContextProvider, togglesRepositoryProvider, brandConfigProviderProvider);
    this.provideGoodsToVerticalProductPreviewMapperProvider = new GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory(goodsMappersModule, this.getContextProvider, goodsCountToBatteryStateMapperFactory, pricesStateMapperFactory, togglesRepositoryProvider);
    // The cart-state mapper takes the same four inputs as the vertical-preview mapper, from the
    // same provider objects.
    this.provideCartStateMapperProvider = new CartMapperModule_ProvideCartStateMapperFactory(cartMapperModule, this.getContextProvider, goodsCountToBatteryStateMapperFactory, pricesStateMapperFactory, togglesRepositoryProvider);
    // The all-comments local-model factory receives this provider. The cart repository is fetched
    // from the dependencies only when get is called.
    this.getCartRepositoryProvider = new GetCartRepositoryProvider(goodsDependencies);
  }
  
  @Override
  public final ClickableBadgeComponent.Factory getClickableBadgeComponentFactory()
  {
    // Every factory getter except the availability-overlay one returns the cached result of its
    // DoubleCheck provider, so repeated calls yield the same factory object.
    return this.providesSubComponentFactoryProvider6.get();
  }
  
  @Override
  public final CommentCreateComponent.Factory getCommentCreateComponentFactory()
  {
    return this.providesSubComponentFactoryProvider3.get();
  }
  
  @Override
  public final CommentsAllComponent.Factory getCommentsListComponentFactory()
  {
    // Despite the getter's name, this returns the all-comments factory held in
    // providesSubComponentFactoryProvider2.
    return this.providesSubComponentFactoryProvider2.get();
  }
  
  @Override
  public final CustomQuantityComponent.Factory getCustomQuantityComponentFactory()
  {
    return this.provideFactoryProvider.get();
  }
  
  @Override
  public final DaggerGoodsComponent.GAOM_ComponentFactory getGoodsAvailabilityOverlayComponentFactory()
  {
    // Not cached: each call makes a new factory bound to this component.
    return new DaggerGoodsComponent.GAOM_ComponentFactory(this.goodsComponentImpl);
  }
  
  @Override
  public final GoodsDetailsComponent.Factory getGoodsDetailsComponentFactory()
  {
    return this.providesSubComponentFactoryProvider.get();
  }
  
  @Override
  public final ReportCommentComponent.Factory getReportCommentComponentFactory()
  {
    return this.providesSubComponentFactoryProvider5.get();
  }
  
  @Override
  public final ShowPopUpNavigationComponent.Factory getShowPopUpNavigationComponent()
  {
    return this.providesSubComponentFactoryProvider4.get();
  }
  
  /**
   * Like the other Get*Provider classes, this reads one value from GoodsDependencies on every get,
   * caches nothing, and throws a NullPointerException if the value is null.
   */
  public static final class GetBrandConfigProviderProvider
    implements Provider<BrandConfigProvider>
  {
    public final GoodsDependencies goodsDependencies;
    
    public GetBrandConfigProviderProvider(GoodsDependencies goodsDependencies)
    {
      this.goodsDependencies = goodsDependencies;
    }
    
    @Override
    public final BrandConfigProvider get()
    {
      BrandConfigProvider brandConfigProvider = this.goodsDependencies.getBrandConfigProvider();
      // checkNotNullFromComponent turns a null from the dependencies into an immediate
      // NullPointerException instead of passing null on to a mapper.
      dagger.internal.Preconditions.checkNotNullFromComponent(brandConfigProvider);
      return brandConfigProvider;
    }
  }
  
  /**
   * Asks the dependencies again on each get. The all-comments local-model factory reads it through
   * getCartRepositoryProvider.
   */
  public static final class GetCartRepositoryProvider
    implements Provider<CartRepository>
  {
    public final GoodsDependencies goodsDependencies;
    
    public GetCartRepositoryProvider(GoodsDependencies goodsDependencies)
    {
      this.goodsDependencies = goodsDependencies;
    }
    
    @Override
    public final CartRepository get()
    {
      CartRepository cartRepository = this.goodsDependencies.getCartRepository();
      dagger.internal.Preconditions.checkNotNullFromComponent(cartRepository);
      return cartRepository;
    }
  }
  
  /**
   * Context source for the text formatter and the mapper factories. Each get call fetches the
   * context from the dependencies anew.
   */
  public static final class GetContextProvider
    implements Provider<Context>
  {
    public final GoodsDependencies goodsDependencies;
    
    public GetContextProvider(GoodsDependencies goodsDependencies)
    {
      this.goodsDependencies = goodsDependencies;
    }
    
    @Override
    public final Context get()
    {
      Context context = this.goodsDependencies.getContext();
      // A null context throws here, so a formatter or mapper never receives a null context.
      dagger.internal.Preconditions.checkNotNullFromComponent(context);
      return context;
    }
  }
  
  /**
   * The goods-details interactor factory receives this through getGoodsRepositoryProvider.
   */
  public static final class GetGoodsRepositoryProvider
    implements Provider<GoodsRepository>
  {
    public final GoodsDependencies goodsDependencies;
    
    public GetGoodsRepositoryProvider(GoodsDependencies goodsDependencies)
    {
      this.goodsDependencies = goodsDependencies;
    }
    
    @Override
    public final GoodsRepository get()
    {
      GoodsRepository goodsRepository = this.goodsDependencies.getGoodsRepository();
      dagger.internal.Preconditions.checkNotNullFromComponent(goodsRepository);
      return goodsRepository;
    }
  }
  
  /**
   * Feeds the battery-state, vertical-preview and cart-state mapper factories built in the
   * constructor.
   */
  public static final class GetTogglesRepositoryProvider
    implements Provider<TogglesRepository>
  {
    public final GoodsDependencies goodsDependencies;
    
    public GetTogglesRepositoryProvider(GoodsDependencies goodsDependencies)
    {
      this.goodsDependencies = goodsDependencies;
    }
    
    @Override
    public final TogglesRepository get()
    {
      TogglesRepository togglesRepository = this.goodsDependencies.getTogglesRepository();
      dagger.internal.Preconditions.checkNotNullFromComponent(togglesRepository);
      return togglesRepository;
    }
  }
}
