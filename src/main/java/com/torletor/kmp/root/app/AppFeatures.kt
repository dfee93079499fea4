/*
 * Gathers feature factories and inputs into one object built in a single constructor call. Some
 * arguments are copied into public read-only properties. The two constructor lambdas declared val,
 * openAuthFeature and openCatalogFiltersFeature, become public properties directly. The goods and
 * cart providers are wrapped in private lazy properties, so each provider runs only when its
 * property is first read.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.addpet.AddPetFeature
import com.torletor.kmp.auth.AuthCompositionFactory
import com.torletor.kmp.auth.mvi.AuthFeature
import com.torletor.kmp.availablediscounts.AvailableDiscountsCompositionFactory
import com.torletor.kmp.bonusgame.BonusGameCompositionFactory
import com.torletor.kmp.bonushistory.DefaultBonusHistoryFeature
import com.torletor.kmp.cart.CartFactory
import com.torletor.kmp.cart.PaymentMethodsSelectorFactoryArgs
import com.torletor.kmp.catalog.filters.CatalogFiltersFeature
import com.torletor.kmp.children.ChildrenFactory
import com.torletor.kmp.coupon.CouponFactoryParams
import com.torletor.kmp.faq.FaqFactoryInputs
import com.torletor.kmp.goals.GoalsFactory
import com.torletor.kmp.goods.GoodsFactory
import com.torletor.kmp.inappupdate.InAppUpdateControllers
import com.torletor.kmp.inappupdate.InAppUpdateFactory
import com.torletor.kmp.mychoice.MyChoiceFactory
import com.torletor.kmp.mychoice.MyChoiceInputs
import com.torletor.kmp.notifications.NotificationsFactory
import com.torletor.kmp.rate.RateFactory
import com.torletor.kmp.rateapp.RateAppCompositionLambda
import com.torletor.kmp.rateapp.RateAppScreens
import com.torletor.kmp.receipt.ReceiptFeatureFactory
import com.torletor.kmp.recipes.RecipesFactory
import com.torletor.kmp.root.network.AppNetworkModule
import com.torletor.kmp.root.services.AppAddressModule
import com.torletor.kmp.root.services.AppListingModule
import com.torletor.kmp.sbpbankselector.SbpBankSelectorLambda
import com.torletor.kmp.user.cache.DefaultUserCache
import com.torletor.kmp.webpayment.DefaultWebPaymentBindingFactory
import com.torletor.kmp.webpayment.DefaultWebPaymentFactory

/**
 * Parameters typed as functions, such as network, addresses, userCache, goodsProvider and
 * cartProvider, are passed in without being called. Plain parameters stay constructor-only unless
 * copied into a property below. openAuthFeature and openCatalogFiltersFeature produce an
 * AuthFeature or CatalogFiltersFeature only when a caller invokes them.
 */
class AppFeatures(
    network: () -> AppNetworkModule,
    addresses: () -> AppAddressModule,
    userCache: () -> DefaultUserCache,
    faqFactory: FaqFactoryInputs,
    goalsFactory: GoalsFactory,
    authFeature: AuthCompositionFactory,
    addPet: AddPetFeature,
    bonusHistory: DefaultBonusHistoryFeature,
    couponFactory: CouponFactoryParams,
    cartFactory: CartFactory,
    paymentMethodsSelectorFactory: PaymentMethodsSelectorFactoryArgs,
    notificationsFactory: NotificationsFactory,
    inAppUpdateFactory: InAppUpdateFactory,
    inAppUpdateControllersFactory: InAppUpdateControllers,
    rateAppScreens: RateAppScreens,
    rateAppFeature: RateAppCompositionLambda,
    webPaymentFactory: DefaultWebPaymentFactory,
    webPaymentBindingFactory: DefaultWebPaymentBindingFactory,
    sbpBankSelectorFactory: SbpBankSelectorLambda,
    receiptFactory: ReceiptFeatureFactory,
    availableDiscountsFactory: AvailableDiscountsCompositionFactory,
    childrenFactory: ChildrenFactory,
    recipesFactory: RecipesFactory,
    bonusGameFactory: BonusGameCompositionFactory,
    rateFactory: RateFactory,
    goodsProvider: () -> Any,
    goodsFactory: GoodsFactory,
    myChoiceFactory: MyChoiceFactory,
    myChoiceGoodsFactory: MyChoiceInputs,
    cartProvider: () -> AppListingModule,
    val openAuthFeature: () -> AuthFeature,
    val openCatalogFiltersFeature: () -> CatalogFiltersFeature,
) {
    /**
     * Each assignment copies the constructor argument of the same name into a read-only property,
     * so the property refers to the very object the caller passed.
     */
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
    /**
     * lazy(goodsProvider) calls the provider at most once, on the first read of goods, and caches
     * the result. Its default synchronized mode keeps concurrent first reads from calling it
     * twice. If the provider throws, nothing is cached, and the next read calls it again.
     */
    private val goods by lazy(goodsProvider)
    val goodsFactory = goodsFactory
    val myChoiceFactory = myChoiceFactory
    /**
     * Follows the same lazy rule as goods: cartProvider runs on the first read of cart and yields
     * an AppListingModule that is reused afterward.
     */
    private val cart by lazy(cartProvider)
}
