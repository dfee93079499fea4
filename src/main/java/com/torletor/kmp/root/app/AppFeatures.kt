package com.torletor.kmp.root.app

import com.torletor.kmp.addpet.AddPetFeatureFactory
import com.torletor.kmp.auth.AuthCompositionFactory
import com.torletor.kmp.availablediscounts.AvailableDiscountsCompositionFactory
import com.torletor.kmp.bonusgame.BonusGameCompositionFactory
import com.torletor.kmp.bonushistory.DefaultBonusHistoryFeature
import com.torletor.kmp.cart.CartFactory
import com.torletor.kmp.cart.PaymentMethodsSelectorFactory
import com.torletor.kmp.children.ChildrenCompositionFactory
import com.torletor.kmp.coupon.CouponFactory
import com.torletor.kmp.faq.FaqCompositionFactory
import com.torletor.kmp.goals.GoalsCompositionFactory
import com.torletor.kmp.goods.GoodsFactory
import com.torletor.kmp.inappupdate.InAppUpdateCompositionFactory
import com.torletor.kmp.inappupdate.InAppUpdateControllersFactory
import com.torletor.kmp.mychoice.MyChoiceCompositionFactory
import com.torletor.kmp.mychoice.MyChoiceCompositionGoodsFactory
import com.torletor.kmp.notifications.NotificationsFactory
import com.torletor.kmp.rate.RateCompositionFactory
import com.torletor.kmp.rateapp.RateAppScreens
import com.torletor.kmp.rateapp.RateAppCompositionFactory
import com.torletor.kmp.receipt.ReceiptCompositionFactory
import com.torletor.kmp.recipes.RecipesCompositionFactory
import com.torletor.kmp.sbpbankselector.SbpBankSelectorCompositionFactory
import com.torletor.kmp.webpayment.DefaultWebPaymentBindingFactory
import com.torletor.kmp.webpayment.DefaultWebPaymentFactory

/**
 * Holds the feature factories for the app. Only the vals are members; the other constructor
 * parameters are not.
 */
class AppFeatures(
    resourcesAssembly: AppContainerResourcesAssembly,
    execution: AppContainerExecution,
    configuration: AppContainerConfiguration,
    faqFactory: FaqCompositionFactory,
    goalsFactory: GoalsCompositionFactory,
    authFeature: AuthCompositionFactory,
    addPet: AddPetFeatureFactory,
    bonusHistory: DefaultBonusHistoryFeature,
    couponFactory: CouponFactory,
    cartFactory: CartFactory,
    paymentMethodsSelectorFactory: PaymentMethodsSelectorFactory,
    notificationsFactory: NotificationsFactory,
    inAppUpdateFactory: InAppUpdateCompositionFactory,
    inAppUpdateControllersFactory: InAppUpdateControllersFactory,
    rateAppScreens: RateAppScreens,
    rateAppFeature: RateAppCompositionFactory,
    webPaymentFactory: DefaultWebPaymentFactory,
    webPaymentBindingFactory: DefaultWebPaymentBindingFactory,
    sbpBankSelectorFactory: SbpBankSelectorCompositionFactory,
    receiptFactory: ReceiptCompositionFactory,
    availableDiscountsFactory: AvailableDiscountsCompositionFactory,
    childrenFactory: ChildrenCompositionFactory,
    recipesFactory: RecipesCompositionFactory,
    bonusGameFactory: BonusGameCompositionFactory,
    rateFactory: RateCompositionFactory,
    goodsProvider: AppContainerGoodsProvider,
    goodsFactory: GoodsFactory,
    myChoiceFactory: MyChoiceCompositionFactory,
    myChoiceGoodsFactory: MyChoiceCompositionGoodsFactory,
    cartProvider: AppContainerCartProvider,
    internal val openAuthFeature: AppContainerOpenAuthFeature,
    internal val openCatalogFiltersFeature: AppContainerOpenCatalogFiltersFeature,
) {
    // Plain constructor parameters are not properties, unlike the two internal vals above, so each
    // exposed factory is copied into a val.
    val faqFactory = faqFactory
    val goalsFactory = goalsFactory
    val addPet = addPet
    val bonusHistory = bonusHistory
    val notificationsFactory = notificationsFactory
    val inAppUpdateFactory = inAppUpdateFactory
    val rateAppScreens = rateAppScreens
    val receiptFactory = receiptFactory
    val childrenFactory = childrenFactory
    val recipesFactory = recipesFactory
    val rateFactory = rateFactory
    // goodsProvider runs at most once, on first read. Default lazy synchronizes that first read
    // across threads.
    private val goods by lazy(goodsProvider)
    val goodsFactory = goodsFactory
    val myChoiceFactory = myChoiceFactory
    // Same rule as goods: cartProvider is invoked only on first access, then cached.
    private val cart by lazy(cartProvider)
}
