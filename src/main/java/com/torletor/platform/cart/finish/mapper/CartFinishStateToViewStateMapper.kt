/*
 * Turns one CartFinishState snapshot into the CartFinishViewState that the cart finish screen
 * renders. The class is itself a function. Its constructor builds a fixed set of sub-mappers once,
 * and some toggle values are read at that moment. invoke then runs every sub-mapper on the same
 * state and joins their results with flags it works out itself. Private helpers build the
 * available-discount widget and choose the promocode highlight variant. Both depend on
 * isNewbieOfferCouponVisible, so a visible newbie coupon always turns the highlight off. Colours
 * are returned as composable lambdas and are resolved when the screen draws.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context
import androidx.compose.ui.res.colorResource
import com.lansatec.core.log.LentaLogger
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.available.discounts.shouldShowOffer
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.common.mapper.PromocodeStateToViewStateMapper
import com.torletor.platform.cart.common.mvi.state.PointsState
import com.torletor.platform.cart.common.viewstate.promo.PromoViewState
import com.torletor.platform.cart.entity.isOrderingNotAvailable
import com.torletor.platform.cart.finish.AboutEditOrderViewState
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.PromoLoadingState
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.EditOrderRequestsFlow
import com.torletor.platform.cart.finish.mvi.NewOfferDiscountsState
import com.torletor.platform.cart.finish.mvi.contentIsLoading
import com.torletor.platform.cart.finish.mvi.isShopOfflineBannerVisible
import com.torletor.platform.cart.finish.mvi.isShopWithoutPickup
import com.torletor.platform.entity.toggles.OfferType
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper
import com.torletor.platform.goods.android.mapper.GoodsToHorizontalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpHighlightPromocodeCart
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.HtmlString
import java.math.BigDecimal

/**
 * Keeps no mutable state of its own. Mappers that were handed toggle values in the constructor
 * keep those values for the life of this instance. The helper methods read toggles and brand
 * config again on every call.
 */
@Suppress("LongParameterList", "ReturnCount", "CyclomaticComplexMethod")
class CartFinishStateToViewStateMapper(
    private val context: Context,
    formatter: CartErrorTextFormatter,
    logger: LentaLogger,
    cache: CartCache,
    private val brandConfigProvider: BrandConfigProvider,
    private val togglesRepository: TogglesRepository,
    private val promocodeStateToViewStateMapper: PromocodeStateToViewStateMapper,
    private val authStatusDataSource: AuthStatusDataSource,
) : (CartFinishState) -> CartFinishViewState? {

    /**
     * The flag is the inverse of expDeliveryAfterPromocode and is read once here. With that
     * experiment off, the delivery view state ignores any promocode discount.
     */
    private val deliveryViewStateWithExpMapper = DeliveryViewStateWithExpMapper(
        context = context,
        ignoresPromocodeDiscount = !togglesRepository.expDeliveryAfterPromocode(),
    )
    /**
     * Builds the horizontal product rows of the cart. The expUnpin and import flags are fixed when
     * this is built. supportsPickerComment is passed as a lambda, so the brand config is read each
     * time the mapper asks for it.
     */
    private val cartViewStateMapper = CartViewStateMapper(
        goodsMapper = GoodsToHorizontalProductPreviewMapper(
            pricesStateMapper = PricesStateMapper(context),
            batteryStateMapper = GoodsCountToBatteryStateMapper(
                context = context,
                togglesRepository = togglesRepository,
                supportsSimilarProductsButton = brandConfigProvider.cart().supportsSimilarProductsButton,
            ),
            brandConfigProvider = brandConfigProvider,
        ),
        context = context,
        expUnpinTabbarV2 = togglesRepository.expUnpinTabbarV2(),
        expUnpinTabbarV3 = togglesRepository.expUnpinTabbarV3(),
        expImportGoodsInBasket = togglesRepository.expImportGoodsInBasket(),
        supportsPickerComment = { brandConfigProvider.cart().supportsPickerComment },
    )
    private val commentViewStateMapper = CommentViewStateMapper(context = context)
    private val selectedMissionUnavailableMapper = SelectedMissionUnavailableMapper()
    /**
     * Gets the same selectedMissionUnavailableMapper instance that invoke calls directly, so the
     * sticky button and the screen flag use one rule.
     */
    private val cartStickyButtonViewStateMapper = CartStickyButtonViewStateMapper(
        context = context,
        logger = logger,
        expUnpinTabbarV2 = togglesRepository.expUnpinTabbarV2(),
        expUnpinTabbarV3 = togglesRepository.expUnpinTabbarV3(),
        selectedMissionUnavailableMapper = selectedMissionUnavailableMapper,
    )
    private val fullscreenErrorViewStateMapper = FullscreenErrorMapper(cartErrorTextFormatter = formatter)
    private val limitViewStateMapper = LimitViewStateMapper(context = context)
    private val aboutEditOrderViewStateMapper = AboutEditOrderViewStateMapper(context = context)
    private val bottomSheetViewStateMapper = BottomSheetViewStateMapper(context = context)
    private val titleViewStateMapper = TitleViewStateMapper(context = context, togglesRepository = togglesRepository)
    private val fullscreenErrorParametersMapper = FullscreenErrorParametersMapper(
        context = context,
        errorFormatter = formatter,
    )
    /**
     * Builds the showcase with vertical product cards and reads the shared cart cache. It has its
     * own battery and price mappers, separate from the cart list above.
     */
    private val cartShowcaseViewStateMapper = CartShowcaseViewStateMapper(
        goodsMapper = GoodsToVerticalProductPreviewMapper(
            context = context,
            batteryStateMapper = GoodsCountToBatteryStateMapper(
                context = context,
                togglesRepository = togglesRepository,
                supportsSimilarProductsButton = brandConfigProvider.cart().supportsSimilarProductsButton,
            ),
            prices = PricesStateMapper(context = context),
            togglesRepository = togglesRepository,
        ),
        cartCache = cache,
    )
    private val cartPrivilegesViewStateMapper = PrivilegesViewStateMapper(context = context)
    private val isVisibleLimitsBlock = IsVisibleLimitsMapper()
    private val editingOnboardViewStateMapper = EditingOnboardStateMapper(context = context)

    private val sendCartViewStateMapper = SendCartViewStateMapper()

    private val shareCartOnboardViewState = ShareCartOnboardingViewStateMapper(context)

    private val cartMissionsViewStateMapper = CartMissionsViewStateMapper(
        context = context,
        togglesRepository = togglesRepository,
    )

    /**
     * Reads the state into locals once, runs each sub-mapper, derives the combined flags, and
     * passes everything to the view state constructor by position.
     */
    override fun invoke(state: CartFinishState): CartFinishViewState? {
        val isOfflineShopChannelEnabled = state.isOfflineShopChannelEnabled
        val expCartSwitchReceivingMethod = state.expCartSwitchReceivingMethod
        val expCartRedesignPromocode = state.expCartRedesignPromocode
        val isAuth = state.authState.isAuthorized
        val deliveryState = state.deliveryState
        val isLoading = deliveryState.isLoading
        val promoInitialized = state.promoInitialized
        val deliveryType = state.deliveryType
        val cartState = state.cartState
        val cartMode = state.cartMode
        val promoState = state.promoState
        // A promo counts as applied when it has conditions or an applying description. Null and
        // empty both count as absent.
        val isPromoApplied = !promoState.conditions.isNullOrEmpty() || !promoState.descriptionApplying.isNullOrEmpty()
        val clipboardCachePromocode = promoState.clipboardCachePromocode
        val promocode = promoState.promocode
        val promoError = promoState.promoError
        val isPromoActivated = promoState.isActivated
        val cartPromocodeList = promoState.cartPromocodeList
        val isPromoLoading = promoState.isLoading

        // Shows the receiving-method switch only when the experiment is on and the mode is a plain
        // cart. This flag also gates missionsState and isReceivingMethodLoading further down.
        val isSwitchReceivingMethodVisible = expCartSwitchReceivingMethod && cartMode is CartMode.Cart
        // The offline-shop banner takes priority: while it is visible this flag is false, so the
        // two are never both shown. Because && short-circuits, the mapper only runs when both
        // earlier conditions pass.
        val isSelectedMissionUnavailable =
            !state.isShopOfflineBannerVisible() &&
                (expCartSwitchReceivingMethod || isOfflineShopChannelEnabled) &&
                selectedMissionUnavailableMapper(state)
        val isShopOfflineBannerVisible: Boolean = state.isShopOfflineBannerVisible()

        val highlightPromocodeShowMascot = brandConfigProvider.cart().highlightPromocodeShowMascot

        val fullscreenError = fullscreenErrorViewStateMapper(state)
        val deliveryViewState = deliveryViewStateWithExpMapper(state)
        val cartViewState = cartViewStateMapper(state)
        val commentViewState = commentViewStateMapper.invoke(state.commentState)
        // Takes authorisation from authStatusDataSource at call time, not from state.authState,
        // and also requires a non-shop delivery type and cart mode.
        val isAuthorizedCartDelivery =
            authStatusDataSource.isAuthorized() && !deliveryType.isShop() && cartMode is CartMode.Cart
        // ACTIVATED needs an empty or null promocode list, an activated promo and isLoading not
        // true. Any other case gives DEFAULT before promo initialisation and NONE after it.
        // Example: empty list, activated, isLoading null gives ACTIVATED. If isLoading is true
        // instead, the result is NONE once promo is initialised.
        val promoLoadingState =
            if (!cartPromocodeList.isNullOrEmpty() || !isPromoActivated || isPromoLoading == true) {
                if (!promoInitialized) PromoLoadingState.DEFAULT else PromoLoadingState.NONE
            } else {
                PromoLoadingState.ACTIVATED
            }
        val cart = cartState.cart
        // isLoading is a nullable Boolean, and == true treats null as not loading. Points count as
        // applied only when the cart is present and allowPointsAndPromo equals BigDecimal(2).
        // BigDecimal equality also compares scale.
        val promo = promocodeStateToViewStateMapper.map(
            isPromoLoading == true,
            promoState,
            PointsState.DEFAULT.copy(isApplied = cart?.allowPointsAndPromo == BigDecimal(2)),
            state.expCartRedesignPromocode,
            state.extAutoFillCoupon,
        )
        val stickyButton = cartStickyButtonViewStateMapper(state)
        val limitsState = limitViewStateMapper(state)
        // Visible only in EditOrder mode. The text is always the same fixed resource string.
        val aboutEditOrderState = AboutEditOrderViewState(
            cartMode is CartMode.EditOrder,
            aboutEditOrderViewStateMapper.context.getString(R.string.lp_cart_order_editing),
        )
        val bottomSheetState = bottomSheetViewStateMapper(state)
        val title = titleViewStateMapper(state)
        val fullscreenErrorParameters = fullscreenErrorParametersMapper(state)
        val privilegesViewState = cartPrivilegesViewStateMapper(state)
        val isEditOrder = cartMode is CartMode.EditOrder
        // Only edit mode can be in progress. One of the three conditions is then enough, for
        // example a running finish request while the other two are false.
        val isEditOrderInProgress = isEditOrder &&
            (
                isCarcassShown(state) ||
                    state.editOrderRequestsFlow == EditOrderRequestsFlow.CANCEL_EDITING ||
                    state.orderEditingFinishState.isLoading
                )
        val cartShowcaseState = cartShowcaseViewStateMapper(state)

        // The cases are checked in order. First, the limits block is hidden whenever its own
        // mapper says so. Next, it is hidden when a loaded cart, settled and visible delivery, a
        // no-ladder price set (null prices count as empty) and orderable notices all hold.
        // Otherwise it is shown unless the mission-unavailable state or the offline banner is
        // active.
        val isVisibleLimits = when {
            !isVisibleLimitsBlock(state) -> false
            cart != null &&
                !isLoading &&
                deliveryState.isVisible &&
                deliveryType.isNoLadderDelivery(cart.delivery.deliveryPrices.orEmpty()) &&
                !cart.cartNotices.isOrderingNotAvailable() -> false
            else -> !isSelectedMissionUnavailable && !isShopOfflineBannerVisible
        }

        val isCartLoadingEmpty = cartState.isLoading && cartState.isEmpty
        // Reports a shop without pickup as unorderable only when the switch experiment and the
        // offline channel are both off.
        val isShopOrderingUnavailable =
            state.isShopWithoutPickup() && !expCartSwitchReceivingMethod && !isOfflineShopChannelEnabled
        val editingOnboardState = editingOnboardViewStateMapper(state = state)
        val isCart = cartMode is CartMode.Cart
        val highlightPromocodeVariant = getHighlightPromocodeVariant(state)
        val discountCouponWidgetState = getAvailableDiscountViewState(state)

        // Built from the same input as the points state given to the promo mapper above.
        val pointsState = PointsState.DEFAULT.copy(isApplied = cart?.allowPointsAndPromo == BigDecimal(2))
        val expPromoAndBonus = togglesRepository.expPromoAndBonus()
        val isPromocodeLoading = isPromoLoading == true
        // This comes down to not loading and points not applied. Loading gives false. Not loading
        // with points applied also gives false. The result is used only under expPromoAndBonus,
        // and is otherwise replaced by true.
        val isPromocodeInputEnabled = (pointsState.isApplied != true || isPromocodeLoading) && !isPromocodeLoading
        // When the error is set to clear after a delay, a fixed dialog-title string is shown
        // instead of the error text. Without an error the result is null.
        val promoCodeError = if (promoError?.clearErrorTextAfterDelay == true) {
            HtmlString(context.getString(R.string.lp_cart_promo_dialog_title), null)
        } else {
            promoError?.text?.let { HtmlString(it, null) }
        }
        // The clipboard promocode is offered only when expAutoFillCoupon is on. A null or absent
        // promocode becomes an empty string.
        val promocodeViewState = CartFinishViewState.PromocodeViewState(
            promocode.orEmpty(),
            promoCodeError,
            promoState.maxPromoCodeLength,
            promoState.forcePromocodeChangeCounter,
            isPromocodeLoading,
            if (expPromoAndBonus) isPromocodeInputEnabled else true,
            !cartPromocodeList.isNullOrEmpty(),
            if (togglesRepository.expAutoFillCoupon()) clipboardCachePromocode else null,
        )
        // The two more-promo flags split on expCartRedesignPromocode, so at most one of them can
        // be true.
        val isShowMorePromo = isPromoApplied && !expCartRedesignPromocode && promoState.isShowMorePromo
        val isShowTinyMorePromo = isPromoApplied && expCartRedesignPromocode && promoState.isShowTinyMorePromo
        val sendCartViewState = CartFinishViewState.SendCartViewState(state.expB2cSendCart)
        val shareCartOnboardState = shareCartOnboardViewState(state)
        val missionsState = if (isSwitchReceivingMethodVisible) {
            cartMissionsViewStateMapper(state)
        } else {
            null
        }
        // Shows loading only while the switch is visible, delivery is loading, and neither a
        // delivery address nor a pickup store is known yet.
        val isReceivingMethodLoading = isSwitchReceivingMethodVisible &&
            isLoading &&
            state.deliveryAddressState == null &&
            state.pickupStoreState == null

        // Arguments are positional, so their order must match the CartFinishViewState constructor.
        // Swapping two Boolean arguments would still compile.
        return CartFinishViewState(
            title,
            fullscreenError,
            deliveryViewState,
            cartViewState,
            commentViewState,
            promoLoadingState,
            isAuthorizedCartDelivery,
            promo,
            stickyButton,
            limitsState,
            aboutEditOrderState,
            bottomSheetState,
            fullscreenErrorParameters,
            isEditOrderInProgress,
            cartShowcaseState,
            isEditOrder,
            isEditOrder,
            isVisibleLimits,
            isCartLoadingEmpty,
            isShopOrderingUnavailable,
            isSelectedMissionUnavailable,
            isShopOfflineBannerVisible,
            editingOnboardState,
            isCart,
            expCartRedesignPromocode,
            highlightPromocodeVariant,
            highlightPromocodeShowMascot,
            state.expCartPhotoBadgePackaging,
            state.expPriceForItemCart,
            promocodeViewState,
            privilegesViewState,
            isShowMorePromo,
            isShowTinyMorePromo,
            discountCouponWidgetState,
            deliveryType,
            sendCartViewState,
            shareCartOnboardState,
            state.expCartScrollMode,
            isSwitchReceivingMethodVisible,
            missionsState,
            isReceivingMethodLoading,
            state.scrollToReceivingMethod,
        )
    }

    /**
     * Builds the available-discount card: its visibility, texts, button and colour lambdas, all
     * derived from the offer state and the promo state.
     */
    private fun getAvailableDiscountViewState(state: CartFinishState): CartFinishViewState.AvailableDiscount {
        val availableDiscountsState = state.availableDiscountsState
        val newOfferDiscountsState = availableDiscountsState.newOfferDiscountsState
        val couponDiscountInfo = availableDiscountsState.couponDiscountInfo
        val promoState = state.promoState
        val isPromoLoading = promoState.isLoading
        val cart = state.cartState.cart

        // The button is enabled only before an offer is applied, in READY_TO_APPLY or NONE. The
        // applied state shows the applied text but is not enabled.
        val isEnabled = newOfferDiscountsState == NewOfferDiscountsState.PROMO_CODE_READY_TO_APPLY ||
            newOfferDiscountsState == NewOfferDiscountsState.NONE
        val isApplied = newOfferDiscountsState == NewOfferDiscountsState.PROMO_CODE_APPLY
        val buttonTextRes = if (isApplied) {
            R.string.lp_core_cart_android_applied
        } else {
            R.string.lp_core_cart_android_apply
        }
        // Only the three restricted states get an explanation. Every other state ends up with an
        // empty description.
        val descriptionRes = when (newOfferDiscountsState) {
            NewOfferDiscountsState.ANOTHER_PROMO_CODE_APPLY -> R.string.lp_cart_apply_another_promo_code
            NewOfferDiscountsState.CONDITION_NOT_MADE -> R.string.lp_cart_condition_no_made
            NewOfferDiscountsState.PROMO_CODE_APPLY_ONLY_FIRST_TIME -> R.string.lp_cart_apply_only_first_order
            else -> null
        }
        // Repeats the promo mapping from invoke with the same inputs. It is used here only to
        // check whether the promo end element is in progress.
        val promoViewState = promocodeStateToViewStateMapper.map(
            isPromoLoading == true,
            promoState,
            PointsState.DEFAULT.copy(isApplied = cart?.allowPointsAndPromo == BigDecimal(2)),
            state.expCartRedesignPromocode,
            state.extAutoFillCoupon,
        )
        // Uses the same condition that makes invoke report PromoLoadingState.ACTIVATED.
        val isPromoActivated =
            promoState.cartPromocodeList.isNullOrEmpty() && promoState.isActivated && isPromoLoading != true
        // && binds tighter than ||. The button loads when the promo end is in progress and nothing
        // is applied yet, or when the promo is already activated.
        val isButtonLoading =
            promoViewState.promoViewState.promoEnd is PromoViewState.PromoEnd.Progress && !isApplied ||
                isPromoActivated

        val config = brandConfigProvider.cart()
        // Every condition must hold. When the info flag is read and is null, the elvis operator
        // defaults it to true. Only an explicit false hides the card.
        val isVisible = couponDiscountInfo != null &&
            config.supportsAvailableDiscountsCard &&
            newOfferDiscountsState != NewOfferDiscountsState.HIDE &&
            !state.deliveryType.isShop() &&
            state.cartMode is CartMode.Cart &&
            // The info flag is ignored while the offer condition is not met.
            (
                (
                    if (newOfferDiscountsState == NewOfferDiscountsState.CONDITION_NOT_MADE) {
                        null
                    } else {
                        availableDiscountsState.isShowAvailableDiscountsInfo
                    }
                    ) ?: true
                )
        val isNewbieOfferCouponVisible = isNewbieOfferCouponVisible(state)
        val description = descriptionRes?.let { context.getString(it) }.orEmpty()
        // Matches exactly the states that have a description resource above.
        val isOfferRestricted = newOfferDiscountsState in listOf(
            NewOfferDiscountsState.ANOTHER_PROMO_CODE_APPLY,
            NewOfferDiscountsState.CONDITION_NOT_MADE,
            NewOfferDiscountsState.PROMO_CODE_APPLY_ONLY_FIRST_TIME,
        )
        val promoCode = couponDiscountInfo?.promoCode.orEmpty()
        // Coupon fields take priority, and the state's title and subtitle fill in when the coupon
        // or its field is null.
        val widgetTitle = couponDiscountInfo?.widgetTitle ?: availableDiscountsState.title
        val widgetText = couponDiscountInfo?.widgetText ?: availableDiscountsState.subTitle
        val buttonText = context.getString(buttonTextRes)
        // Stars for the two enabled states and a check mark for the applied state. Every other
        // state, HIDE and the restricted states among them, gets a lock.
        val buttonIcon = when (newOfferDiscountsState) {
            NewOfferDiscountsState.PROMO_CODE_READY_TO_APPLY,
            NewOfferDiscountsState.NONE,
            -> R.drawable.lp_cart_ic_discount_stars
            NewOfferDiscountsState.PROMO_CODE_APPLY -> R.drawable.lp_core_uikit_check_maingeen_24
            else -> R.drawable.lp_core_uikit_ic_lock_24
        }
        // The button is clickable only when it is enabled, not loading, and the content is not
        // loading. The spinner shows when the button is loading, or when it is enabled while the
        // content loads. The colour is a composable lambda, read when the screen is composed.
        val button = CartFinishViewState.AvailableDiscountButton(
            buttonText,
            buttonIcon,
            {
                if (isEnabled) {
                    LocalAppColors.current.accentPink
                } else {
                    colorResource(R.color.lp_cart_apply_another_promo_code_disable)
                }
            },
            !isButtonLoading && isEnabled && !state.contentIsLoading(),
            isButtonLoading || isEnabled && state.contentIsLoading(),
        )
        // A null authorisation state is passed as false.
        return CartFinishViewState.AvailableDiscount(
            isVisible,
            isNewbieOfferCouponVisible,
            description,
            widgetTitle,
            widgetText,
            isOfferRestricted,
            promoCode,
            button,
            state.authState.isAuthorized ?: false,
            {
                // The two colour lambdas swap primary and secondary text colours for the
                // first-order-only state. They read the captured state when composed.
                if (state.availableDiscountsState.newOfferDiscountsState ==
                    NewOfferDiscountsState.PROMO_CODE_APPLY_ONLY_FIRST_TIME
                ) {
                    LocalAppColors.current.textPrimary
                } else {
                    LocalAppColors.current.textSecondary
                }
            },
            {
                if (state.availableDiscountsState.newOfferDiscountsState ==
                    NewOfferDiscountsState.PROMO_CODE_APPLY_ONLY_FIRST_TIME
                ) {
                    LocalAppColors.current.textSecondary
                } else {
                    LocalAppColors.current.textPrimary
                }
            },
        )
    }

    /**
     * Returns NONE unless the promocode input can be shown. Otherwise it maps the toggle value
     * directly, so only TEST_A or TEST_B can come out here.
     */
    private fun getHighlightPromocodeVariant(state: CartFinishState): CartFinishViewState.HighlightPromocodeVariant {
        val highlightPromocodeCart = togglesRepository.expHighlightPromocodeCart()
        val expPromoAndBonus = togglesRepository.expPromoAndBonus()
        val isNewbieOfferCouponVisible = isNewbieOfferCouponVisible(state)
        return when {
            state.isPossibleToShowPromocodeInput(
                highlightPromocodeCart,
                expPromoAndBonus,
                isNewbieOfferCouponVisible,
            ) -> {
                highlightPromocodeCart.toVariant()
            }
            else -> CartFinishViewState.HighlightPromocodeVariant.NONE
        }
    }

    /**
     * Requires an active test, cart mode, non-shop delivery, authorisation that is exactly true
     * (null fails), a user who is not new, and no visible newbie coupon.
     */
    private fun CartFinishState.possibilityOfShowingPromoCode(
        highlightPromocodeCart: ExpHighlightPromocodeCart,
        isNewbieOfferCouponVisible: Boolean,
    ): Boolean {
        return highlightPromocodeCart.isTestActive() &&
            cartMode is CartMode.Cart &&
            !deliveryType.isShop() &&
            authState.isAuthorized == true &&
            !isNewUser &&
            !isNewbieOfferCouponVisible
    }

    /**
     * The toggle's NONE value never counts as an active test.
     */
    private fun ExpHighlightPromocodeCart.isTestActive(): Boolean =
        this == ExpHighlightPromocodeCart.TEST_A || this == ExpHighlightPromocodeCart.TEST_B

    /**
     * The when is exhaustive without an else, so a new toggle value breaks the build until it is
     * mapped here.
     */
    private fun ExpHighlightPromocodeCart.toVariant(): CartFinishViewState.HighlightPromocodeVariant = when (this) {
        ExpHighlightPromocodeCart.NONE -> CartFinishViewState.HighlightPromocodeVariant.NONE
        ExpHighlightPromocodeCart.TEST_A -> CartFinishViewState.HighlightPromocodeVariant.TEST_A
        ExpHighlightPromocodeCart.TEST_B -> CartFinishViewState.HighlightPromocodeVariant.TEST_B
    }

    /**
     * Adds promo conditions on top of the base checks. It fails when expPromoAndBonus is on and
     * points are applied. Promo must be initialised, not loading and not activated, with no error,
     * no promocode list, and blank active, typed and clipboard codes. Example: a code sitting only
     * in the clipboard is enough to hide the highlight.
     */
    private fun CartFinishState.isPossibleToShowPromocodeInput(
        highlightPromocodeCart: ExpHighlightPromocodeCart,
        expPromoAndBonus: Boolean,
        isNewbieOfferCouponVisible: Boolean,
    ): Boolean =
        possibilityOfShowingPromoCode(highlightPromocodeCart, isNewbieOfferCouponVisible) &&
            !(expPromoAndBonus && cartState.cart?.allowPointsAndPromo == BigDecimal(2)) &&
            promoInitialized &&
            promoState.isLoading != true &&
            !promoState.isActivated &&
            promoState.promoError == null &&
            promoState.cartPromocodeList.isNullOrEmpty() &&
            promoState.activePromocode.isNullOrBlank() &&
            promoState.promocode.isNullOrBlank() &&
            promoState.clipboardCachePromocode.isNullOrBlank()

    /**
     * Reads brand config and the newbie offer toggle on every call. Both must allow the coupon
     * block for the first branch to pass.
     */
    private fun isNewbieOfferCouponVisible(state: CartFinishState): Boolean {
        val supportsAvailableDiscountsCard = brandConfigProvider.cart().supportsAvailableDiscountsCard
        val isNewOfferNewUserEnabled = togglesRepository.expNewOfferNewUserV1().isEnabled()
        val possibilityShowCouponBlock = supportsAvailableDiscountsCard && isNewOfferNewUserEnabled

        // The first-order-only state makes the coupon visible even without coupon info or brand
        // support. It still has to pass shouldShowOffer below.
        val isVisibleDiscount = (
            state.availableDiscountsState.couponDiscountInfo != null &&
                possibilityShowCouponBlock &&
                state.availableDiscountsState.newOfferDiscountsState != NewOfferDiscountsState.HIDE &&
                !state.deliveryType.isShop() &&
                state.cartMode is CartMode.Cart &&
                possibilityShowCouponBlock
            ) || state.availableDiscountsState.newOfferDiscountsState ==
            NewOfferDiscountsState.PROMO_CODE_APPLY_ONLY_FIRST_TIME
        // A missing coupon, or a coupon without an offer type, falls back to OfferType.ALL before
        // the delivery-type check.
        val offerType = state.availableDiscountsState.couponDiscountInfo?.offerType ?: OfferType.ALL
        return isVisibleDiscount && shouldShowOffer(state.deliveryType, offerType)
    }
}
