/*
 * Implements the root coupons graph from a single CouponsDependencies instance. The constructor
 * builds every provider once, and the four getters hand out cached subcomponent factories for the
 * all-coupons, full-screen, input-code and input-phone screens. Those factories read this object's
 * public provider fields whenever they create a subcomponent. As a result, the dependencies, error
 * formatter, date parser and date repository providers are shared by all screens built from one
 * component. Analytics are fetched through nested providers that ask the dependencies on each get
 * and reject a null result.
 */
package com.torletor.platform.coupons.di;

import com.torletor.platform.coupons.allcoupons.AllCouponsComponent;
import com.torletor.platform.coupons.allcoupons.analytics.AllCouponsAnalytics;
import com.torletor.platform.coupons.di.allcoupons.AllCouponsViewModule_ProvideSubComponentFactoryFactory;
import com.torletor.platform.coupons.di.fullscreencoupons.FullScreenCouponsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.coupons.di.transfer.InputCodeModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.coupons.di.transfer.InputPhoneModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.coupons.di.transfer.TransferModule_ProvideDateParserFactory;
import com.torletor.platform.coupons.di.transfer.TransferModule_ProvideDateRepositoryFactory;
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsComponent;
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics;
import com.torletor.platform.coupons.repository.TransferCouponDateRepository;
import com.torletor.platform.coupons.transfer.InputCodeComponent;
import com.torletor.platform.coupons.transfer.InputPhoneComponent;
import com.torletor.platform.coupons.transfer.TransferCouponDateParser;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCouponsComponent$CouponsComponentImpl extends CouponsComponent {
   /**
    * Self reference that the nested factory providers and subcomponent factories use to reach
    * these fields. Field initializers run before the constructor body, so it is already set when
    * the constructor passes this to the nested providers.
    */
   public final DaggerCouponsComponent$CouponsComponentImpl couponsComponentImpl = this;
   /**
    * Backs getAllCouponsFactory; the other three factory providers follow the same pattern for
    * their screens.
    */
   public final Provider<AllCouponsComponent.Factory> provideSubComponentFactoryProvider;
   public final Provider<FullScreenCouponsComponent.Factory> providesSubComponentFactoryProvider;
   public final Provider<InputPhoneComponent.Factory> providesSubComponentFactoryProvider2;
   public final Provider<InputCodeComponent.Factory> providesSubComponentFactoryProvider3;
   public final InstanceFactory couponsDependenciesProvider;
   /**
    * Unlike the formatter, neither analytics provider is wrapped in DoubleCheck, so each get calls
    * the dependencies again.
    */
   public final GetAllCouponsAnalyticsProvider getAllCouponsAnalyticsProvider;
   public final Provider<ListingErrorTextFormatter> providesListingErrorTextFormatterProvider;
   public final GetFullScreenCouponsAnalyticsProvider getFullScreenCouponsAnalyticsProvider;
   public final Provider<TransferCouponDateParser> provideDateParserProvider;
   public final Provider<TransferCouponDateRepository> provideDateRepositoryProvider;

   /**
    * The four factory providers capture this before the remaining fields are assigned. That works
    * because nothing in the constructor calls get; it runs only later, from a getter.
    */
   public DaggerCouponsComponent$CouponsComponentImpl(CouponsDependencies dependencies) {
      DaggerCouponsComponent$CouponsComponentImpl$1 allCouponsFactoryProvider = new DaggerCouponsComponent$CouponsComponentImpl$1(this);
      this.provideSubComponentFactoryProvider = DoubleCheck.provider(new AllCouponsViewModule_ProvideSubComponentFactoryFactory(allCouponsFactoryProvider));
      DaggerCouponsComponent$CouponsComponentImpl$2 fullScreenCouponsFactoryProvider = new DaggerCouponsComponent$CouponsComponentImpl$2(this);
      this.providesSubComponentFactoryProvider = DoubleCheck.provider(new FullScreenCouponsModule_ProvidesSubComponentFactoryFactory(fullScreenCouponsFactoryProvider));
      DaggerCouponsComponent$CouponsComponentImpl$3 inputPhoneFactoryProvider = new DaggerCouponsComponent$CouponsComponentImpl$3(this);
      this.providesSubComponentFactoryProvider2 = DoubleCheck.provider(new InputPhoneModule_ProvidesSubComponentFactoryFactory(inputPhoneFactoryProvider));
      DaggerCouponsComponent$CouponsComponentImpl$4 inputCodeFactoryProvider = new DaggerCouponsComponent$CouponsComponentImpl$4(this);
      this.providesSubComponentFactoryProvider3 = DoubleCheck.provider(new InputCodeModule_ProvidesSubComponentFactoryFactory(inputCodeFactoryProvider));
      // InstanceFactory.create rejects null, so a null dependencies argument fails here. Otherwise
      // get always returns the instance passed in.
      this.couponsDependenciesProvider = (InstanceFactory) InstanceFactory.create(dependencies);
      this.getAllCouponsAnalyticsProvider = new GetAllCouponsAnalyticsProvider(dependencies);
      // Cached, so one ListingErrorTextFormatter built from the dependencies is shared by all four
      // screen subcomponents.
      this.providesListingErrorTextFormatterProvider = DoubleCheck.provider(new CouponsInternalModule_ProvidesListingErrorTextFormatterFactory(this.couponsDependenciesProvider));
      this.getFullScreenCouponsAnalyticsProvider = new GetFullScreenCouponsAnalyticsProvider(dependencies);
      // The date parser and repository come from module factories held as static singletons.
      // Wrapping them means each is created at most once per coupons component and shared by the
      // input-code and input-phone screens.
      this.provideDateParserProvider = DoubleCheck.provider(TransferModule_ProvideDateParserFactory.InstanceHolder.INSTANCE);
      this.provideDateRepositoryProvider = DoubleCheck.provider(TransferModule_ProvideDateRepositoryFactory.InstanceHolder.INSTANCE);
   }

   /**
    * Each getter returns the same factory on every call because the backing provider is a
    * DoubleCheck.
    */
   @Override
   public final AllCouponsComponent.Factory getAllCouponsFactory() {
      return this.provideSubComponentFactoryProvider.get();
   }

   @Override
   public final FullScreenCouponsComponent.Factory getFullScreenCouponsFactory() {
      return this.providesSubComponentFactoryProvider.get();
   }

   /**
    * Input-code maps to the third factory provider and input-phone to the second, following the
    * order in which the constructor builds them.
    */
   @Override
   public final InputCodeComponent.Factory getInputCodeFactory() {
      return this.providesSubComponentFactoryProvider3.get();
   }

   @Override
   public final InputPhoneComponent.Factory getInputPhoneFactory() {
      return this.providesSubComponentFactoryProvider2.get();
   }

   /**
    * Defers reading the all-coupons analytics from the dependencies until an all-coupons
    * interactor is built.
    */
   public static final class GetAllCouponsAnalyticsProvider implements Provider {
      public final CouponsDependencies couponsDependencies;

      public GetAllCouponsAnalyticsProvider(CouponsDependencies couponsDependencies) {
         this.couponsDependencies = couponsDependencies;
      }

      @Override
      public final Object get() {
         AllCouponsAnalytics allCouponsAnalytics = this.couponsDependencies.getAllCouponsAnalytics();
         // A null from the dependencies throws a NullPointerException here instead of reaching the
         // interactor.
         Preconditions.checkNotNullFromComponent(allCouponsAnalytics);
         return allCouponsAnalytics;
      }
   }

   /**
    * Defers reading the full-screen analytics until a full-screen interactor or view model asks
    * for it.
    */
   public static final class GetFullScreenCouponsAnalyticsProvider implements Provider {
      public final CouponsDependencies couponsDependencies;

      public GetFullScreenCouponsAnalyticsProvider(CouponsDependencies couponsDependencies) {
         this.couponsDependencies = couponsDependencies;
      }

      @Override
      public final Object get() {
         FullScreenCouponsAnalytics fullScreenCouponsAnalytics = this.couponsDependencies.getFullScreenCouponsAnalytics();
         // A null from the dependencies throws a NullPointerException here instead of reaching the
         // interactor or view model.
         Preconditions.checkNotNullFromComponent(fullScreenCouponsAnalytics);
         return fullScreenCouponsAnalytics;
      }
   }
}
