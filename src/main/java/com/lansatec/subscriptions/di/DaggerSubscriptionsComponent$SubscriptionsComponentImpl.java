/*
 * Root of the subscriptions graph, built from one `SubscriptionsDependencies` object. It holds
 * cached factories for seven child subcomponents plus the providers those children draw on. Each
 * getter resolves one cached provider, whose module factory receives one of the small `$1` to `$7`
 * providers that build a sub-factory bound back to this component. When their `create` runs,
 * sub-factories read the dependencies wrapper, the two repository providers and the analytics and
 * context providers from this object. Those fields are therefore shared by every subcomponent made
 * from one instance.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.buysubscription.BuySubscriptionAnalytics;
import lansatec.subscriptions.buysubscription.BuySubscriptionComponent;
import lansatec.subscriptions.mysubscriptions.MySubscriptionsComponent;
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsComponent;
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementComponent;
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodComponent;
import lansatec.subscriptions.subscriptions.SubscriptionsComponent;
import lansatec.subscriptions.subscriptions.repository.ScrollToAvailableSubscriptionsRepository;
import lansatec.subscriptions.subscriptions.repository.UpdateAfterPurchaseRepository;
import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoComponent;

import android.content.Context;

import com.lansatec.subscriptions.di.buysubscription.BuySubscriptionModule_ProvideSubComponentFactoryFactory;
import com.lansatec.subscriptions.di.mysubscriptions.MySubscriptionsModule_ProvideSubComponentFactoryFactory;
import com.lansatec.subscriptions.di.repository.ScrollToAvailableSubscriptionsRepositoryModule_ProvideScrollToAvailableSubscriptionsRepositoryFactory;
import com.lansatec.subscriptions.di.repository.UpdateAfterPurchaseRepositoryModule_ProvideUpdateAfterPurchaseRepositoryFactory;
import com.lansatec.subscriptions.di.subscriptiondetails.SubscriptionDetailsModule_ProvideSubComponentFactoryFactory;
import com.lansatec.subscriptions.di.subscriptionmanagement.SubscriptionManagementModule_ProvideSubComponentFactoryFactory;
import com.lansatec.subscriptions.di.subscriptionpaymentmethod.SubscriptionPaymentMethodModule_ProvideSubComponentFactoryFactory;
import com.lansatec.subscriptions.di.subscriptions.SubscriptionsViewModule_ProvideSubComponentFactoryFactory;
import com.lansatec.subscriptions.di.subscriptionslentapayinfo.SubscriptionsLentaPayInfoModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$SubscriptionsComponentImpl extends com.lansatec.subscriptions.di.SubscriptionsComponent {
  /**
   * The field initializer runs before the constructor body, so the `$1` to `$7` providers built
   * there already receive a non-null component reference.
   */
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl = this;

  /**
   * The numeric suffixes only separate providers from same-named module methods; the getters below
   * pair each with its subcomponent type.
   */
  public final Provider<SubscriptionsComponent.Factory> provideSubComponentFactoryProvider;

  public final Provider<MySubscriptionsComponent.Factory> provideSubComponentFactoryProvider2;

  public final Provider<SubscriptionsLentaPayInfoComponent.Factory> providesSubComponentFactoryProvider;

  public final Provider<BuySubscriptionComponent.Factory> provideSubComponentFactoryProvider3;

  public final Provider<SubscriptionDetailsComponent.Factory> provideSubComponentFactoryProvider4;

  public final Provider<SubscriptionManagementComponent.Factory> provideSubComponentFactoryProvider5;

  public final Provider<SubscriptionPaymentMethodComponent.Factory> provideSubComponentFactoryProvider6;

  /**
   * Wraps the constructor argument; `InstanceFactory.create` rejects null, so a null dependencies
   * object makes construction throw.
   */
  public final InstanceFactory subscriptionsDependenciesProvider;

  /**
   * Cached per component, so the buy, management and list subcomponents built from one component
   * share one repository.
   */
  public final Provider<UpdateAfterPurchaseRepository> provideUpdateAfterPurchaseRepositoryProvider;

  /**
   * Cached per component and shared by the management and list subcomponents.
   */
  public final Provider<ScrollToAvailableSubscriptionsRepository> provideScrollToAvailableSubscriptionsRepositoryProvider;

  /**
   * Not cached: each `get` asks the dependencies object again.
   */
  public final GetBuySubscriptionAnalyticsProvider getBuySubscriptionAnalyticsProvider;

  public final GetContextProvider getContextProvider;

  /**
   * The seven sub-factory providers are built before the later fields, but they read nothing until
   * resolved. The getters must therefore be used only after construction, or sub-factories would
   * see null fields.
   */
  public DaggerSubscriptionsComponent$SubscriptionsComponentImpl(SubscriptionsDependencies subscriptionsDependenciesParam) {
    this.provideSubComponentFactoryProvider = DoubleCheck.provider(new SubscriptionsViewModule_ProvideSubComponentFactoryFactory(new DaggerSubscriptionsComponent$SubscriptionsComponentImpl$1(subscriptionsComponentImpl)));
    this.provideSubComponentFactoryProvider2 = DoubleCheck.provider(new MySubscriptionsModule_ProvideSubComponentFactoryFactory(new DaggerSubscriptionsComponent$SubscriptionsComponentImpl$2(subscriptionsComponentImpl)));
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new SubscriptionsLentaPayInfoModule_ProvidesSubComponentFactoryFactory(new DaggerSubscriptionsComponent$SubscriptionsComponentImpl$3(subscriptionsComponentImpl)));
    this.provideSubComponentFactoryProvider3 = DoubleCheck.provider(new BuySubscriptionModule_ProvideSubComponentFactoryFactory(new DaggerSubscriptionsComponent$SubscriptionsComponentImpl$4(subscriptionsComponentImpl)));
    this.provideSubComponentFactoryProvider4 = DoubleCheck.provider(new SubscriptionDetailsModule_ProvideSubComponentFactoryFactory(new DaggerSubscriptionsComponent$SubscriptionsComponentImpl$5(subscriptionsComponentImpl)));
    this.provideSubComponentFactoryProvider5 = DoubleCheck.provider(new SubscriptionManagementModule_ProvideSubComponentFactoryFactory(new DaggerSubscriptionsComponent$SubscriptionsComponentImpl$6(subscriptionsComponentImpl)));
    this.provideSubComponentFactoryProvider6 = DoubleCheck.provider(new SubscriptionPaymentMethodModule_ProvideSubComponentFactoryFactory(new DaggerSubscriptionsComponent$SubscriptionsComponentImpl$7(subscriptionsComponentImpl)));
    // The cast narrows the library's return type to `InstanceFactory`, which the sub-factories
    // expect.
    this.subscriptionsDependenciesProvider = (InstanceFactory) InstanceFactory.create(subscriptionsDependenciesParam);
    // Input-free module factories are used through their static `INSTANCE`, and `DoubleCheck`
    // makes the repository once per component.
    this.provideUpdateAfterPurchaseRepositoryProvider = DoubleCheck.provider(UpdateAfterPurchaseRepositoryModule_ProvideUpdateAfterPurchaseRepositoryFactory.InstanceHolder.INSTANCE);
    this.provideScrollToAvailableSubscriptionsRepositoryProvider = DoubleCheck.provider(ScrollToAvailableSubscriptionsRepositoryModule_ProvideScrollToAvailableSubscriptionsRepositoryFactory.InstanceHolder.INSTANCE);
    // Both accessor providers keep the raw dependencies object instead of the wrapper, calling it
    // directly on each `get`.
    this.getBuySubscriptionAnalyticsProvider = new GetBuySubscriptionAnalyticsProvider(subscriptionsDependenciesParam);
    this.getContextProvider = new GetContextProvider(subscriptionsDependenciesParam);
  }

  @Override
  public final BuySubscriptionComponent.Factory getBuySubscriptionFactory() {
    // Returns the same factory on every call for this component, because the provider is a
    // `DoubleCheck`.
    return provideSubComponentFactoryProvider3.get();
  }

  @Override
  public final MySubscriptionsComponent.Factory getMySubscriptionsFactory() {
    return provideSubComponentFactoryProvider2.get();
  }

  @Override
  public final SubscriptionsComponent.Factory getAllSubscriptionCouponsFactory() {
    // Backed by the first provider, which serves the `SubscriptionsComponent` subcomponent
    // factory.
    return provideSubComponentFactoryProvider.get();
  }

  @Override
  public final SubscriptionsLentaPayInfoComponent.Factory getSubscriptionsLentaPayInfoFactory() {
    // Like the other getters, resolves a cached provider, so repeated calls yield one factory.
    return providesSubComponentFactoryProvider.get();
  }

  @Override
  public final SubscriptionDetailsComponent.Factory getSubscriptionDetailsFactory() {
    return provideSubComponentFactoryProvider4.get();
  }

  @Override
  public final SubscriptionManagementComponent.Factory getSubscriptionManagementFactory() {
    return provideSubComponentFactoryProvider5.get();
  }

  @Override
  public final SubscriptionPaymentMethodComponent.Factory getSubscriptionPaymentMethodFactory() {
    return provideSubComponentFactoryProvider6.get();
  }

  /**
   * Supplies analytics to the buy-subscription interactor without caching, so each resolution
   * calls the dependencies again.
   */
  public static final class GetBuySubscriptionAnalyticsProvider implements Provider {
    public final SubscriptionsDependencies subscriptionsDependencies;

    public GetBuySubscriptionAnalyticsProvider(SubscriptionsDependencies subscriptionsDependencies) {
      this.subscriptionsDependencies = subscriptionsDependencies;
    }

    @Override
    public final Object get() {
      // If the dependencies return null, the next check throws `NullPointerException`, reported as
      // a null from a component method.
      BuySubscriptionAnalytics buySubscriptionAnalytics = subscriptionsDependencies.getBuySubscriptionAnalytics();
      Preconditions.checkNotNullFromComponent(buySubscriptionAnalytics);
      return buySubscriptionAnalytics;
    }
  }

  /**
   * Supplies the context to the management error formatter, re-reading the dependencies on each
   * `get`.
   */
  public static final class GetContextProvider implements Provider {
    public final SubscriptionsDependencies subscriptionsDependencies;

    public GetContextProvider(SubscriptionsDependencies subscriptionsDependencies) {
      this.subscriptionsDependencies = subscriptionsDependencies;
    }

    @Override
    public final Object get() {
      Context context = subscriptionsDependencies.getContext();
      // A null context fails here with `NullPointerException` instead of reaching the formatter.
      Preconditions.checkNotNullFromComponent(context);
      return context;
    }
  }
}
