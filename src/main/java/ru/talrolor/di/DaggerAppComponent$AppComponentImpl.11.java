package ru.talrolor.di;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.ui.text.input.TextFieldValueKt;
import com.lansatec.addpet.di.AddPetNavigationModule_ProvideAddPetNavigatorFactory;
import com.lansatec.cardnumberone.di.CardOneNavigationModule_ProvideCardOneNavigatorFactory;
import com.lansatec.clubs.di.ClubsNavigationModule_ProvideClubsNavigatorFactory;
import com.lansatec.personalpromo.di.navigation.PersonalPromoNavigationModule_ProvideNavigatorFactory;
import com.huawei.wisesecurity.kfs.util.ByteUtil;
import com.torletor.platform.actionpreview.api.ActionPreviewAndroidNavigation;
import com.torletor.platform.actionpreview.di.ActionPreviewNavigatorModule;
import com.torletor.platform.actionpreview.di.ActionPreviewNavigatorModule_ProvideActionPreviewNavigatorFactory;
import com.torletor.platform.addpet.api.AddPetAndroidNavigation;
import com.torletor.platform.auth.di.AuthNavigatorModule_ProvideAuthNavigatorFactory;
import com.torletor.platform.available.discounts.promocode.AvailableDiscountsAndroidNavigation;
import com.torletor.platform.availableDiscounts.di.promocode.AvailableDiscountsNavigatorModule_ProvideAvailableDiscountsNavigatorFactory;
import com.torletor.platform.bonushistory.api.BonusHistoryAndroidNavigation;
import com.torletor.platform.bonushistory.di.BonusHistoryNavigationModule_ProvideBonusHistoryNavigatorFactory;
import com.torletor.platform.cart.di.CartNavigatorModule_ProvideCartNavigatorFactory;
import com.torletor.platform.catalog.di.CatalogNavigatorModule_ProvideCatalogNavigatorFactory;
import com.torletor.platform.children.di.ChildrenNavigationModule_ProvideChildrenNavigatorFactory;
import com.torletor.platform.combo.ComboAndroidNavigation;
import com.torletor.platform.combo.ComboNavigatorModule_ProvideComboNavigatorFactory;
import com.torletor.platform.coupons.di.CouponsNavigatorModule_ProvideCouponsNavigatorFactory;
import com.torletor.platform.enable.notifications.di.EnableNotificationsNavigatorModule_ProvideEnableNotificationsNavigatorFactory;
import com.torletor.platform.faq.di.FaqNavigatorModule_ProvideFaqNavigatorFactory;
import com.torletor.platform.forgottenitems.di.ForgottenItemsNavigatorModule_ProvideNavigatorFactory;
import com.torletor.platform.goals.api.GoalsAndroidNavigation;
import com.torletor.platform.goals.di.GoalsNavigatorModule_ProvideAuthNavigatorFactory;
import com.torletor.platform.goods.di.GoodsNavigatorModule_ProvideNavigatorFactory;
import com.torletor.platform.goods_action.GoodsActionAndroidNavigation;
import com.torletor.platform.goods_action.GoodsActionsNavigatorModule_ProvideGoodsActionNavigatorFactory;
import com.torletor.platform.hde.di.HdeNavigatorModule_ProvideHdeNavigatorFactory;
import com.torletor.platform.inappupdate.di.InAppUpdateNavigatorModule_ProvideInAppUpdateNavigatorNavigatorFactory;
import com.torletor.platform.lentapay.di.LentaPayNavigatorModule_ProvideRateAppNavigatorFactory;
import com.torletor.platform.loyalty.di.LoyaltyNavigatorModule_ProvideLoyaltyNavigatorFactory;
import com.torletor.platform.main.di.MainNavigatorModule_ProvideMainNavigatorFactory;
import com.torletor.platform.mychoice.di.MyChoiceNavigatorModule_ProvideMyChoiceNavigatorFactory;
import com.torletor.platform.navigation.CommandBuffer;
import com.torletor.platform.notifications.di.NotificationsNavigatorModule_ProvideNotificationsNavigatorFactory;
import com.torletor.platform.orderdetails.OrderDetailsAndroidNavigation;
import com.torletor.platform.orderhistory.di.OrderHistoryNavigatorModule_ProvideOrderHistoryNavigatorFactory;
import com.torletor.platform.orderstatus.OrderStatusAndroidNavigation;
import com.torletor.platform.orderstatus.di.OrderStatusNavigatorModule_ProvideOrderStatusNavigatorFactory;
import com.torletor.platform.profile.di.ProfileNavigationModule_ProvideProfileNavigatorFactory;
import com.torletor.platform.rate.app.di.RateAppNavigatorModule_ProvideRateAppNavigatorFactory;
import com.torletor.platform.rate.di.RateNavigatorModule_ProvideRateNavigatorFactory;
import com.torletor.platform.receipt.di.ReceiptNavigatorModule_ProvideReceiptNavigatorFactory;
import com.torletor.platform.sharedoverlays.di.SharedOverlayNavigatorModule_ProvideSharedOverlayNavigatorFactory;
import com.torletor.platform.startpage.di.StartPageNavigatorModule;
import com.torletor.platform.startpage.di.StartPageNavigatorModule_ProvideStartPageNavigatorFactory;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import ru.talrolor.combo.di.ComboAndroidNavigationModule_ProvideComboAndroidNavigationFactory;
import ru.talrolor.goods_action_details.di.GoodsActionDetailsAndroidNavigationModule_ProvideGoodsActionDetailsAndroidNavigationFactory;
import ru.talrolor.navigation.di.NavigationModule;
import ru.talrolor.navigation.di.NavigationModule_ProvideCommandBufferFactory;
import ru.talrolor.navigation.di.NavigationModule_ProvideCompositeNavigatorFactory;
import ru.talrolor.ui.actionpreview.di.ActionPreviewNavigationModule;
import ru.talrolor.ui.actionpreview.di.ActionPreviewNavigationModule_ProvideActionPreviewAndroidNavigationFactory;
import ru.talrolor.ui.addpet.di.AddPetAndroidNavigationModule;
import ru.talrolor.ui.addpet.di.AddPetAndroidNavigationModule_ProvideAddPetAndroidNavigationFactory;
import ru.talrolor.ui.bonushistory.di.BonusHistoryAndroidNavigationModule;
import ru.talrolor.ui.bonushistory.di.BonusHistoryAndroidNavigationModule_ProvideBonusHistoryAndroidNavigationFactory;
import ru.talrolor.ui.goals.di.GoalsAndroidNavigationModule_ProvideGoalsAndroidNavigationFactory;
import ru.talrolor.ui.main.di.AvailableDiscountsModule;
import ru.talrolor.ui.main.di.AvailableDiscountsModule_ProvideAvailableDiscountsAndroidNavigationFactory;
import ru.talrolor.ui.orderdetails.di.OrderDetailsAndroidNavigationModule;
import ru.talrolor.ui.orderdetails.di.OrderDetailsAndroidNavigationModule_ProvideOrderDetailsAndroidNavigationFactory;
import ru.talrolor.ui.orderstatus.di.OrderStatusAndroidNavigationModule_ProvideOrderStatusAndroidNavigationFactory;
import ru.talrolor.ui.profile.di.ProfileAnalyticsModule_ProvideProfileAnalyticsFactory;
import ru.talrolor.ui.sharedoverlays.di.SharedOverlayAndroidNavigationModule_ProvideSharedOverlayAndroidNavigationFactory;
import ru.talrolor.ui.startpage.di.StartPageNavigationModule;
import ru.talrolor.ui.startpage.di.StartPageNavigationModule_ProvideStartPageAndroidNavigationFactory;

// Holds the navigation provider fields and the initialize18 step that wires bonus history, start page,
// action preview, goals, goods actions, combo, discounts, add-pet, order status and order details
// navigators, then builds the composite navigator and its command buffer.
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    /**
     * Fields typed Provider<...> hold DoubleCheck wrappers assigned in initialize18. Fields typed
     * as factory classes hold unmemoized factories. All of these fields stay null until that step
     * has run.
     */
    public Provider<ActionPreviewAndroidNavigation> provideActionPreviewAndroidNavigationProvider;
    public ActionPreviewNavigatorModule_ProvideActionPreviewNavigatorFactory provideActionPreviewNavigatorProvider;
    public Provider<AddPetAndroidNavigation> provideAddPetAndroidNavigationProvider;
    public AddPetNavigationModule_ProvideAddPetNavigatorFactory provideAddPetNavigatorProvider;
    public AuthNavigatorModule_ProvideAuthNavigatorFactory provideAuthNavigatorProvider;
    public GoalsNavigatorModule_ProvideAuthNavigatorFactory provideAuthNavigatorProvider2;
    public Provider<AvailableDiscountsAndroidNavigation> provideAvailableDiscountsAndroidNavigationProvider;
    public AvailableDiscountsNavigatorModule_ProvideAvailableDiscountsNavigatorFactory provideAvailableDiscountsNavigatorProvider;
    public Provider<BonusHistoryAndroidNavigation> provideBonusHistoryAndroidNavigationProvider;
    public BonusHistoryNavigationModule_ProvideBonusHistoryNavigatorFactory provideBonusHistoryNavigatorProvider;
    public CardOneNavigationModule_ProvideCardOneNavigatorFactory provideCardOneNavigatorProvider;
    public CartNavigatorModule_ProvideCartNavigatorFactory provideCartNavigatorProvider;
    public CatalogNavigatorModule_ProvideCatalogNavigatorFactory provideCatalogNavigatorProvider;
    public ChildrenNavigationModule_ProvideChildrenNavigatorFactory provideChildrenNavigatorProvider;
    public ClubsNavigationModule_ProvideClubsNavigatorFactory provideClubsNavigatorProvider;
    public Provider<ComboAndroidNavigation> provideComboAndroidNavigationProvider;
    public ComboNavigatorModule_ProvideComboNavigatorFactory provideComboNavigatorProvider;
    public Provider<CommandBuffer> provideCommandBufferProvider;
    public CouponsNavigatorModule_ProvideCouponsNavigatorFactory provideCouponsNavigatorProvider;
    public EnableNotificationsNavigatorModule_ProvideEnableNotificationsNavigatorFactory provideEnableNotificationsNavigatorProvider;
    public FaqNavigatorModule_ProvideFaqNavigatorFactory provideFaqNavigatorProvider;
    public Provider<GoalsAndroidNavigation> provideGoalsAndroidNavigationProvider;
    public Provider<GoodsActionAndroidNavigation> provideGoodsActionDetailsAndroidNavigationProvider;
    public GoodsActionsNavigatorModule_ProvideGoodsActionNavigatorFactory provideGoodsActionNavigatorProvider;
    public HdeNavigatorModule_ProvideHdeNavigatorFactory provideHdeNavigatorProvider;
    public InAppUpdateNavigatorModule_ProvideInAppUpdateNavigatorNavigatorFactory provideInAppUpdateNavigatorNavigatorProvider;
    public LoyaltyNavigatorModule_ProvideLoyaltyNavigatorFactory provideLoyaltyNavigatorProvider;
    public MainNavigatorModule_ProvideMainNavigatorFactory provideMainNavigatorProvider;
    public MyChoiceNavigatorModule_ProvideMyChoiceNavigatorFactory provideMyChoiceNavigatorProvider;
    /**
     * The numbered fields hold unrelated factories: provideNavigatorProvider2 holds the goods
     * factory, provideNavigatorProvider3 the personal promo factory and provideNavigatorProvider4
     * the forgotten items factory.
     */
    public GoodsNavigatorModule_ProvideNavigatorFactory provideNavigatorProvider2;
    public PersonalPromoNavigationModule_ProvideNavigatorFactory provideNavigatorProvider3;
    public ForgottenItemsNavigatorModule_ProvideNavigatorFactory provideNavigatorProvider4;
    public NotificationsNavigatorModule_ProvideNotificationsNavigatorFactory provideNotificationsNavigatorProvider;
    public Provider<OrderDetailsAndroidNavigation> provideOrderDetailsAndroidNavigationProvider;
    public ProfileAnalyticsModule_ProvideProfileAnalyticsFactory provideOrderDetailsNavigatorProvider;
    public OrderHistoryNavigatorModule_ProvideOrderHistoryNavigatorFactory provideOrderHistoryNavigatorProvider;
    public Provider<OrderStatusAndroidNavigation> provideOrderStatusAndroidNavigationProvider;
    public OrderStatusNavigatorModule_ProvideOrderStatusNavigatorFactory provideOrderStatusNavigatorProvider;
    public ProfileNavigationModule_ProvideProfileNavigatorFactory provideProfileNavigatorProvider;
    public RateAppNavigatorModule_ProvideRateAppNavigatorFactory provideRateAppNavigatorProvider;
    public LentaPayNavigatorModule_ProvideRateAppNavigatorFactory provideRateAppNavigatorProvider2;
    public RateNavigatorModule_ProvideRateNavigatorFactory provideRateNavigatorProvider;
    public ReceiptNavigatorModule_ProvideReceiptNavigatorFactory provideReceiptNavigatorProvider;

    /**
     * Every field read but not assigned here must already hold its provider when this method runs,
     * because each factory captures the current value, and a null captured now stays null. These
     * fields include provideNavigatorProvider, provideRouterProvider,
     * provideApplicationContextProvider, provideUlybkaIntegrationsProvider,
     * provideTogglesRepositoryProvider, provideLentaLoggerProvider and the navigator providers
     * added to the set.
     */
    public final void initialize18(AvailableDiscountsModule availableDiscountsModule, NavigationModule navigationModule,
            BonusHistoryAndroidNavigationModule bonusHistoryAndroidNavigationModule, StartPageNavigationModule startPageNavigationModule,
            StartPageNavigatorModule startPageNavigatorModule, ActionPreviewNavigationModule actionPreviewNavigationModule,
            ActionPreviewNavigatorModule actionPreviewNavigatorModule, TextFieldValueKt textFieldValueKt, AppCompatResources resources,
            AddPetAndroidNavigationModule addPetAndroidNavigationModule, ByteUtil byteUtil, OrderDetailsAndroidNavigationModule orderDetailsAndroidNavigationModule) {
        // This DelegateFactory is a placeholder that lets factories depend on the navigator before
        // it exists. It is only passed along here and never called. Calling get() on it before its
        // delegate is set would throw.
        DelegateFactory provideNavigatorProvider;
        // Each Android navigation is wrapped in DoubleCheck, so one instance is shared for the
        // component's lifetime. It is stored both in the field and in a local, and the local feeds
        // the matching navigator factory on the next line. The navigator factories themselves get
        // no DoubleCheck wrapper in this method.
        Provider bonusHistoryAndroidNavigationProvider = provideBonusHistoryAndroidNavigationProvider = DoubleCheck.provider(new BonusHistoryAndroidNavigationModule_ProvideBonusHistoryAndroidNavigationFactory(bonusHistoryAndroidNavigationModule,
                provideNavigatorProvider = this.provideNavigatorProvider));
        provideBonusHistoryNavigatorProvider = new BonusHistoryNavigationModule_ProvideBonusHistoryNavigatorFactory(bonusHistoryAndroidNavigationProvider);
        // Unlike the other Android navigations in this method, the shared overlay one is not
        // wrapped in DoubleCheck and is kept only as a local. Nothing here caches it.
        SharedOverlayAndroidNavigationModule_ProvideSharedOverlayAndroidNavigationFactory sharedOverlayAndroidNavigationFactory = new SharedOverlayAndroidNavigationModule_ProvideSharedOverlayAndroidNavigationFactory(provideNavigatorProvider);
        provideSharedOverlayNavigatorProvider = new SharedOverlayNavigatorModule_ProvideSharedOverlayNavigatorFactory(sharedOverlayAndroidNavigationFactory);
        // The start page navigation needs the application context and
        // provideUlybkaIntegrationsProvider in addition to the navigator, so both fields must be
        // set before this step.
        Provider startPageAndroidNavigationProvider = provideStartPageAndroidNavigationProvider = DoubleCheck.provider(new StartPageNavigationModule_ProvideStartPageAndroidNavigationFactory(startPageNavigationModule,
                provideNavigatorProvider, provideApplicationContextProvider, provideUlybkaIntegrationsProvider));
        provideStartPageNavigatorProvider = new StartPageNavigatorModule_ProvideStartPageNavigatorFactory(startPageNavigatorModule,
                startPageAndroidNavigationProvider);
        // This is the same placeholder rule as for the navigator. The router is handed to the
        // action preview, goals and goods action factories without get() being called during
        // wiring.
        DelegateFactory provideRouterProvider;
        Provider actionPreviewAndroidNavigationProvider = provideActionPreviewAndroidNavigationProvider = DoubleCheck.provider(new ActionPreviewNavigationModule_ProvideActionPreviewAndroidNavigationFactory(actionPreviewNavigationModule,
                provideNavigatorProvider, provideRouterProvider = this.provideRouterProvider));
        provideActionPreviewNavigatorProvider = new ActionPreviewNavigatorModule_ProvideActionPreviewNavigatorFactory(actionPreviewNavigatorModule,
                actionPreviewAndroidNavigationProvider);
        Provider goalsAndroidNavigationProvider = provideGoalsAndroidNavigationProvider = DoubleCheck.provider(new GoalsAndroidNavigationModule_ProvideGoalsAndroidNavigationFactory(textFieldValueKt,
                provideNavigatorProvider));
        // provideAuthNavigatorProvider2 holds the goals navigator factory. It is separate from
        // provideAuthNavigatorProvider, and both are added to the navigator set below.
        provideAuthNavigatorProvider2 = new GoalsNavigatorModule_ProvideAuthNavigatorFactory(provideRouterProvider,
                goalsAndroidNavigationProvider);
        Provider goodsActionDetailsAndroidNavigationProvider = provideGoodsActionDetailsAndroidNavigationProvider = DoubleCheck.provider(new GoodsActionDetailsAndroidNavigationModule_ProvideGoodsActionDetailsAndroidNavigationFactory(resources,
                provideNavigatorProvider, provideRouterProvider));
        // Besides the goods action navigation, this navigator also receives the toggles repository
        // provider.
        provideGoodsActionNavigatorProvider = new GoodsActionsNavigatorModule_ProvideGoodsActionNavigatorFactory(goodsActionDetailsAndroidNavigationProvider,
                provideTogglesRepositoryProvider);
        Provider comboAndroidNavigationProvider = provideComboAndroidNavigationProvider = DoubleCheck.provider(new ComboAndroidNavigationModule_ProvideComboAndroidNavigationFactory(provideNavigatorProvider));
        provideComboNavigatorProvider = new ComboNavigatorModule_ProvideComboNavigatorFactory(comboAndroidNavigationProvider);
        Provider availableDiscountsAndroidNavigationProvider = provideAvailableDiscountsAndroidNavigationProvider = DoubleCheck.provider(new AvailableDiscountsModule_ProvideAvailableDiscountsAndroidNavigationFactory(availableDiscountsModule,
                provideNavigatorProvider));
        provideAvailableDiscountsNavigatorProvider = new AvailableDiscountsNavigatorModule_ProvideAvailableDiscountsNavigatorFactory(availableDiscountsAndroidNavigationProvider);
        Provider addPetAndroidNavigationProvider = provideAddPetAndroidNavigationProvider = DoubleCheck.provider(new AddPetAndroidNavigationModule_ProvideAddPetAndroidNavigationFactory(addPetAndroidNavigationModule,
                provideNavigatorProvider));
        provideAddPetNavigatorProvider = new AddPetNavigationModule_ProvideAddPetNavigatorFactory(addPetAndroidNavigationProvider);
        Provider orderStatusAndroidNavigationProvider = provideOrderStatusAndroidNavigationProvider = DoubleCheck.provider(new OrderStatusAndroidNavigationModule_ProvideOrderStatusAndroidNavigationFactory(provideNavigatorProvider));
        provideOrderStatusNavigatorProvider = new OrderStatusNavigatorModule_ProvideOrderStatusNavigatorFactory(orderStatusAndroidNavigationProvider);
        Provider orderDetailsAndroidNavigationProvider = provideOrderDetailsAndroidNavigationProvider = DoubleCheck.provider(new OrderDetailsAndroidNavigationModule_ProvideOrderDetailsAndroidNavigationFactory(orderDetailsAndroidNavigationModule,
                provideNavigatorProvider));
        // The order-details entry of the set is built by this factory from byteUtil and the
        // memoized order-details navigation. The field keeps the name
        // provideOrderDetailsNavigatorProvider.
        provideOrderDetailsNavigatorProvider = new ProfileAnalyticsModule_ProvideProfileAnalyticsFactory(byteUtil,
                orderDetailsAndroidNavigationProvider);
        // Reading a static field of SetFactory forces its class to be initialized before the
        // builder below is created. The local that receives the value is not read again.
        int setFactoryClinit = SetFactory.$r8$clinit;
        // The capacity must match the 40 addProvider calls that follow: 29 providers assigned
        // before this method runs, plus the 11 built in this method. Update the number whenever a
        // navigator is added to or removed from the set. This builder gets no collection
        // providers.
        SetFactory.Builder builder = new SetFactory.Builder<>(40);
        // Each Android navigation must be created before its navigator factory, since the factory
        // takes it as an argument. That is why all 11 providers built above come after the earlier
        // 29 in this list.
        builder.addProvider(provideAuthNavigatorProvider);
        builder.addProvider(provideCatalogNavigatorProvider);
        builder.addProvider(provideNavigatorProvider2);
        builder.addProvider(provideReceiveMethodNavigatorProvider);
        builder.addProvider(provideCartNavigatorProvider);
        builder.addProvider(provideReceiptNavigatorProvider);
        builder.addProvider(provideOrderHistoryNavigatorProvider);
        builder.addProvider(provideNotificationsNavigatorProvider);
        builder.addProvider(provideEnableNotificationsNavigatorProvider);
        builder.addProvider(provideLoyaltyNavigatorProvider);
        builder.addProvider(provideRateNavigatorProvider);
        builder.addProvider(provideTabNavigatorProvider);
        builder.addProvider(provideProfileNavigatorProvider);
        builder.addProvider(provideInAppUpdateNavigatorNavigatorProvider);
        builder.addProvider(provideFaqNavigatorProvider);
        builder.addProvider(provideRateAppNavigatorProvider);
        builder.addProvider(provideHdeNavigatorProvider);
        builder.addProvider(provideMainNavigatorProvider);
        builder.addProvider(provideRecipesNavigatorProvider);
        builder.addProvider(provideMyChoiceNavigatorProvider);
        builder.addProvider(provideCardOneNavigatorProvider);
        builder.addProvider(provideSupportNavigatorProvider);
        // provideRateAppNavigatorProvider2 holds the LentaPay navigator factory, which is distinct
        // from provideRateAppNavigatorProvider.
        builder.addProvider(provideRateAppNavigatorProvider2);
        builder.addProvider(provideClubsNavigatorProvider);
        builder.addProvider(provideChildrenNavigatorProvider);
        builder.addProvider(provideNavigatorProvider3);
        builder.addProvider(provideNavigatorProvider4);
        builder.addProvider(provideSubscriptionsNavigatorProvider);
        builder.addProvider(provideCouponsNavigatorProvider);
        // From here on, the entries are the providers assigned earlier in this method. The chain
        // is bonus history, shared overlay, start page, action preview, goals, goods action,
        // combo, available discounts, add pet, order status and order details.
        builder.addProvider(provideBonusHistoryNavigatorProvider);
        builder.addProvider(provideSharedOverlayNavigatorProvider);
        builder.addProvider(provideStartPageNavigatorProvider);
        builder.addProvider(provideActionPreviewNavigatorProvider);
        builder.addProvider(provideAuthNavigatorProvider2);
        builder.addProvider(provideGoodsActionNavigatorProvider);
        builder.addProvider(provideComboNavigatorProvider);
        builder.addProvider(provideAvailableDiscountsNavigatorProvider);
        builder.addProvider(provideAddPetNavigatorProvider);
        builder.addProvider(provideOrderStatusNavigatorProvider);
        builder.addProvider(provideOrderDetailsNavigatorProvider);
        // Each get() on this set asks every provider for its navigator. A navigator that comes
        // back null makes the set throw rather than hold a null.
        SetFactory setFactory = new SetFactory<>(builder.individualProviders, builder.collectionProviders);
        // The composite navigator factory is not memoized and is not stored in a field. Other code
        // reaches it only through the command buffer below.
        NavigationModule_ProvideCompositeNavigatorFactory compositeNavigatorFactory = new NavigationModule_ProvideCompositeNavigatorFactory(navigationModule,
                setFactory);
        // The command buffer is the one result of this method wrapped in DoubleCheck and kept in a
        // field. Its factory, and the composite navigator it is given, run on the first get()
        // rather than during wiring.
        provideCommandBufferProvider = DoubleCheck.provider(new NavigationModule_ProvideCommandBufferFactory(navigationModule,
                compositeNavigatorFactory, provideLentaLoggerProvider));
    }
}
