/*
 * Turns an order status screen state into the view state the screen renders. The constructor
 * builds one set of sub-mappers that share the context and a single DateFormatter. Each call to
 * invoke passes the same state to every sub-mapper and copies a few fields directly. It then
 * assembles the classic view state and, only for a redesign variant, a nested redesigned view
 * state built inline from the same inputs. The mapper keeps nothing between calls beyond its
 * sub-mappers and one toggle value read at construction, so calls can come in any order.
 */
package com.torletor.platform.orderstatus.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.OrderStateCodeDataSource
import com.torletor.platform.cart.android.common.utils.DateFormatter
import com.torletor.platform.cms.constructor.android.CmsConstructorWidgetsViewState
import com.torletor.platform.cms.constructor.android.mapper.CmsConstructorWidgetsViewStateMapper
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.helpers.android.EmailValidation
import com.torletor.platform.orderstatus.ButtonType
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.logic.CourierTimeTrackLogic
import com.torletor.platform.orderstatus.mvi.OrderStatusRedesignVariant
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.redesign.mapper.OrderStatusRedesignViewStateMapper
import com.torletor.platform.orderstatus.redesign.viewstate.AboutOrderViewState
import com.torletor.platform.orderstatus.redesign.viewstate.AboutPickupCardViewState
import com.torletor.platform.orderstatus.redesign.viewstate.DeliveryAddressViewState
import com.torletor.platform.orderstatus.redesign.viewstate.GoodsPreviewViewState
import com.torletor.platform.orderstatus.redesign.viewstate.MyGoodsViewState
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusCoachMarkRedesign
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusRedesignViewState
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusScreenModeRedesign
import com.torletor.platform.orderstatus.redesign.viewstate.StatusCardViewState
import com.torletor.platform.orderstatus.redesign.viewstate.StatusStepColor
import com.torletor.platform.orderstatus.redesign.viewstate.StatusStepViewState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Used as a plain function from OrderStatusState to OrderStatusViewState; orderStateCodeDataSource
 * and brandConfigProvider are only handed to sub-mappers and are not kept as fields.
 */
class OrderStatusStateToViewStateMapper(
    private val context: Context,
    orderStateCodeDataSource: OrderStateCodeDataSource,
    private val togglesRepository: TogglesRepository,
    private val authStatusDataSource: AuthStatusDataSource,
    brandConfigProvider: BrandConfigProvider,
) : (OrderStatusState) -> OrderStatusViewState {

    /**
     * Read once when the mapper is created, so a toggle change after construction does not show up
     * until a new mapper is built.
     */
    private val isStartOrderEditingDescriptionVisible = !togglesRepository.expRemovetextStartEdit()
    /**
     * The same formatter instance is passed to both the courier ETA banner mapper and the bottom
     * sheet mapper, so dates on the banner and in the sheet come out the same.
     */
    private val dateFormatter: DateFormatter = DateFormatter(context)
    private val pricesStateMapper: PricesStateMapper = PricesStateMapper(context)
    private val topBarStateViewStateMapper: AppBarStateViewStateMapper = AppBarStateViewStateMapper(context)
    private val courierEtaBannerViewStateMapper: CourierEtaBannerViewStateMapper = CourierEtaBannerViewStateMapper(context, dateFormatter)
    private val descriptionViewStateMapper: DescriptionViewStateMapper = DescriptionViewStateMapper(context)
    private val statusStateToViewStateMapper: StatusBarViewStateMapper = StatusBarViewStateMapper()
    private val bottomButtonViewStateMapper: BottomButtonViewStateMapper = BottomButtonViewStateMapper(context, orderStateCodeDataSource)
    /**
     * In the shown code only this mapper's errorFormatter is used, to build the fullscreen error
     * title and subtitle in invoke.
     */
    private val fullscreenErrorViewStateMapper: FullscreenErrorViewStateMapper = FullscreenErrorViewStateMapper(CartErrorTextFormatter(context))
    private val bottomSheetViewStateMapper: OrderStatusBottomSheetStateToViewStateMapper =
        OrderStatusBottomSheetStateToViewStateMapper(
            context = context,
            dateFormatter = dateFormatter,
            togglesRepository = togglesRepository,
            brandConfigProvider = brandConfigProvider
        )
    private val typeOrderViewStateMapper: TypeOrderViewStateMapper = TypeOrderViewStateMapper()
    private val onBoardingViewStateMapper: OnBoardingWillBeSoonMapper = OnBoardingWillBeSoonMapper
    private val onBoardingQrCodeViewStateMapper: OnboardingQrCodeMapper = OnboardingQrCodeMapper
    private val onBoardingEditingViewStateMapper: OnBoardingEditingViewStateMapper = OnBoardingEditingViewStateMapper(context)
    private val noProductMapper: NoProductViewStateMapper = NoProductViewStateMapper()
    private val commentPickerMapper: CommentPickerMapper = CommentPickerMapper()
    private val addEmailBottomSheetMapper: AddEmailBottomSheetMapper = AddEmailBottomSheetMapper()
    private val nonClickAreaViewStateMapper: NonClickAreaViewStateMapper = NonClickAreaViewStateMapper(context)
    private val verificationNotificationViewStateMapper = VerificationNotificationViewStateMapper(context)

    /**
     * Costs in the redesigned goods summary go through the same PricesStateMapper as the rest of
     * the screen, always with null as the second argument.
     */
    private val redesignViewStateMapper: OrderStatusRedesignViewStateMapper = OrderStatusRedesignViewStateMapper(
        context = context,
        togglesRepository = togglesRepository,
        formatCost = { decimal -> pricesStateMapper.formatCost(decimal, null) }
    )

    /**
     * Inside with(state) bare names such as order, typeOrder or qrCodeState read the incoming
     * state, so a local that shares a name with a state property hides it for the rest of the
     * block.
     */
    override fun invoke(
        state: OrderStatusState,
    ): OrderStatusViewState = with(state) {
        // Null when there is no order or no order state; every comparison against an
        // OrderStateCode below is then false.
        val orderCode = order?.state?.code
        val errorFormatter = fullscreenErrorViewStateMapper.errorFormatter
        // A fullscreen error exists only while failedEffectError is set; its title and subtitle
        // both come from that effect's error.
        val fullscreenErrorState = failedEffectError?.let { failedEffect ->
            OrderStatusViewState.FullscreenErrorViewState(
                errorFormatter.getFullscreenErrorTitle(failedEffect.error),
                errorFormatter.getFullscreenErrorSubtitle(failedEffect.error),
            )
        }
        // Also decides the redesign screen mode, where an error wins over loading.
        val hasFullscreenError = fullscreenErrorState != null
        val bottomButtonState = bottomButtonViewStateMapper(state)
        val appBarState = topBarStateViewStateMapper(state)
        val descriptionState = descriptionViewStateMapper(state)
        val courierEtaBannerState = courierEtaBannerViewStateMapper(state)
        val statusBarState = statusStateToViewStateMapper(state)
        val bottomSheetState = bottomSheetViewStateMapper(state)
        val onBoardingWillBeSoonState = onBoardingViewStateMapper(state)
        val verificationNotificationState = verificationNotificationViewStateMapper(state)
        // The exhaustive when maps each domain order type to its view counterpart, so a new
        // TypeOrder value fails to compile here until it is mapped.
        val typeOrderState = when (typeOrder) {
            OrderStatusState.TypeOrder.DELIVERY -> OrderStatusViewState.TypeOrder.DELIVERY
            OrderStatusState.TypeOrder.PICKUP -> OrderStatusViewState.TypeOrder.PICKUP
        }
        // Checks the raw delivery type string, not typeOrder, so with no order this is false and
        // the about pickup button stays hidden.
        val isPickup = order?.deliveryType == "pickup"
        val supportBottomSheetState = OrderStatusViewState.SupportBottomSheetViewState(
            isVisible = isShowSupportBottomSheet,
            supportMethodViewState = supportMethodViewState
        )
        val onboardingQrCodeState = onBoardingQrCodeViewStateMapper(state)
        // Depends only on the load error flag; the QR URL may still be null while this is true,
        // unlike isSuccessLoadingQrCode at the end.
        val qrCodeVisible = !qrCodeState.isErrorLoading
        val onboardingEditingViewState = onBoardingEditingViewStateMapper(state)
        val noProductBottomSheetState = noProductMapper(state)
        val commentToPicker = commentPickerMapper(state)
        val nonClickAreaState = nonClickAreaViewStateMapper(state)
        // True only for pickup orders with the toggle on and the order in one of the three listed
        // states, for example pickup plus ORDER_PREPARING plus toggle on.
        val needShowExpWillBeSoonExplainMessage = typeOrder == OrderStatusState.TypeOrder.PICKUP &&
            togglesRepository.expBeSoonShowExplainMessage() &&
            (
            orderCode == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP ||
                orderCode == OrderStateCode.ASSEMBLE_COMPLETE_DELIVERY ||
                orderCode == OrderStateCode.ORDER_PREPARING
            )
        // A new CMS widgets mapper is built on every invoke and applied to the CMS part of the
        // state.
        val cmsConstructorViewState: CmsConstructorWidgetsViewState = CmsConstructorWidgetsViewStateMapper(context = context).let { mapper ->
            mapper(state.cmsConstructorState)
        }
        val bannersIsShouldLoadAndShown = this.bannersIsShouldLoadAndShown
        // The raw toggle value is also passed on, separately from the combined flag above.
        val expBeSoonShowExplainMessage = togglesRepository.expBeSoonShowExplainMessage()
        val allowPushState = allowPushState
        // Bottom sheet visibility is copied twice, as the visibility object and as its isVisible()
        // result; the clicked button type is mapped one to one and stays null when no button was
        // clicked.
        val allowPushBottomSheetState = OrderStatusViewState.AllowPushBottomSheetViewState(
            visibility = allowPushState.visibility,
            isVisible = allowPushState.visibility.isVisible(),
            showInProgressPrimaryButton = allowPushState.isProcessing,
            pendingButtonType = allowPushState.eventClickedButtonType?.let { buttonType ->
                when (buttonType) {
                    OrderStatusState.AllowPushButtonType.ALL_NOTICES -> OrderStatusViewState.AllowPushBottomSheetViewState.AllowPushButtonType.ALL_NOTICES
                    OrderStatusState.AllowPushButtonType.STATUS_ONLY -> OrderStatusViewState.AllowPushBottomSheetViewState.AllowPushButtonType.STATUS_ONLY
                }
            },
            analyticsShownSent = allowPushState.analyticsShownSent
        )
        // Computed once and shared by the classic view state and the redesigned one.
        val isAddEmailRequestVisible = isAddEmailRequestVisible(state)
        // Validation error and confirm enablement are both worked out from the current email text
        // by EmailValidation on every call.
        val addEmailBottomSheetState = with(addEmailState) {
            OrderStatusViewState.AddEmailBottomSheet(
                visibility = bottomSheetVisibilityState,
                email = email,
                validationError = EmailValidation.isValidationError(email),
                isEmailCorrectEnabled = EmailValidation.isConfirmEnabled(email),
                showInProgressPrimaryButton = isSaveLoading,
            )
        }
        // Everything up to the matching else builds the redesigned view state; for non-redesign
        // variants the result is null and only the classic fields are filled.
        val redesignViewState = if (redesignVariant.isRedesign) {
            // Strings for the redesign are resolved through the redesign mapper's context, not
            // this class's own field.
            val redesignContext = redesignViewStateMapper.context
            val isPickupOrder = typeOrder == OrderStatusState.TypeOrder.PICKUP
            val isTestA = redesignVariant == OrderStatusRedesignVariant.TEST_A
            // With no order the list is empty, giving an empty preview and zero hidden goods.
            val orderItems = order?.orderItemList.orEmpty()
            // Only the first four goods are previewed, the rest is shown as a counter
            val goodsPreview = orderItems.take(4)
                .map { item -> GoodsPreviewViewState(item.imageSmallUrl) }
                .toImmutableList()
            // Counts the goods not shown in the preview, for example 7 items give 3 hidden and 2
            // items give 0 instead of a negative number.
            val hiddenGoodsCount = (orderItems.size - 4).coerceAtLeast(0)
            // Rating shows only at the final state for the order type and only when readyForRate
            // is set, for example a delivery order in DELIVERED with readyForRate false shows no
            // rating.
            val isRateVisible = (
                if (isPickupOrder) {
                    orderCode == OrderStateCode.FINISHED_PICKUP
                } else {
                    orderCode == OrderStateCode.DELIVERED
                }
                ) && readyForRate
            // Unlike the classic explain message check, only ASSEMBLE_COMPLETE_PICKUP and
            // ORDER_PREPARING count here, and this flag gates both the QR code and the explain
            // message.
            val isAssembleComplete = orderCode == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP ||
                orderCode == OrderStateCode.ORDER_PREPARING
            // Either the order's own updating flag or the UPDATING state code is enough.
            val isUpdating = order?.isOrderUpdating == true || orderCode == OrderStateCode.UPDATING
            // A payment status code of "-1" counts as a failure even when the state code is
            // something else.
            val isPaymentFailure = orderCode == OrderStateCode.PAYMENT_FAILURE || order?.paymentStatusCode == "-1"
            val title: String
            val subtitle: String
            // Updating is checked before payment failure, so an updating order with a failed
            // payment shows the updating texts; in all other cases the order state's title and
            // description from the server are used.
            when {
                isUpdating -> {
                    title = redesignContext.getString(R.string.lp_cart_order_updating_title)
                    subtitle = redesignContext.getString(R.string.lp_cart_order_updating_subtitle_redesign)
                }
                isPaymentFailure -> {
                    title = redesignContext.getString(R.string.lp_cart_order_payment_failure_title)
                    subtitle = redesignContext.getString(R.string.lp_cart_order_payment_failure_subtitle_redesign)
                }
                else -> {
                    title = order?.state?.title.orEmpty()
                    val description = order?.state?.description.orEmpty()
                    // When courier time tracking is active but its subtitle is not to be shown,
                    // the subtitle is left empty instead of repeating the description.
                    subtitle = if (CourierTimeTrackLogic.isCourierTimeTrackActive(state) &&
                        !CourierTimeTrackLogic.isSubtitleVisible(state)
                    ) {
                        ""
                    } else {
                        description
                    }
                }
            }
            val qrCodeUrl = qrCodeState.qrCodeUrl
            // All five conditions must hold: a pickup order, the QR experiment flag from the
            // state, assembly complete, no load error and a non-blank URL.
            val isQrCodeVisible = isPickupOrder && expQrCode && isAssembleComplete &&
                !qrCodeState.isErrorLoading && !qrCodeUrl.isNullOrBlank()
            // Builds one step per stage of the progress bar, giving each a color and an icon.
            val statusSteps: ImmutableList<StatusStepViewState> = run {
                // No steps are shown without an order state or while the rating is shown.
                if (orderCode == null || isRateVisible) return@run persistentListOf()
                val isDelivery = typeOrder == OrderStatusState.TypeOrder.DELIVERY
                // Delivery orders have five steps and pickup orders four; the icon indices below
                // depend on these counts.
                val stepsCount = if (isDelivery) 5 else 4
                // Ordinals 8 and 9 have their own error step layouts
                val colors: List<StatusStepColor> = when (orderCode.ordinal) {
                    // With five steps this gives ACTIVE, ERROR, INACTIVE, INACTIVE, INACTIVE; with
                    // four steps the last INACTIVE is dropped.
                    8 -> List(stepsCount) { index ->
                        when (index) {
                            0 -> StatusStepColor.ACTIVE
                            1 -> StatusStepColor.ERROR
                            else -> StatusStepColor.INACTIVE
                        }
                    }
                    // Only the last step is marked as an error, for example INACTIVE, INACTIVE,
                    // INACTIVE, ERROR for a pickup order.
                    9 -> List(stepsCount) { index ->
                        if (index == stepsCount - 1) StatusStepColor.ERROR else StatusStepColor.INACTIVE
                    }
                    else -> {
                        // The index of the furthest reached step for this order type; every step
                        // up to and including it is active, so 2 with five steps gives three
                        // ACTIVE then two INACTIVE.
                        val activeIndex = orderCode.ordinalValue(isDelivery)
                        // A code with no position for this order type hides the whole progress bar
                        // instead of showing it with no active steps.
                        if (activeIndex == -1) return@run persistentListOf()
                        List(stepsCount) { index ->
                            if (index <= activeIndex) StatusStepColor.ACTIVE else StatusStepColor.INACTIVE
                        }
                    }
                }
                colors.mapIndexed { index, color ->
                    val iconRes = when {
                        // The cancel icon replaces the last step's icon, which is index 4 for
                        // delivery and 3 for pickup.
                        orderCode == OrderStateCode.CANCELLED && index == (if (isDelivery) 4 else 3) ->
                            R.drawable.lp_core_uikit_ic_close_24
                        // A payment failure puts the card error icon on the second step; any other
                        // case takes the icon for that index from statusBarIconRes.
                        orderCode == OrderStateCode.PAYMENT_FAILURE && index == 1 ->
                            R.drawable.lp_core_uikit_ic_credit_card_error_24
                        else -> index.statusBarIconRes(orderCode, typeOrder, isDelivery)
                    }
                    StatusStepViewState(iconRes, color)
                }.toImmutableList()
            }
            // Both rating scale labels are empty strings while the rating is hidden, so the card
            // never shows stale labels.
            val rateLowLabel = if (isRateVisible) redesignContext.getString(R.string.lp_cart_rating_very_bad) else ""
            val rateHighLabel = if (isRateVisible) redesignContext.getString(R.string.lp_cart_rating_excellent) else ""
            // The payment phone number is passed on only for ASSEMBLE_COMPLETE_DELIVERY and only
            // when it is not blank; otherwise it is null.
            val paymentMobile = order?.orderPaymentInfo?.mobile?.takeIf { mobile ->
                orderCode == OrderStateCode.ASSEMBLE_COMPLETE_DELIVERY && mobile.isNotBlank()
            }
            // A null URL tells the card to show no QR code; the QR coach mark below also keys off
            // this value.
            val visibleQrCodeUrl = if (isQrCodeVisible) qrCodeUrl else null
            // The toggle is read through the redesign mapper's repository, and unlike the QR code
            // this does not need the QR experiment flag.
            val isWillBeSoonExplainVisible = isPickupOrder && isAssembleComplete &&
                redesignViewStateMapper.togglesRepository.expBeSoonShowExplainMessage()
            val redesignVerificationState = redesignViewStateMapper.verificationNotificationMapper(state)
            val redesignCourierEtaState = redesignViewStateMapper.courierEtaBannerMapper(state)
            // When the area is visible it is rebuilt as an
            // OrderStatusViewState.NonClickAreaViewState from the same six fields; a hidden area
            // is passed on as it is.
            val redesignNonClickArea = redesignViewStateMapper.nonClickAreaMapper(state).let { area ->
                if (area.isVisible) {
                    // Status card area ignores clicks
                    OrderStatusViewState.NonClickAreaViewState(area.isVisible, area.text, area.imageRes, area.backgroundColor, area.textColor, area.accentColor)
                } else {
                    area
                }
            }
            val statusCard = StatusCardViewState(
                title,
                subtitle,
                statusSteps,
                isPickupOrder,
                isRateVisible,
                rateLowLabel,
                rateHighLabel,
                paymentMobile,
                visibleQrCodeUrl,
                isWillBeSoonExplainVisible,
                redesignVerificationState,
                redesignCourierEtaState,
                redesignNonClickArea,
            )
            // The error check comes first, so a failed effect shows the error mode even while the
            // order is still loading; otherwise loading gives the skeleton and anything else gives
            // content.
            val screenMode = when {
                hasFullscreenError -> OrderStatusScreenModeRedesign.ERROR
                isLoadingOrder -> OrderStatusScreenModeRedesign.SKELETON
                else -> OrderStatusScreenModeRedesign.CONTENT
            }
            // The order id is formatted into a numbered string; with no order the number is an
            // empty string.
            val orderNumber = order?.let { currentOrder ->
                redesignContext.getString(R.string.lp_cart_order_number, currentOrder.id)
            }.orEmpty()
            // Banners need both the flag from the state and at least one CMS widget, so an empty
            // widget list hides the block even when loading was allowed.
            val isBannersVisible = bannersIsShouldLoadAndShown && cmsConstructorState.resultWidgets.isNotEmpty()
            // Only TEST_A gets the separate goods block; the same preview data also goes into
            // aboutOrder for every redesign variant.
            val myGoods = if (isTestA) MyGoodsViewState(goodsPreview, hiddenGoodsCount) else null
            // The plural form and the number in the text both come from goodsCount, joined to the
            // formatted pay sum with a bullet, for example a count then " • " then the cost; with
            // no order the summary is empty.
            val goodsSummary = order?.let { currentOrder ->
                val goodsCountText = redesignContext.resources.getQuantityString(
                    R.plurals.lp_cart_goods_plural,
                    currentOrder.goodsCount,
                    currentOrder.goodsCount,
                )
                goodsCountText + " \u2022 " + redesignViewStateMapper.formatCost(currentOrder.paySum)
            }.orEmpty()
            val aboutOrder = AboutOrderViewState(goodsSummary, goodsPreview, hiddenGoodsCount)
            // The address block exists only in TEST_A for delivery orders.
            val deliveryAddressState = if (isTestA && !isPickupOrder) {
                // Editing needs a non-pickup delivery type, the order's editable flag and an
                // ACCEPTED_PLANNED or ACCEPTED_EXPRESS state; the comparison with true turns a
                // missing order into false.
                val isAddressEditable = order?.let { currentOrder ->
                    currentOrder.deliveryType != "pickup" &&
                        currentOrder.isOrderEditable &&
                        (
                            orderCode == OrderStateCode.ACCEPTED_PLANNED ||
                                orderCode == OrderStateCode.ACCEPTED_EXPRESS
                            )
                } == true
                DeliveryAddressViewState(order?.deliveryAddress.orEmpty(), isAddressEditable)
            } else {
                null
            }
            // For pickup orders in TEST_A the address is passed as plain text; every other case
            // gets null.
            val pickupAddress = if (isTestA && isPickupOrder) order?.deliveryAddress.orEmpty() else null
            // Every pickup order gets the card in every redesign variant; outside TEST_A a
            // non-blank address goes into the card title, otherwise the plain title is used.
            val aboutPickupCard = if (isPickupOrder) {
                val address = order?.deliveryAddress.orEmpty()
                val cardTitle = if (!isTestA && address.isNotBlank()) {
                    redesignContext.getString(R.string.lp_cart_status_about_pickup_store_format, address)
                } else {
                    redesignContext.getString(R.string.lp_cart_status_about_pickup)
                }
                AboutPickupCardViewState(
                    cardTitle,
                    redesignContext.getString(R.string.lp_cart_status_about_pickup_card_subtitle),
                )
            } else {
                null
            }
            // With an order loaded the skeleton follows the same pickup, experiment and assembly
            // checks as the QR code, but ignores the URL and load error; only with no order yet
            // does it fall back to the qrSkeletonHint flag together with the experiment flag.
            val isQrSkeletonVisible = order?.let {
                isPickupOrder && expQrCode && isAssembleComplete
            } ?: (qrSkeletonHint && expQrCode)
            // Coach marks appear only in content mode, never over the skeleton or the error
            // screen.
            val coachMark: OrderStatusCoachMarkRedesign? = if (screenMode == OrderStatusScreenModeRedesign.CONTENT) {
                val isWillBeSoonOnBoardingNeeded = state.onBoardingWillBeSoonState.isNeedToShowOnBoarding
                // Any open sheet, whether common, support, add email, allow push, no product or
                // comment, stops every coach mark.
                val isAnyBottomSheetVisible = commonBottomSheetVisibilityState.isVisible() ||
                    isShowSupportBottomSheet ||
                    addEmailState.bottomSheetVisibilityState.isVisible() ||
                    allowPushState.visibility.isVisible() ||
                    noProductState.bottomSheetVisibilityState.isVisible() ||
                    commentState.bottomSheetVisibilityState.isVisible()
                // Priority runs from an open sheet, through the editing onboarding, then the will
                // be soon mark, then the QR mark; the QR mark also waits until the will be soon
                // onboarding no longer needs showing.
                when {
                    isAnyBottomSheetVisible -> null
                    // The editing position's first two ordinals map to the two editing steps; any
                    // other ordinal throws NoWhenBranchMatchedException.
                    onBoardingEditingState.showOnboarding -> when (onBoardingEditingState.position.ordinal) {
                        0 -> OrderStatusCoachMarkRedesign.EDIT_STEP_1
                        1 -> OrderStatusCoachMarkRedesign.EDIT_STEP_2
                        else -> throw NoWhenBranchMatchedException()
                    }
                    isPickupOrder && isWillBeSoonOnBoardingNeeded &&
                        orderCode == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP -> OrderStatusCoachMarkRedesign.WILL_BE_SOON
                    visibleQrCodeUrl != null && state.onBoardingQrCodeState.isNeedToShowOnBoarding &&
                        !isWillBeSoonOnBoardingNeeded -> OrderStatusCoachMarkRedesign.QR
                    else -> null
                }
            } else {
                null
            }
            // Bottom button types with ordinals 0, 2 and 3 pass through as they are, ordinal 1
            // becomes PRIMARY, and any other ordinal throws NoWhenBranchMatchedException.
            val redesignButtonType = bottomButtonState.buttonType.let { buttonType ->
                when (buttonType.ordinal) {
                    0, 2, 3 -> buttonType
                    1 -> ButtonType.PRIMARY
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Arguments are positional, so their order must match the OrderStatusRedesignViewState
            // constructor exactly.
            OrderStatusRedesignViewState(
                redesignVariant,
                orderNumber,
                isBannersVisible,
                statusCard,
                myGoods,
                aboutOrder,
                deliveryAddressState,
                pickupAddress,
                aboutPickupCard,
                isAddEmailRequestVisible,
                isQrSkeletonVisible,
                screenMode,
                coachMark,
                redesignButtonType,
            )
        } else {
            null
        }
        // The classic fields are filled for every variant; redesignViewState is added on top and
        // is null outside the redesign.
        OrderStatusViewState(
            isLoadingOrder = isLoadingOrder,
            isLoadingPaymentType = isLoadingPaymentType,
            appBarViewState = appBarState,
            descriptionViewState = descriptionState,
            courierEtaBannerViewState = courierEtaBannerState,
            statusBarViewState = statusBarState,
            bottomButtonViewState = bottomButtonState,
            fullscreenErrorViewState = fullscreenErrorState,
            bottomSheetViewState = bottomSheetState,
            isStartOrderEditingShown = isStartOrderEditingShown,
            isStartOrderEditingDescriptionVisible = isStartOrderEditingDescriptionVisible,
            verificationNotificationViewState = verificationNotificationState,
            typeOrder = typeOrderState,
            onBoardingWillBeSoonState = onBoardingWillBeSoonState,
            onboardingQrCodeState = onboardingQrCodeState,
            isAboutPickupButtonVisible = isPickup == true,
            supportBottomSheetViewState = supportBottomSheetState,
            qrCodeVisible = qrCodeVisible,
            onboardingEditingViewState = onboardingEditingViewState,
            noProductBottomSheetState = noProductBottomSheetState,
            commentPickerState = commentToPicker,
            nonClickAreaViewState = nonClickAreaState,
            needShowExpWillBeSoonExplainMessage = needShowExpWillBeSoonExplainMessage,
            cmsConstructorWidgetsViewState = cmsConstructorViewState,
            bannersIsShouldLoadAndShown = bannersIsShouldLoadAndShown,
            expBeSoonShowExplainMessage = expBeSoonShowExplainMessage,
            allowPushBottomSheetState = allowPushBottomSheetState,
            isAddEmailRequestVisible = isAddEmailRequestVisible,
            addEmailBottomSheet = addEmailBottomSheetState,
            redesignViewState = redesignViewState,
            isSuccessLoadingQrCode = qrCodeState.qrCodeUrl != null && !qrCodeState.isErrorLoading,
        )
    }

    /**
     * Public, and also called by invoke for both view states. The toggle is checked first, so with
     * the experiment off the auth status is never queried. The request shows for an authorized
     * user whose email is null or empty while the order is in an accepted pickup, planned or
     * express state; a missing order or state gives false.
     */
    fun isAddEmailRequestVisible(state: OrderStatusState): Boolean {
        return with(state) {
            togglesRepository.expEmailCl() &&
                authStatusDataSource.isAuthorized() &&
                user?.email.isNullOrEmpty() &&
                (
                    order?.state?.code?.isAcceptedPickup() == true ||
                        order?.state?.code?.isAcceptedPlannedOrExpress() == true
                    )
        }
    }
}
