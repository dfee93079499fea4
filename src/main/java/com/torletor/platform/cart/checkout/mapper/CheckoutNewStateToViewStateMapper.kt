/*
 * Turns a CheckoutState snapshot into the CheckoutViewStateNew that the multi-step checkout screen
 * renders. The class is used as a plain function. Its constructor builds a set of sub-mappers
 * once, and each call to invoke hands the payment, bottom sheet, delivery interval, summary,
 * payment type and promo sections to them. The header, bottom buttons, fullscreen error, address,
 * pickup store, comments, leave-at-door, email receipt and cash receipt parts are built inline.
 * Brand config and toggles decide which blocks are visible. invoke only reads the state and the
 * injected collaborators and writes none of this class's fields.
 */
package com.torletor.platform.cart.checkout.mapper

import android.content.Context

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.usecase.formatAddress
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.common.utils.DateFormatter
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter
import com.torletor.platform.cart.android.payment.mapper.BaseViewStatePaymentMapper
import com.torletor.platform.cart.android.payment.mapper.PaymentStateToViewStateMapper
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.mvi.getCheckoutSteps
import com.torletor.platform.cart.checkout.mvi.hasBlockingBottomSheet
import com.torletor.platform.cart.checkout.mvi.shouldBlockStepNavigation
import com.torletor.platform.cart.checkout.viewstate.AddressViewState
import com.torletor.platform.cart.checkout.viewstate.BottomButtonsViewState
import com.torletor.platform.cart.checkout.viewstate.CheckoutButtonViewState
import com.torletor.platform.cart.checkout.viewstate.CheckoutStepViewState
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.cart.checkout.viewstate.CommentsToPickerAndCourierViewState
import com.torletor.platform.cart.checkout.viewstate.EmailReceiptSummaryViewState
import com.torletor.platform.cart.checkout.viewstate.EmailReceiptViewState
import com.torletor.platform.cart.checkout.viewstate.LeaveOrderAtDoorViewState
import com.torletor.platform.cart.checkout.viewstate.NoProductActionsData
import com.torletor.platform.cart.checkout.viewstate.PickupStoreViewState
import com.torletor.platform.cart.checkout.viewstate.SwitchViewState
import com.torletor.platform.cart.common.mapper.PromocodeStateToViewStateMapper
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.receivemethod.editaddress.AddressInputViewState
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.receivemethod.zoneshops.isGbTransparentArgb
import com.torletor.platform.receivemethod.zoneshops.resolveGbOrFallbackColorArgb
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpCheckoutEmailCollect
import com.torletor.platform.useraddress.formatter.pickupLabel
import com.torletor.platform.useraddress.formatter.pickupLabelColor
import com.torletor.platform.useraddress.formatter.subtitle

import java.math.BigDecimal
import java.util.Locale

import kotlinx.collections.immutable.toImmutableList

/**
 * Implements Function1, so callers can pass or call an instance like a lambda from CheckoutState
 * to CheckoutViewStateNew. dateFormatter and deliveryIntervalTextFormatter are not stored as
 * fields; they are only handed to the sub-mappers built below.
 */
class CheckoutNewStateToViewStateMapper(
    private val context: Context,
    private val checkoutErrorTextFormatter: CheckoutErrorTextFormatter,
    private val promocodeStateToViewStateMapper: PromocodeStateToViewStateMapper,
    private val togglesRepository: TogglesRepository,
    private val brandConfigProvider: BrandConfigProvider,
    dateFormatter: DateFormatter,
    deliveryIntervalTextFormatter: DeliveryIntervalTextFormatter
) : Function1<CheckoutState, CheckoutViewStateNew> {

    /**
     * Resolves the shop attributes for a store type: badge label, start page background hex and 48
     * px icon URL. A null result means the pickup store block falls back to the store legend.
     */
    private val zonesShopsUiResolver = ZonesShopsUiResolver(togglesRepository)

    /**
     * Used only to format the cart total shown in the header subtitle.
     */
    private val pricesStateMapper = PricesStateMapper(context)

    /**
     * Receives the whole CheckoutState and builds the bottom sheet part of the view state.
     */
    private val bottomSheetStateToViewStateMapper = BottomSheetStateToViewStateMapper(context, dateFormatter, brandConfigProvider)

    /**
     * Builds the delivery interval picker and also supplies the brand config, text formatter and
     * card/day helpers used for the selected interval summary line.
     */
    private val deliveryIntervalStateToViewStateMapper =
        DeliveryIntervalStateToViewStateMapper(
            context,
            dateFormatter,
            brandConfigProvider,
            deliveryIntervalTextFormatter
        )

    private val summaryViewStateMapper = SummaryViewStateMapper(context, brandConfigProvider)

    private val paymentTypeStateToViewStateMapper = PaymentTypeStateToViewStateMapper(context)

    /**
     * The payment sub-mapper is configured for the embedded checkout mode starting from the
     * checkout screen. invoke later copies its result to set the adult warning flag.
     */
    private val paymentMethodsStateToViewState = PaymentStateToViewStateMapper(
        context = context,
        errorTextFormatter = CartErrorTextFormatter(context),
        arguments = PaymentArguments(
            mode = PaymentMode.CheckoutEmbedded,
            startScreen = PaymentStartScreen.CHECKOUT
        ),
        baseViewStatePaymentMapper = BaseViewStatePaymentMapper(context),
        togglesRepository = togglesRepository
    )

    /**
     * Reads every needed field from the state up front, derives shared flags such as
     * isPickupOrShop and showIdVerification, and then assembles one CheckoutViewStateNew. The when
     * below is an expression and must be exhaustive, so its single branch covers every
     * CheckoutStep value.
     */
    override fun invoke(checkoutState: CheckoutState): CheckoutViewStateNew {
        val deliveryIntervalsState = checkoutState.deliveryIntervalsState

        // The selected interval is used only for its id, to find the matching entry in
        // deliveryIntervals when no otherDeliveryInterval is set.
        val selectedDeliveryInterval: DeliveryInterval? = deliveryIntervalsState.interval

        val deliveryAddressState = checkoutState.deliveryAddressState
        val deliveryAddressInputState = checkoutState.deliveryAddressInputState
        val pickupMyselfState = checkoutState.pickupMyselfState
        val pickupStoreState = checkoutState.pickupStoreState
        val isLoading = checkoutState.isLoading
        // While a switch between delivery and pickup is pending, the screen shows loading and the
        // switch itself is disabled, the same as for a general load.
        val isAwaitingSwitchResult = pickupMyselfState.isAwaitingSwitchResult
        val commentsState = checkoutState.commentsState
        val emailReceiptState = checkoutState.emailReceiptState
        val expCheckoutEmailCollect = emailReceiptState.expCheckoutEmailCollect

        val deliveryType: DeliveryType = checkoutState.deliveryType
        val isPickupOrShop = deliveryType.isPickupOrShop()

        val supportsCheckoutSettingsStep = checkoutState.supportsCheckoutSettingsStep
        val currentStep = checkoutState.currentStep
        val summaryState = checkoutState.summaryState
        val error = checkoutState.error
        val baseError = checkoutState.baseError
        val promo = checkoutState.promo
        val cartHasAdultGoods = checkoutState.cartHasAdultGoods
        val isIdVerificationRequired = checkoutState.isIdVerificationRequired

        // The ID check warning is shown only for pickup or shop orders that contain adult goods
        // and where verification is required. Delivery orders never show it, whatever the other
        // flags are.
        val showIdVerification = deliveryType.isPickupOrShop() && cartHasAdultGoods && isIdVerificationRequired

        val paymentViewState = paymentMethodsStateToViewState.invoke(checkoutState.paymentState)
        // The payment view state is copied so that its adult warning matches the top-level
        // isAdultWarningVisible flag.
        val updatedPaymentViewState = paymentViewState.copy(
            isAdultWarningVisible = showIdVerification
        )

        val isNotAdultAllowedOnline = !checkoutState.hasAdultAndAllowedOnlineItems
        // Promo conditions are shown when either conditions or descriptionApplying holds text.
        // Both null or empty hide them.
        val hasPromoText: Boolean = promo.conditions.isNullOrEmpty().not() || promo.descriptionApplying.isNullOrEmpty().not()

        // Brands without picker comments always land on the courier tab, even if the state says
        // the picker tab is selected.
        val selectedTab = if (brandConfigProvider.cart().supportsPickerComment) {
            commentsState.selectedTab
        } else {
            CheckoutState.CommentsState.CommentTab.COURIER
        }

        // The stepper skeleton shows only while nothing has been initiated yet. After the first
        // successful load, a reload sets showLoading but leaves the stepper visible. For example,
        // isLoading true with isInitiated false gives true, and with isInitiated true gives false.
        val isNotReady = (isLoading || isAwaitingSwitchResult) && !checkoutState.isInitiated
        val showLoading = isLoading || isAwaitingSwitchResult
        // Only delivery gets the delivery title. Every other delivery type falls through to the
        // pickup title below.
        val title: Int? = if (deliveryType.isDelivery()) R.string.lp_cart_finish_tab_delivery else null
        val hasAdultItems = checkoutState.hasAdultAndAllowedOnlineItems

        val titleRes = title ?: R.string.lp_cart_finish_tab_pickup
        val headerTitle = context.getString(titleRes)

        // Example: a goods count of 3 and a summary of 1250 give the quantity plural for 3, then a
        // bullet, then the formatted cost. A null summary is formatted as zero. A null
        // summaryState gives an empty subtitle.
        val headerSubtitle = summaryState?.let {
            val goodsCountString = context.resources.getQuantityString(
                R.plurals.lp_cart_goods_plural,
                it.goodsCount,
                it.goodsCount
            )
            val summaryAsCurrency = pricesStateMapper.formatCost(it.summary ?: BigDecimal.ZERO, null)
            "$goodsCountString • $summaryAsCurrency"
        }.orEmpty()

        return when (currentStep) {
            CheckoutStep.SETTINGS,
            CheckoutStep.PAYMENT,
            CheckoutStep.ADDRESS_AND_TIME,
            CheckoutStep.SUMMARY -> {
                // The save spinner needs both a forward-direction load and an address save in
                // progress. Either flag alone leaves it hidden.
                val showSaveButton =
                    deliveryAddressInputState.isForwardLoading && deliveryAddressInputState.isSaveInProgress
                // The step list depends on whether the settings step is supported, so positions
                // such as first and last are always taken from this list.
                val steps = getCheckoutSteps(supportsCheckoutSettingsStep)
                // Next is hidden on the last step and while loading, except on ADDRESS_AND_TIME,
                // where it stays visible during loading. With four steps and the current one at
                // index 3, 3 + 1 equals 4, so Next is hidden. A step missing from the list gives
                // index -1, so 0 is compared with the size.
                val showNextButton = (isLoading && currentStep != CheckoutStep.ADDRESS_AND_TIME).not() &&
                        steps.indexOf(currentStep) + 1 != steps.size
                val nextButtonText = context.getString(R.string.lp_cart_next)
                // On the first step of the flow, the back button leads to the cart. On every later
                // step it is a plain back.
                val backButtonText = if (getCheckoutSteps(supportsCheckoutSettingsStep).indexOf(currentStep) == 0) {
                    context.getString(R.string.lp_cart_to_cart)
                } else {
                    context.getString(R.string.lp_cart_back)
                }
                val hasNextStep = getCheckoutSteps(supportsCheckoutSettingsStep).let { it.indexOf(currentStep) + 1 != it.size }
                val isBackwardLoading =
                    deliveryAddressInputState.isBackwardLoading && deliveryAddressInputState.isSaveInProgress

                // The Next loading indicator appears only on the address step.
                // shouldBlockNextButton blocks Next on every step under the same condition.
                val isNextButtonLoadingAddress =
                    checkoutState.shouldBlockStepNavigation() && currentStep == CheckoutStep.ADDRESS_AND_TIME
                val shouldBlockNextButton = checkoutState.shouldBlockStepNavigation()

                // The arguments are positional. backButtonText and nextButtonText are each passed
                // twice, in the fourth/third slots and again in the last two.
                val forwardButtonState = BottomButtonsViewState(
                    showSaveButton,
                    showNextButton,
                    nextButtonText,
                    backButtonText,
                    hasNextStep,
                    isBackwardLoading,
                    isNextButtonLoadingAddress,
                    shouldBlockNextButton,
                    currentStep,
                    backButtonText,
                    nextButtonText
                )

                // When error is set, its title and subtitle are used; otherwise baseError's are.
                // The error screen appears only when both texts are non-blank, so a formatter
                // returning a blank text for an error suppresses the screen entirely.
                val fullScreenError = if (error != null || baseError != null) {
                    val title = error?.let { checkoutErrorTextFormatter.getFullscreenErrorTitle(it) }
                        ?: checkoutErrorTextFormatter.getFullscreenErrorTitle(baseError)
                    val subtitle = error?.let { checkoutErrorTextFormatter.getFullscreenErrorSubtitle(it) }
                        ?: checkoutErrorTextFormatter.getFullscreenErrorSubtitle(baseError)
                    if (title.isNotBlank() && subtitle.isNotBlank()) {
                        CheckoutViewStateOld.FullScreenError(
                            title = title,
                            subtitle = subtitle,
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
                val bottomSheetState = bottomSheetStateToViewStateMapper.invoke(checkoutState)

                // Each step is marked current when it equals currentStep and completed when it is
                // in completedSteps, so one step can be current and completed at once.
                val stepsForCurrentFlow = getCheckoutSteps(supportsCheckoutSettingsStep)
                CheckoutViewStateNew(
                    isLoading = showLoading,
                    isStepperLoading = isNotReady,
                    screenTitle = headerTitle,
                    screenSubtitle = headerSubtitle,
                    bottomButtonsViewState = forwardButtonState,
                    fullscreenError = fullScreenError,
                    bottomSheetViewState = bottomSheetState,
                    steps = stepsForCurrentFlow.mapTo(mutableListOf()) { step ->
                        CheckoutStepViewState(
                            step = step,
                            isCurrent = step == currentStep,
                            isCompleted = checkoutState.completedSteps.contains(step)
                        )
                    }.toImmutableList(),
                    currentStep = currentStep,
                    noProductActions = NoProductActionsData(
                        isLoading = checkoutState.isActionLoading,
                        noProductActions = checkoutState.noProductActions.mapTo(mutableListOf()) { action ->
                            NoProductActionsData.Item(
                                action = action,
                                isChecked = action == checkoutState.noProductSelectedAction
                            )
                        }.toImmutableList(),
                        appliedAction = checkoutState.noProductAction,
                        selectedAction = checkoutState.noProductSelectedAction,
                        supportsActionSelection = brandConfigProvider.cart().supportsNoProductActionSelection
                    ),
                    commentsViewState = CommentsToPickerAndCourierViewState(
                        !checkoutState.isLoading,
                        checkoutState.isLoading,
                        selectedTab,
                        mapComments(
                            commentsState.unsavedPickerComment,
                            commentsState.savedPickerComment,
                            context.getString(R.string.lp_cart_comment_to_picker_hint)
                        ),
                        mapComments(
                            commentsState.unsavedCourierComment,
                            commentsState.savedCourierComment,
                            context.getString(R.string.lp_cart_comment_to_courier_hint)
                        ),
                        false,
                        brandConfigProvider.cart().supportsPickerComment || !isPickupOrShop,
                        brandConfigProvider.cart().supportsPickerComment
                    ),
                    deliveryAddress = AddressViewState(
                        address = deliveryAddressState?.address?.formatAddress(),
                        isLoading = isLoading || deliveryAddressState == null,
                        inputViewState = AddressInputViewState(
                            flatInput = deliveryAddressInputState.flatInput,
                            entranceInput = deliveryAddressInputState.entranceInput.orEmpty(),
                            floorInput = deliveryAddressInputState.floorInput.orEmpty(),
                            intercomInput = deliveryAddressInputState.intercomInput.orEmpty(),
                            isFlatInputError = deliveryAddressInputState.isFlatInputError,
                            isPrivateHouse = deliveryAddressInputState.isPrivateHouse,
                        ),
                        information = deliveryAddressState?.address?.takeIf {
                            // Address information is shown only once a flat number is filled in or
                            // the address is a vacation home. Otherwise the information text is
                            // dropped.
                            it.flatNumber.isNullOrBlank().not() || it.isVacationHome
                        }?.information,
                        showAction = deliveryAddressState?.address?.let {
                            val flatNumber = it.flatNumber
                            // The action prompting for the flat is offered only for delivery
                            // addresses with a blank flat number that are not vacation homes.
                            // Example: a flat of empty string, isVacationHome false and a delivery
                            // order give true. A missing address gives false.
                            flatNumber.isNullOrBlank() &&
                                it.isVacationHome.not() &&
                                !isPickupOrShop
                        } ?: false,
                    ),
                    pickupStore = pickupStoreState.let { storeSelection ->
                        val store = storeSelection?.store
                        // The store may be absent, since pickupStoreState itself can be null.
                        // Every derived value below is then null and the block renders with empty
                        // title and subtitle.
                        val storeType = store?.type
                        val legend = checkoutState.storeLegend
                            .firstOrNull { it.type == storeType }
                        val shopAttributes = zonesShopsUiResolver.resolveShop(store?.type)
                        val badgeTextRaw = if (shopAttributes != null) {
                            // When resolved shop attributes exist, their label wins, and a null
                            // label becomes an empty string. Otherwise the legend name is used,
                            // which may be null.
                            shopAttributes.label.orEmpty()
                        } else {
                            legend?.name
                        }
                        val zoneMainTitle = store?.pickupLabel(context, null)
                        // The same leading word must not appear both in the badge and at the start
                        // of the zone title. When the lowercased badge contains the word that the
                        // main title starts with (compared case-insensitively), the first nine
                        // characters, the length of that word, are cut and leading whitespace is
                        // trimmed. All other cases keep the main title as is.
                        val zoneTitle = when {
                            badgeTextRaw.isNullOrBlank() -> zoneMainTitle
                            zoneMainTitle.isNullOrBlank() -> zoneMainTitle
                            badgeTextRaw.lowercase(Locale.getDefault()).contains("самовывоз") &&
                                zoneMainTitle.startsWith("Самовывоз", ignoreCase = true) ->
                                zoneMainTitle.removeRange(0, 9).trimStart()
                            else -> zoneMainTitle
                        }
                        // Resolved shop attributes switch the block to the special color scheme,
                        // reported to the view as useGbColors.
                        val hasGbAutoBrand = shopAttributes != null
                        val pickupEnabled = store?.pickupEnable
                        val pickupLabelColor = store?.pickupLabelColor()
                        // The badge color comes from the shop attributes hex when they apply, or
                        // from the legend badge color otherwise.
                        val colorBadge = resolveGbOrFallbackColorArgb(
                            shopAttributes?.backgroundStartPageHex,
                            legend?.colorBadge,
                            hasGbAutoBrand
                        )
                        val isGbTransparent = isGbTransparentArgb(colorBadge, hasGbAutoBrand)
                        // Disabled pickup keeps its label color; a transparent badge gets a transparent label
                        val colorLabel = when {
                            // A pickup that is explicitly disabled takes precedence over the
                            // transparent case. A null pickupEnable is treated as enabled.
                            pickupEnabled == false -> pickupLabelColor
                            isGbTransparent -> Color.Transparent.toArgb()
                            else -> null
                        }
                        // labelColor is the resolved badge color, and secondLabelColor is the zone
                        // title color chosen above. The raw background hex is also passed so the
                        // view can use it directly.
                        PickupStoreViewState(
                            labelColor = colorBadge,
                            secondLabelColor = colorLabel,
                            title = store?.address.orEmpty(),
                            subtitle = store?.subtitle(context).orEmpty(),
                            label = badgeTextRaw,
                            secondLabel = zoneTitle,
                            labelBackgroundHex = shopAttributes?.backgroundStartPageHex,
                            icon48Url = shopAttributes?.icon48Url,
                            useGbColors = hasGbAutoBrand,
                        )
                    },
                    deliveryIntervalsViewState = deliveryIntervalStateToViewStateMapper.invoke(checkoutState),
                    selectedDeliveryIntervalFormatted = (
                        deliveryIntervalsState.otherDeliveryInterval
                            ?: deliveryIntervalsState.deliveryIntervals.firstOrNull { it.id == selectedDeliveryInterval?.id }
                    )?.let { selectedInterval ->
                        val input = DeliveryIntervalStateToViewStateMapper.buildIntervalFormatInput(
                            state = checkoutState,
                            interval = selectedInterval,
                            isPickupOrShop = deliveryType.isPickupOrShop(),
                        )
                        // Brands with interval tabs use the formatter's summary text. Other brands
                        // join the card text with the lowercase day text, separated by a space,
                        // and drop the day when it is blank. Example: a card text and a blank day
                        // yield just the card text. When no interval is selected or matched, the
                        // field is an empty string.
                        if (deliveryIntervalStateToViewStateMapper.brandConfig.supportsCheckoutDeliveryIntervalTabs) {
                            deliveryIntervalStateToViewStateMapper.intervalTextFormatter.formatSummary(input)
                        } else {
                            listOf(
                                deliveryIntervalStateToViewStateMapper.formatUrCheckoutCard(
                                    checkoutState,
                                    selectedInterval,
                                    deliveryType.isPickupOrShop(),
                                ).first,
                                deliveryIntervalStateToViewStateMapper.formatUrCheckoutDay(
                                    selectedInterval,
                                    lowercase = true,
                                ).ifBlank { null },
                            ).filterNotNull().joinToString(" ")
                        }
                    }.orEmpty(),
                    isDeliveryTimeLocked = brandConfigProvider.cart().supportsCheckoutDeliveryIntervalTabs.not(),
                    commentsApplyViewState = if (brandConfigProvider.cart().supportsPickerComment) {
                        // A non-blank picker comment counts as applied only when the brand
                        // supports picker comments, and it takes precedence over the courier
                        // comment.
                        commentsState.savedPickerComment?.takeIf { it.isNotBlank() }
                    } else {
                        null
                    }?.let { comment ->
                        CheckoutViewStateOld.CommentsViewState.Applied(comment)
                    } ?: commentsState.savedCourierComment?.takeIf {
                        // The courier comment counts only for delivery orders. A pickup order
                        // whose only comment is for the courier therefore shows NotApplied.
                        it.isNotBlank() && isPickupOrShop.not()
                    }?.let { comment ->
                        CheckoutViewStateOld.CommentsViewState.Applied(comment)
                    } ?: CheckoutViewStateOld.CommentsViewState.NotApplied,
                    paymentType = paymentTypeStateToViewStateMapper.invoke(checkoutState),
                    paymentMethodsViewState = updatedPaymentViewState,
                    promoAndPointsViewState = promocodeStateToViewStateMapper.map(
                        !checkoutState.isLoading,
                        promo = promo,
                        points = checkoutState.points,
                        isPromoCodeHidden = togglesRepository.expCartRedesignPromocode(),
                        isPromoCodeEditable = checkoutState.expAutoFillCoupon
                    ),
                    summaryViewState = summaryViewStateMapper.invoke(checkoutState),
                    checkoutButtonViewState = CheckoutButtonViewState(
                        checkoutButtonText = context.getString(
                            when {
                                // Pickup and shop orders get the pickup order button text; all
                                // others get the delivery text. The button shows loading during an
                                // action, a checkout load, while waiting for a new address, or
                                // while an external cart loads. It stays disabled while a blocking
                                // bottom sheet is open.
                                isPickupOrShop -> R.string.lp_cart_create_pickup_order
                                else -> R.string.lp_cart_create_delivery_order
                            }
                        ),
                        isLoading = checkoutState.isActionLoading ||
                            checkoutState.loadingState == CheckoutState.LoadingState.CHECKOUT ||
                            checkoutState.waitForNewAddress ||
                            checkoutState.externalCartLoad,
                        isEnabled = checkoutState.hasBlockingBottomSheet().not()
                    ),
                    isAdultWarningVisible = showIdVerification,
                    isQrCodeReceiveEnabled = checkoutState.showQrCnc,
                    isPickup = isPickupOrShop,
                    supportsLoyaltyPoints = checkoutState.supportsLoyaltyPoints,
                    expPinCreateButton = checkoutState.expPinCreateButton,
                    expWithoutADoorbell = checkoutState.expWithoutADoorbell,
                    withoutADoorbellChecked = checkoutState.withoutADoorbellChecked,
                    isShowConditions = hasPromoText,
                    switchState = SwitchViewState(
                        title = context.getString(R.string.lp_cart_switch_to_pickup_title),
                        checked = pickupMyselfState.checked,
                        isVisible = pickupMyselfState.isVisible,
                        isEnabled = isLoading.not() && isAwaitingSwitchResult.not(),
                        subtitle = context.getString(R.string.lp_cart_switch_to_pickup_subtitle)
                    ),
                    leaveOrderAtDoorViewState = LeaveOrderAtDoorViewState(
                        isVisible = brandConfigProvider.cart().supportsLeaveOrderAtDoorOption &&
                            checkoutState.leaveOrderAtDoorState.featureEnabled && !isPickupOrShop,
                        isNewLabelVisible = checkoutState.leaveOrderAtDoorState.isFeatureNew,
                        isChecked = checkoutState.leaveOrderAtDoorState.isChecked,
                        message = context.getString(
                            if (hasAdultItems) {
                                // Both this message choice and isEnabled read
                                // hasAdultAndAllowedOnlineItems. When that flag is true, the adult
                                // text is shown and the option is disabled. The option is visible
                                // only for delivery orders when both the brand option and the
                                // feature flag are on, and its icon is hidden on the SETTINGS
                                // step.
                                R.string.lp_cart_leave_order_at_door_adult_text
                            } else {
                                R.string.lp_cart_leave_order_at_door_default_text
                            }
                        ),
                        isIconVisible = currentStep != CheckoutStep.SETTINGS,
                        isEnabled = isNotAdultAllowedOnline
                    ),
                    emailReceiptViewState = if (
                        expCheckoutEmailCollect ==
                        ExpCheckoutEmailCollect.TEST_A &&
                        emailReceiptState.isCollectionFlowActive
                    ) {
                        // The full email block is shown only for the TEST_A variant with an active
                        // collection flow. The email counts as filled only when the filled flag is
                        // set and the email is non-blank. Example: the flag is true but the email
                        // is blank, so no value is shown, the plus icon is used and the edit
                        // fields stay hidden.
                        val emailFilled = emailReceiptState.isEmailFilledOnCheckout &&
                            emailReceiptState.userEmail.isNullOrBlank().not()
                        EmailReceiptViewState(
                            isVisible = true,
                            title = context.getString(R.string.lp_cart_email_receipt_title),
                            emailValue = emailReceiptState.userEmail.takeIf { emailFilled },
                            endIcon = if (emailFilled) {
                                EmailReceiptViewState.EndIcon.Check
                            } else {
                                EmailReceiptViewState.EndIcon.Plus
                            },
                            isEnabled = true,
                            showEditFields = emailFilled,
                            wasBlockShownAnalyticsSent = emailReceiptState.wasShownAnalyticsSent
                        )
                    } else {
                        // Every other case produces a hidden, disabled block with an empty title.
                        // Its analytics flag is reset to false instead of copied from the state.
                        EmailReceiptViewState(
                            isVisible = false,
                            title = "",
                            emailValue = null,
                            endIcon = EmailReceiptViewState.EndIcon.Plus,
                            isEnabled = false,
                            showEditFields = false,
                            wasBlockShownAnalyticsSent = false
                        )
                    },
                    emailReceiptSummaryViewState = if (emailReceiptState.isCollectionFlowActive) {
                        // The summary row appears for both TEST_A and TEST_B while the flow is
                        // active, so TEST_B gets only the summary and not the full block. The when
                        // has no else, so these four branches cover every ExpCheckoutEmailCollect
                        // value.
                        when (expCheckoutEmailCollect) {
                            ExpCheckoutEmailCollect.TEST_A,
                            ExpCheckoutEmailCollect.TEST_B -> {
                                // The same filled rule as the full block: the subtitle shows the
                                // email and the check appears only when the flag is set and the
                                // email is non-blank.
                                val emailFilled = emailReceiptState.isEmailFilledOnCheckout &&
                                    emailReceiptState.userEmail.isNullOrBlank().not()
                                EmailReceiptSummaryViewState(
                                    title = context.getString(R.string.lp_cart_email_receipt_title),
                                    subtitle = emailReceiptState.userEmail.takeIf { emailFilled },
                                    isVisible = true,
                                    showCheck = emailFilled,
                                    isClickable = true,
                                    wasBlockShownAnalyticsSent = emailReceiptState.wasShownAnalyticsSent
                                )
                            }

                            // The CONTROL and DEFAULT variants get the same hidden, non-clickable
                            // summary as an inactive flow.
                            ExpCheckoutEmailCollect.CONTROL,
                            ExpCheckoutEmailCollect.DEFAULT ->
                                EmailReceiptSummaryViewState(
                                    title = "",
                                    subtitle = null,
                                    isVisible = false,
                                    showCheck = false,
                                    isClickable = false,
                                    wasBlockShownAnalyticsSent = false
                                )
                        }
                    } else {
                        // With an inactive collection flow, the summary is hidden whatever the
                        // variant. The pickup cash receipt info below is hidden only while the
                        // flow is active and no email was filled on checkout.
                        EmailReceiptSummaryViewState(
                            title = "",
                            subtitle = null,
                            isVisible = false,
                            showCheck = false,
                            isClickable = false,
                            wasBlockShownAnalyticsSent = false
                        )
                    },
                    hidePickupCashReceiptInfo = emailReceiptState.isCollectionFlowActive &&
                        emailReceiptState.isEmailFilledOnCheckout.not(),

                    pickupCashReceiptTitle = context.getString(
                        if (emailReceiptState.userEmail.isNullOrBlank()) {
                            // Without an email, the cash receipt title switches to the variant
                            // that also mentions SMS. The subtitle stays the same in both cases.
                            R.string.lp_cart_cash_receipt_collect_email_title_with_sms
                        } else {
                            R.string.lp_cart_cash_receipt_collect_email_title
                        }
                    ),
                    pickupCashReceiptSubtitle = context.getString(
                        R.string.lp_cart_cash_receipt_collect_email_subtitle
                    ),
                    usesSimpleCheckoutAddressAndTimeLoadingSkeleton =
                        brandConfigProvider.cart().usesSimpleCheckoutAddressAndTimeLoadingSkeleton
                )
            }
        }
    }
}
