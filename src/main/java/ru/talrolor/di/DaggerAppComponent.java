package ru.talrolor.di;

import com.lansatec.core.error.android.di.CoreErrorModule;
import com.lansatec.subscriptions.di.SubscriptionEntryModule;
import com.torletor.platform.actionpreview.di.ActionPreviewModule;
import com.torletor.platform.actionpreview.di.ActionPreviewNavigatorModule;
import com.torletor.platform.analytics.di.CoreAnalyticsModule;
import com.torletor.platform.analytics.kmp.KmpAnalyticsModule;
import com.torletor.platform.auth.di.AuthModule;
import com.torletor.platform.auth.di.AuthNavigatorModule;
import com.torletor.platform.auth.di.CoreAuthModule;
import com.torletor.platform.camera.bridge.di.BarcodeBridgeAnalyzerModule;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.cart.di.CartModule;
import com.torletor.platform.cart.di.CartNavigatorModule;
import com.torletor.platform.catalog.di.CatalogModule;
import com.torletor.platform.catalog.di.CatalogNavigatorModule;
import com.torletor.platform.forgottenitems.di.ForgottenItemsModule;
import com.torletor.platform.forgottenitems.di.ForgottenItemsNavigatorModule;
import com.torletor.platform.forgottenitems.di.ForgottenItemsRepositoryModule;
import com.torletor.platform.game.di.GameModule;
import com.torletor.platform.goods.android.di.GoodsMappersModule;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule;
import com.torletor.platform.goods.di.GoodsModule;
import com.torletor.platform.goods.di.GoodsNavigatorModule;
import com.torletor.platform.goods.di.datasource.GoodsDataSourceModule;
import com.torletor.platform.hde.di.HdeModule;
import com.torletor.platform.hde.di.HdeNavigatorModule;
import com.torletor.platform.health.android.di.HealthModule;
import com.torletor.platform.inappupdate.di.repository.InAppUpdateRepositoryModule;
import com.torletor.platform.listing.android.di.ListingRepositoryModule;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
import com.torletor.platform.orderdetails.di.OrderDetailsModule;
import com.torletor.platform.orderstatus.di.OrderStatusModule;
import com.torletor.platform.payments.di.PaymentsModule;
import com.torletor.platform.receipt.di.ReceiptModule;
import com.torletor.platform.receipt.di.ReceiptNavigatorModule;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule;
import com.torletor.platform.receivemethod.di.ReceiveMethodNavigatorModule;
import com.torletor.platform.services.addresses.di.AddressesServiceModule;
import com.torletor.platform.startpage.di.StartPageModule;
import com.torletor.platform.startpage.di.StartPageNavigatorModule;
import com.torletor.platform.tab.di.TabModule;
import com.torletor.platform.tab.di.TabNavigatorModule;
import ru.talrolor.config.di.AnalyticsModule;
import ru.talrolor.config.di.LentaUserPropertyAnalyticsModule;
import ru.talrolor.config.di.TogglesModule;
import ru.talrolor.goods_action_details.di.GoodsActionDetailsRepositoryModule;
import ru.talrolor.logger.di.LentaLoggerModule;
import ru.talrolor.mock.MockAuthModule;
import ru.talrolor.mock.MockInterceptorModule;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule;
import ru.talrolor.navigation.di.NavigationModule;
import ru.talrolor.network.NetworkModule;
import ru.talrolor.shortcuts.di.ShortcutsModule;
import ru.talrolor.ui.actionpreview.di.ActionPreviewNavigationModule;
import ru.talrolor.ui.actionpreview.di.ActionPreviewRepositoryModule;
import ru.talrolor.ui.addpet.di.AddPetAndroidNavigationModule;
import ru.talrolor.ui.addpet.di.AddPetRepositoryModule;
import ru.talrolor.ui.auth.di.AuthAnalyticsModule;
import ru.talrolor.ui.auth.di.AuthAndroidNavigationModule;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule;
import ru.talrolor.ui.auth.di.PassportGuestTokenErrorDataSourceModule;
import ru.talrolor.ui.auth.di.SessionCoordinatorModule;
import ru.talrolor.ui.auth.di.SessionTokenModule;
import ru.talrolor.ui.auth.di.SocialAuthCallbackDataSourceModule;
import ru.talrolor.ui.auth.di.TokenDataSourceModule;
import ru.talrolor.ui.bonushistory.di.BonusHistoryAndroidNavigationModule;
import ru.talrolor.ui.cardnumberone.di.CardNumberOneAnalyticsModule;
import ru.talrolor.ui.cardnumberone.di.CardOneAndroidNavigationModule;
import ru.talrolor.ui.cardnumberone.di.InsideDeeplinkRepositoryModule;
import ru.talrolor.ui.cart.di.AlcoholScheduleExceptionRepositoryModule;
import ru.talrolor.ui.cart.di.CartAnalyticsModule;
import ru.talrolor.ui.cart.di.CartAndroidNavigationModule;
import ru.talrolor.ui.cart.di.CartCommentCacheModule;
import ru.talrolor.ui.cart.di.CartCopiedPromocodeCacheModule;
import ru.talrolor.ui.cart.di.CartModeRepositoryModule;
import ru.talrolor.ui.cart.di.CartPromocodeCacheModule;
import ru.talrolor.ui.cart.di.CompletePurchaseLoggedCacheModule;
import ru.talrolor.ui.cart.di.CourierEtaBannerShownCacheModule;
import ru.talrolor.ui.cart.di.DoYouWantToEditOrderCacheModule;
import ru.talrolor.ui.cart.di.EditedOnboardCartModule;
import ru.talrolor.ui.cart.di.LeaveOrderAtDoorSettingsModule;
import ru.talrolor.ui.cart.di.NavigateSourceToCartRepositoryModule;
import ru.talrolor.ui.cart.di.NoProductRepositoryModule;
import ru.talrolor.ui.cart.di.OnBoardingStepEditingOrderRepositoryModule;
import ru.talrolor.ui.cart.di.OnBoardingWIllBeSoonRepositoryModule;
import ru.talrolor.ui.cart.di.OnboardEditPaymentRepositoryModule;
import ru.talrolor.ui.cart.di.OnboardEditingRepositoryModule;
import ru.talrolor.ui.cart.di.OnboardingQrCodeRepositoryModule;
import ru.talrolor.ui.cart.di.OrderEditModule;
import ru.talrolor.ui.cart.di.OrderRepeatRepositoryModule;
import ru.talrolor.ui.cart.di.OrderStateCodeModule;
import ru.talrolor.ui.cart.di.PaymentMethodRepositoryDataSourceModule;
import ru.talrolor.ui.cart.di.PickupMyselfSwitchModule;
import ru.talrolor.ui.cart.di.SbpBannerRepoModule;
import ru.talrolor.ui.cart.di.ShareCartDeeplinkRepositoryModule;
import ru.talrolor.ui.cart.di.ShareCartOnboardRepositoryModule;
import ru.talrolor.ui.cart.di.ShareCartQrCacheModule;
import ru.talrolor.ui.cart.di.SharedCartShownCacheModule;
import ru.talrolor.ui.cart.di.TabBarOnboardingModule;
import ru.talrolor.ui.cart.di.UserCanAcceptEarlySettingsModule;
import ru.talrolor.ui.cart.di.UserDoorbellSettingsModule;
import ru.talrolor.ui.cart.di.WillBeSoonRepositoryModule;
import ru.talrolor.ui.catalog.di.CatalogAnalyticsModule;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule;
import ru.talrolor.ui.children.di.ChildrenAndroidNavigationModule;
import ru.talrolor.ui.children.integration.ChildrenRepositoryModule;
import ru.talrolor.ui.clubs.di.ClubsAnalyticsModule;
import ru.talrolor.ui.clubs.di.ClubsAndroidNavigationModule;
import ru.talrolor.ui.clubs.di.ClubsRepositoryModule;
import ru.talrolor.ui.core.di.LoyaltyRepoModule;
import ru.talrolor.ui.core.di.NotifyModule;
import ru.talrolor.ui.coupons.di.ClipboardModule;
import ru.talrolor.ui.coupons.di.CouponsAndroidNavigationModule;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule;
import ru.talrolor.ui.error.di.CurrentScreenNameModule;
import ru.talrolor.ui.error.di.ErrorAnalyticsModule;
import ru.talrolor.ui.goals.di.GoalsAnalyticsModule;
import ru.talrolor.ui.goods.di.CustomQtyOnboardingModule;
import ru.talrolor.ui.goods.di.GoodsAnalyticsModule;
import ru.talrolor.ui.goods.di.GoodsAndroidNavigationModule;
import ru.talrolor.ui.goods.di.GoodsCartCacheModule;
import ru.talrolor.ui.goods.di.ReportCommentModule;
import ru.talrolor.ui.goods.di.ShowNavigationHintModule;
import ru.talrolor.ui.hde.di.HdeAnalyticsModule;
import ru.talrolor.ui.lentapay.di.LentaPayAnalyticsModule;
import ru.talrolor.ui.lentapay.di.LentaPayAndroidNavigationModule;
import ru.talrolor.ui.lentapay.di.LentaPayRepositoryModule;
import ru.talrolor.ui.loyalty.di.AchievementsOnboardRepositoryModule;
import ru.talrolor.ui.loyalty.di.LoyaltyAnalyticsModule;
import ru.talrolor.ui.loyalty.di.LoyaltyAndroidNavigationModule;
import ru.talrolor.ui.loyalty.di.LoyaltyDataSourceModule;
import ru.talrolor.ui.main.di.AskPushPermissionModule;
import ru.talrolor.ui.main.di.AvailableDiscountsModule;
import ru.talrolor.ui.main.di.CheckTestTkModule;
import ru.talrolor.ui.main.di.DeeplinkSourceCacheModule;
import ru.talrolor.ui.main.di.InAppConfigDataSourceModule;
import ru.talrolor.ui.main.di.MainAnalyticsModule;
import ru.talrolor.ui.main.di.MainAndroidNavigationModule;
import ru.talrolor.ui.main.di.MainTabBarModule;
import ru.talrolor.ui.main.di.OnBoardingsMainModule;
import ru.talrolor.ui.orderdetails.di.OrderDetailsAndroidNavigationModule;
import ru.talrolor.ui.personalpromo.di.PersonalPromoAndroidNavigationModule;
import ru.talrolor.ui.receipt.di.ReceiptAndroidNavigationModule;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodAnalyticsModule;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodAndroidNavigationModule;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodSuggestionsModule;
import ru.talrolor.ui.receivemethod.di.SavedAddressesModule;
import ru.talrolor.ui.receivemethod.di.SavedStoresModule;
import ru.talrolor.ui.receivemethod.di.SelectOnMapModule;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAndroidNavigationModule;
import ru.talrolor.ui.tab.di.TabAndroidNavigationModule;
import dagger.internal.Preconditions;
import ru.talrolor.CommonApplication;

public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static AppComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(CommonApplication application) {
      Preconditions.checkNotNull(application);
      return new DaggerAppComponent$AppComponentImpl(
          new HealthModule(),
          new AuthModule(),
          new AuthNavigatorModule(),
          new AuthAnalyticsModule(),
          new AuthAndroidNavigationModule(),
          new AuthStatusDataSourceModule(),
          new TokenDataSourceModule(),
          new PassportGuestTokenErrorDataSourceModule(),
          new SocialAuthCallbackDataSourceModule(),
          new SessionCoordinatorModule(),
          new CatalogModule(),
          new CatalogNavigatorModule(),
          new CatalogAnalyticsModule(),
          null,
          new GoodsCategoriesModule(),
          new GoodsModule(),
          new GoodsNavigatorModule(),
          new GoodsDataSourceModule(),
          new GoodsAnalyticsModule(),
          new GoodsAndroidNavigationModule(),
          new GoodsCartCacheModule(),
          new ShowNavigationHintModule(),
          new ReportCommentModule(),
          new CustomQtyOnboardingModule(),
          new ReceiveMethodModule(),
          new ReceiveMethodNavigatorModule(),
          new ReceiveMethodAnalyticsModule(),
          new ReceiveMethodAndroidNavigationModule(),
          new SavedAddressesModule(),
          new SavedStoresModule(),
          new CoreReceiveMethodModule(),
          new RetrofitFactoryModule(),
          new ReceiveMethodSuggestionsModule(),
          new SelectOnMapModule(),
          new SessionTokenModule(),
          new LentaUserPropertyAnalyticsModule(),
          new LentaLoggerModule(),
          new CoreCartModule(),
          new PaymentsModule(),
          new GoodsRepositoriesModule(),
          new ListingRepositoryModule(),
          new CartModule(),
          new CartNavigatorModule(),
          new CartAndroidNavigationModule(),
          new CartAnalyticsModule(),
          new CartCommentCacheModule(),
          new NoProductRepositoryModule(),
          new PaymentMethodRepositoryDataSourceModule(),
          new CartModeRepositoryModule(),
          new OrderEditModule(),
          new OrderRepeatRepositoryModule(),
          new AlcoholScheduleExceptionRepositoryModule(),
          new OnBoardingStepEditingOrderRepositoryModule(),
          new OnBoardingWIllBeSoonRepositoryModule(),
          new WillBeSoonRepositoryModule(),
          new OnboardingQrCodeRepositoryModule(),
          new OrderStateCodeModule(),
          new OnboardEditingRepositoryModule(),
          new TabBarOnboardingModule(),
          new EditedOnboardCartModule(),
          new SbpBannerRepoModule(),
          new CourierEtaBannerShownCacheModule(),
          new CompletePurchaseLoggedCacheModule(),
          new UserDoorbellSettingsModule(),
          new LeaveOrderAtDoorSettingsModule(),
          new UserCanAcceptEarlySettingsModule(),
          new OnboardEditPaymentRepositoryModule(),
          new CartPromocodeCacheModule(),
          new CartCopiedPromocodeCacheModule(),
          new NavigateSourceToCartRepositoryModule(),
          new DoYouWantToEditOrderCacheModule(),
          new PickupMyselfSwitchModule(),
          new ShareCartOnboardRepositoryModule(),
          new SharedCartShownCacheModule(),
          new ShareCartQrCacheModule(),
          new ShareCartDeeplinkRepositoryModule(),
          new ReceiptAndroidNavigationModule(),
          new ReceiptModule(),
          new ReceiptNavigatorModule(),
          null,
          new LoyaltyRepoModule(),
          new TogglesModule(),
          new NotifyModule(),
          null,
          new AnalyticsModule(),
          new BarcodeBridgeAnalyzerModule(),
          new LoyaltyAnalyticsModule(),
          new LoyaltyAndroidNavigationModule(),
          new LoyaltyDataSourceModule(),
          new AchievementsOnboardRepositoryModule(),
          new TabModule(),
          new TabNavigatorModule(),
          new TabAndroidNavigationModule(),
          new InAppUpdateRepositoryModule(),
          new HdeModule(),
          new HdeNavigatorModule(),
          new HdeAnalyticsModule(),
          null,
          new CoreAuthModule(),
          new MainAnalyticsModule(),
          new MainAndroidNavigationModule(),
          new InAppConfigDataSourceModule(),
          new AskPushPermissionModule(),
          new CheckTestTkModule(),
          new MainTabBarModule(),
          new AvailableDiscountsModule(),
          new OnBoardingsMainModule(),
          new DeeplinkSourceCacheModule(),
          NetworkModule.INSTANCE,
          new NavigationModule(),
          new CoreAnalyticsModule(),
          new KmpAnalyticsModule(),
          new DeeplinkModule(),
          new CardOneAndroidNavigationModule(),
          new CardNumberOneAnalyticsModule(),
          new InsideDeeplinkRepositoryModule(),
          new LentaPayRepositoryModule(),
          new LentaPayAnalyticsModule(),
          new LentaPayAndroidNavigationModule(),
          new ErrorAnalyticsModule(),
          new CoreErrorModule(),
          new CurrentScreenNameModule(),
          new ClubsAndroidNavigationModule(),
          new ClubsRepositoryModule(),
          new ClubsAnalyticsModule(),
          null,
          new ChildrenAndroidNavigationModule(),
          new ChildrenRepositoryModule(),
          new PersonalPromoAndroidNavigationModule(),
          new ForgottenItemsModule(),
          new ForgottenItemsNavigatorModule(),
          new ForgottenItemsRepositoryModule(),
          new SubscriptionsAndroidNavigationModule(),
          null,
          new SubscriptionEntryModule(),
          null,
          null,
          new CouponsAndroidNavigationModule(),
          new ClipboardModule(),
          new CouponsRepositoryModule(),
          new BonusHistoryAndroidNavigationModule(),
          null,
          new ShortcutsModule(),
          new GameModule(),
          null,
          null,
          null,
          new StartPageModule(),
          new StartPageNavigatorModule(),
          null,
          null,
          new ActionPreviewNavigationModule(),
          new ActionPreviewModule(),
          new ActionPreviewNavigatorModule(),
          new ActionPreviewRepositoryModule(),
          new GoalsAnalyticsModule(),
          null,
          new GoodsActionDetailsRepositoryModule(),
          null,
          new com.torletor.platform.availableDiscounts.di.AvailableDiscountsModule(),
          new AddPetAndroidNavigationModule(),
          new AddPetRepositoryModule(),
          new AddressesServiceModule(),
          new OrderStatusModule(),
          new MockInterceptorModule(),
          new MockAuthModule(),
          new GoodsMappersModule(),
          new OrderDetailsModule(),
          null,
          new OrderDetailsAndroidNavigationModule(),
          null,
          application);
    }
  }
}
