/*
 * Turns the checkout state into the bottom sheet's view state. The visibility flag is copied, and
 * the body is chosen by which sheet the state asks for, with one branch for each kind of sheet.
 * Each branch reads its own slice of state, such as promo, comments, payment, interval jump or
 * email, and fills titles and texts from Android string resources through the context. Dates for
 * the interval jump sheet come from the DateFormatter and fixed formats, and the brand config
 * decides whether picker comments are offered. The class keeps no mutable fields, so it can be
 * invoked again on every state change.
 */
package com.torletor.platform.cart.checkout.mapper

import com.torletor.platform.cart.checkout.viewstate.CommentTabViewState
import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.CartChangePopUpShowReason
import com.torletor.platform.cart.android.common.content.toViewState
import com.torletor.platform.cart.android.common.utils.DateFormatter
import com.torletor.platform.cart.android.noproductactions.NoProductActionsViewState
import com.torletor.platform.cart.android.payment.resolveYandexPayTitle
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.AboutPromoConditions
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.AddEmail
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.AddNewPaymentMethod
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.AssemblyInfo
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.CartChanged
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.ChangedSumOfCart
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.CommentToPicker
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.CommentsPickerAndCourier
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.IntervalJumped
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.LeaveOrderAtDoorHowItWorks
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.NoIntervals
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.NoPlannedIntervals
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.NoProduct
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.PaymentOnboarding
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.Promo
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.BottomSheetViewState.Body.WithoutADoorbellHowItWorks
import com.torletor.platform.cart.checkout.viewstate.CommentsToPickerAndCourierViewState
import com.torletor.platform.cart.common.content.PaymentOnboardingItem
import com.torletor.platform.cart.common.utils.mapExpandableTextState
import com.torletor.platform.cart.common.viewstate.intervalsjumped.IntervalsJumpedBottomSheetData
import com.torletor.platform.cart.common.viewstate.promo.PromoBottomSheetData
import com.torletor.platform.cart.date.DATE_NEW_FORMAT
import com.torletor.platform.cart.date.DATE_SHORT_FORMAT
import com.torletor.platform.helpers.android.EmailValidation
import com.torletor.uikit.components.HtmlString
import com.torletor.uikit.components.NonClickAreaColors
import kotlinx.collections.immutable.toImmutableList
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects

/**
 * It implements a function type, so callers apply it to each CheckoutState like a plain function.
 */
internal class BottomSheetStateToViewStateMapper(
    private val context: Context,
    private val dateFormatter: DateFormatter,
    private val brandConfigProvider: BrandConfigProvider,
) : (CheckoutState) -> BottomSheetViewState {

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun invoke(state: CheckoutState): BottomSheetViewState {
        return BottomSheetViewState(
            isShow = state.isShowBottomSheet,
            body = when (state.bottomSheetDataState) {
                // An applied promocode wins over the code typed into the sheet; with neither, the
                // field starts empty. A null loading flag counts as not loading, so the field
                // stays enabled, and the field is disabled only while loading is true. The
                // conditions block shows only when descriptionApplying is non-null and non-empty.
                CheckoutState.BottomSheetDataState.PROMO_BOTTOM_SHEET -> state.promo.let { promo ->
                    Promo(
                        title = context.getString(R.string.lp_cart_promo_dialog_title),
                        bottomSheetData = PromoBottomSheetData(
                            codeState = PromoBottomSheetData.CodeState(
                                code = promo.promocode ?: promo.promocodeBottomSheet ?: "",
                                codeError = promo.promoError
                                    ?.takeIf { it.clearErrorTextAfterDelay == true }
                                    ?.let { HtmlString(context.getString(R.string.lp_cart_promo_dialog_title), null) }
                                    ?: promo.promoError?.text?.let { HtmlString(it, null) },
                                maxLength = promo.maxPromoCodeLength,
                                forceChangeCounter = promo.forcePromocodeChangeCounter
                            ),
                            isLoading = promo.isLoading == true,
                            isEnabled = promo.isLoading != true
                        ),
                        promoConditions = mapExpandableTextState(
                            context.getString(R.string.lp_core_cart_android_promo_conditions),
                            promo.descriptionApplying,
                            promo.compositionExpandable,
                            2,
                            context
                        ),
                        showPromoConditions = promo.descriptionApplying?.isNotEmpty() == true
                    )
                }

                // Each action becomes an enabled item, checked when it equals the selected action.
                // The stored action and the current selection are passed on separately, and either
                // may be null. The list is never shown as loading.
                CheckoutState.BottomSheetDataState.INFORMATION_NO_ACTIVE_PRODUCT_ACTION_SELECTED_PROMPT -> {
                    NoProduct(
                        title = context.getString(R.string.lp_cart_no_product_dialog_title),
                        state = NoProductActionsViewState(
                            isLoading = false,
                            noProductActions = state.noProductActions.map { noProductActionUm ->
                                NoProductActionsViewState.Item(
                                    isEnabled = true,
                                    action = noProductActionUm.toViewState(),
                                    isChecked = noProductActionUm == state.noProductSelectedAction
                                )
                            }.toImmutableList(),
                            oldAction = state.noProductAction?.toViewState(),
                            selectedAction = state.noProductSelectedAction?.toViewState()
                        )
                    )
                }

                CheckoutState.BottomSheetDataState.IDENTIFICATION_TYPE -> {
                    // The inner when is an expression, so it has to cover every DeliveryType.
                    // Pickup and shop share one hint, and delivery has its own.
                    AssemblyInfo(
                        title = context.getString(R.string.lp_cart_checkout_title_assembly),
                        detailInfo = context.getString(
                            when (state.deliveryType) {
                                DeliveryType.delivery -> R.string.lp_cart_checkout_delivery_description_assembly_hint
                                DeliveryType.pickup -> R.string.lp_cart_checkout_pickup_description_assembly_hint
                                DeliveryType.shop -> R.string.lp_cart_checkout_pickup_description_assembly_hint
                            }
                        )
                    )
                }

                // A fixed list of three steps, each with an icon, a title and a subtitle, shown in
                // the listed order. Nothing in the state changes them.
                CheckoutState.BottomSheetDataState.HOW_IT_WORKS_PAYMENT -> {
                    PaymentOnboarding(
                        title = context.getString(R.string.lp_cart_how_pay_order),
                        items = listOf(
                            PaymentOnboardingItem(
                                iconRes = R.drawable.lp_cart_ic_credit_card,
                                title = context.getString(R.string.lp_cart_we_will_transfer_you),
                                subTitle = context.getString(R.string.lp_cart_for_check_we_will_block)
                            ),
                            PaymentOnboardingItem(
                                iconRes = R.drawable.lp_cart_ic_collect_order,
                                title = context.getString(R.string.lp_cart_collect_order_weigh_the_goods),
                                subTitle = context.getString(R.string.lp_cart_if_something_we_not_have)
                            ),
                            PaymentOnboardingItem(
                                iconRes = R.drawable.lp_cart_ic_cash_check,
                                title = context.getString(R.string.lp_cart_cash_receipt_will_come),
                                subTitle = context.getString(R.string.lp_cart_will_appear_in_app)
                            )
                        )
                    )
                }

                // When the brand does not support picker comments, three things change: the title
                // switches to the courier one, the COURIER tab is forced whatever tab the state
                // holds, and the picker tab is hidden, although its view state is still built.
                // Inputs are disabled while comments are loading.
                CheckoutState.BottomSheetDataState.COMMENTS_TO_PICKER_AND_COURIER -> state.commentsState.let { commentsState ->
                    val isPickerCommentSupported = brandConfigProvider.cart().supportsPickerComment
                    CommentsPickerAndCourier(
                        title = context.getString(
                            if (isPickerCommentSupported) R.string.lp_cart_comments_to_order
                            else R.string.lp_cart_cart_comment_to_courier_title
                        ),
                        state = CommentsToPickerAndCourierViewState(
                            isEnabled = commentsState.isLoading.not(),
                            isLoading = commentsState.isLoading,
                            selectedTab = if (isPickerCommentSupported) commentsState.selectedTab
                            else CheckoutState.CommentsState.CommentTab.COURIER,
                            pickerTabViewState = mapComments(
                                unsavedComment = commentsState.unsavedPickerComment,
                                savedComment = commentsState.savedPickerComment,
                                hint = context.getString(R.string.lp_cart_comment_to_picker_hint),
                            ),
                            courierTabViewState = mapComments(
                                unsavedComment = commentsState.unsavedCourierComment,
                                savedComment = commentsState.savedCourierComment,
                                hint = context.getString(R.string.lp_cart_comment_to_courier_hint),
                            ),
                            needSaveButton = true,
                            isVisible = true,
                            isPickerCommentVisible = isPickerCommentSupported,
                        )
                    )
                }

                // The counter counts the unsaved draft, while the field shows the saved comment.
                // The error appears only when the draft is exactly 200 characters. For example, a
                // 199-character draft shows "199/200" with no error, and a null draft shows
                // "0/200".
                CheckoutState.BottomSheetDataState.COMMENT_TO_PICKER -> state.commentsState.let { commentsState ->
                    CommentToPicker(
                        title = context.getString(R.string.lp_cart_cart_comment_title),
                        commentCounter = "${commentsState.unsavedPickerComment.orEmpty().length}/200",
                        comment = commentsState.savedPickerComment,
                        forceCharInputCounter = commentsState.forceChangeCounter,
                        isShowError = commentsState.unsavedPickerComment?.length == 200,
                        isLoading = commentsState.isLoading,
                        isFieldEnabled = commentsState.isLoading.not()
                    )
                }

                // Availability flags are copied straight from the payment state, and the Yandex
                // Pay title is resolved from that same state.
                CheckoutState.BottomSheetDataState.ADD_NEW_PAYMENT_METHOD -> state.paymentState.let { paymentState ->
                    AddNewPaymentMethod(
                        title = context.getString(R.string.lp_core_cart_android_new_payment_method_bottom_sheet),
                        isTaldaVelAvailable = paymentState.sberAvailable,
                        isSbpAvailable = paymentState.sbpEnabled,
                        isYandexPayAvailable = paymentState.yandexPayAvailable,
                        yandexPayTitle = paymentState.resolveYandexPayTitle()
                    )
                }

                // The three cart-changed sheets differ only in source, reason, confirm text,
                // button style and the analytics flag. The address and fulfillment changes use a
                // filled button with the analytics flag off. The time change below sets that flag,
                // uses an outline button and exits to the cart when dismissed.
                CheckoutState.BottomSheetDataState.CART_CHANGES_ADDRESS -> CartChanged(
                    title = context.getString(R.string.lp_cart_changed_bottom_sheet_title),
                    confirmText = context.getString(R.string.lp_cart_continue),
                    isShowAnalyticsEvent = false,
                    isOutlineConfirmButton = false,
                    source = CartAnalyticsSource.CHECKOUT,
                    changePopUpShowReason = CartChangePopUpShowReason.ADDRESS_CHANGE
                )

                CheckoutState.BottomSheetDataState.CART_CHANGES_FULFILLMENT_TYPE -> CartChanged(
                    title = context.getString(R.string.lp_cart_changed_bottom_sheet_title),
                    confirmText = context.getString(R.string.lp_cart_continue),
                    isShowAnalyticsEvent = false,
                    isOutlineConfirmButton = false,
                    source = CartAnalyticsSource.CHECKOUT_STEP_2,
                    changePopUpShowReason = CartChangePopUpShowReason.REC_METHOD_CHANGE
                )

                CheckoutState.BottomSheetDataState.CART_CHANGES_TIME -> CartChanged(
                    title = context.getString(R.string.lp_cart_changed_bottom_sheet_title),
                    confirmText = when {
                        // Pickup and shop both get the pickup order text; delivery falls through
                        // to the else branch.
                        state.deliveryType.isPickupOrShop() -> context.getString(R.string.lp_cart_create_pickup_order)
                        else -> context.getString(R.string.lp_cart_create_delivery_order)
                    },
                    isShowAnalyticsEvent = true,
                    isOutlineConfirmButton = true,
                    source = CartAnalyticsSource.CHECKOUT,
                    changePopUpShowReason = CartChangePopUpShowReason.TIME,
                    isExitToCartOnDismiss = true
                )

                // Every piece of the nearest interval is read null-safely, so when the nearest
                // interval is missing, the dates, the price style and the time range all stay
                // null.
                CheckoutState.BottomSheetDataState.INTERVALS_JUMPED -> IntervalJumped(
                    bottomSheetData = state.intervalJumpedState.let { intervalJumped ->
                        val nearestInterval = intervalJumped.deliveryIntervalNearest
                        val intervalsInfo = nearestInterval?.intervalsInfo
                        val selectedIntervalInfo = nearestInterval?.selectedInterval
                        val nearestIntervalInfo = nearestInterval?.nearestInterval
                        val priceInfoStyle = intervalsInfo?.priceInfo?.style
                        val selectedDate = selectedIntervalInfo?.date
                        val nearestDate = nearestIntervalInfo?.date
                        // Today is formatted with the DateFormatter's day-of-year format.
                        // isTodaySelected below compares this text with the yyyy-MM-dd text of the
                        // selected date.
                        val todayFormatted = dateFormatter.DAY_OF_YEAR_FORMAT.format(Calendar.getInstance().time)

                        // "today" when the selected interval falls on the current day of year
                        val selectedDayTitle = selectedDate?.let { date ->
                            val todayDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                            // Only the DAY_OF_YEAR field of the two calendars is compared.
                            val selectedCalendar = Calendar.getInstance().apply { time = date }
                            if (selectedCalendar.get(Calendar.DAY_OF_YEAR) == todayDayOfYear) {
                                dateFormatter.context.getString(R.string.lp_cart_today).lowercase(Locale.ROOT)
                            } else {
                                // Other days use DATE_NEW_FORMAT. Both texts are lowercased with
                                // the root locale, so case mapping does not follow the device's
                                // language rules.
                                DATE_NEW_FORMAT.format(date).lowercase(Locale.ROOT)
                            }
                        }
                        // Three texts are made for the nearest date, each through
                        // getDayForTextAndButton with a fallback lambda. The first is for the
                        // sentence, with the flag true and the case kept; the other two are
                        // lowercased long and short forms for the two button labels.
                        val nearestDayForText = nearestDate?.let { date ->
                            dateFormatter.getDayForTextAndButton(date, true) { DATE_NEW_FORMAT.format(date) }
                        }
                        val nearestDayFullMonth = nearestDate?.let { date ->
                            dateFormatter.getDayForTextAndButton(date, false) {
                                DATE_NEW_FORMAT.format(date).lowercase(Locale.ROOT)
                            }
                        }
                        val nearestDayAbbreviated = nearestDate?.let { date ->
                            dateFormatter.getDayForTextAndButton(date, false) {
                                DATE_SHORT_FORMAT.format(date).lowercase(Locale.ROOT)
                            }
                        }
                        val timeFrom = nearestIntervalInfo?.timeFrom
                        val timeTo = nearestIntervalInfo?.timeTo
                        // A range is built only when both ends are known; otherwise it stays null.
                        val timeRange = if (timeFrom != null && timeTo != null) {
                            dateFormatter.getTimeTitle(timeFrom, timeTo)
                        } else {
                            null
                        }
                        // Delivery gets the delivery title and a direction phrase. Pickup and shop
                        // get the pickup title and an empty direction, which the sentence builders
                        // below skip through isNotBlank so no double space appears.
                        val dayTitleRes = if (state.deliveryType.isDelivery()) R.string.lp_cart_delivery_date_title_format
                        else R.string.lp_cart_pickup_date_title_format
                        val intervalsDirection = if (state.deliveryType.isDelivery()) {
                            context.getString(R.string.lp_cart_with_date_title_delivery_format)
                        } else {
                            ""
                        }

                        // Calling toString on the nullable result turns a missing date into the
                        // text "null".
                        val nearestDateFormatted = nearestDate
                            ?.let { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it) }
                            .toString()
                        val selectedDateFormatted = selectedDate
                            ?.let { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it) }
                            .toString()
                        // The formatted calendar days are compared, so dates on the same day with
                        // different times are the same. When both dates are null they count as
                        // equal, and the sheet takes the same-date branch.
                        val isSameDate = selectedDateFormatted == nearestDateFormatted
                        // This holds only when the selected date's text also equals
                        // todayFormatted.
                        val isTodaySelected = selectedDateFormatted == todayFormatted && isSameDate

                        // Both button labels follow one pattern: day title, nearest day, the
                        // with-date text, then the time range. They differ only in the long or
                        // short date form. The change-interval spinner is always off, and the
                        // future button spins while the nearest interval loads.
                        IntervalsJumpedBottomSheetData(
                            lastIntervalInfoTitle = if (isSameDate || isTodaySelected) {
                                context.getString(R.string.lp_cart_the_today_interval_unavailable_format)
                            } else {
                                buildString {
                                    append(context.getString(R.string.lp_cart_the_last_interval_unavailable_first_format))
                                    append(" ")
                                    if (intervalsDirection.isNotBlank()) {
                                        append(intervalsDirection)
                                        append(" ")
                                    }
                                    append(
                                        context.getString(R.string.lp_cart_the_last_interval_unavailable_second_format)
                                    )
                                    append(" ")
                                    append(selectedDayTitle)
                                    append(" ")
                                    append(context.getString(R.string.lp_cart_the_last_interval_unavailable_third_format))
                                }
                            },
                            intervalsInfo = intervalsInfo?.priceInfo?.text,
                            // the second price info style is highlighted in pink
                            backgroundColor = if (priceInfoStyle?.ordinal == 1) NonClickAreaColors.Pink
                            else NonClickAreaColors.Light,
                            selectAnotherTime = buildString {
                                // The parts are the first part, the direction if any, the second
                                // part, and the nearest day when it is not blank, followed by a
                                // colon and the time range. A delivery sheet thus reads "<first>
                                // <direction> <second> <day>: <range>".
                                append(context.getString(R.string.lp_cart_delivery_choose_another_interval_first_format))
                                append(" ")
                                if (intervalsDirection.isNotBlank()) {
                                    append(intervalsDirection)
                                    append(" ")
                                }
                                append(context.getString(R.string.lp_cart_delivery_choose_another_interval_second_format))
                                if (!nearestDayForText.isNullOrBlank()) {
                                    append(" ")
                                    append(nearestDayForText)
                                }
                                append(": ")
                                append(timeRange)
                            },
                            futureDeliveryTimeButtonText = "${context.getString(dayTitleRes)} $nearestDayFullMonth " +
                                "${context.getString(R.string.lp_cart_with_date_title_format)} $timeRange",
                            futureDeliveryTimeButtonTextShort = "${context.getString(dayTitleRes)} $nearestDayAbbreviated " +
                                "${context.getString(R.string.lp_cart_with_date_title_format)} $timeRange",
                            isChangeIntervalLoading = false,
                            isFutureButtonLoading = intervalJumped.isNearestLoading,
                            hasExtraSpacingBelowImage = state.supportsLoyaltyPoints.not()
                        )
                    }
                )

                CheckoutState.BottomSheetDataState.WITHOUT_A_DOORBELL_HOW_IT_WORKS -> WithoutADoorbellHowItWorks(
                    title = ""
                )

                // Explicit conditions win over the applying description, and no heading text is
                // passed.
                CheckoutState.BottomSheetDataState.ABOUT_PROMO_CONDITIONS -> AboutPromoConditions(
                    title = context.getString(R.string.lp_cart_more_about_promo),
                    value = mapExpandableTextState(
                        null,
                        state.promo.conditions ?: state.promo.descriptionApplying,
                        state.promo.compositionExpandable,
                        5,
                        context
                    )
                )

                CheckoutState.BottomSheetDataState.LEAVE_ORDER_AT_DOOR_HOW_IT_WORKS -> LeaveOrderAtDoorHowItWorks(
                    title = ""
                )

                CheckoutState.BottomSheetDataState.CART_CHANGES_SUM -> ChangedSumOfCart(
                    title = Objects.requireNonNull(
                        context.getString(R.string.lp_cart_cart_change_sub_bottom_sheet_title)
                    )
                )

                // The title depends on delivery type and on the pickup-myself checkbox together. A
                // null or blank notice is replaced by a default description for delivery or
                // non-delivery. snackMessage still receives the raw notice, so a
                // blank notice reaches it unchanged, and null becomes "".
                CheckoutState.BottomSheetDataState.NO_PLANNED_INTERVALS_INFO -> {
                    val noPlannedIntervalsDescription = state.noPlannedIntervalsNotice
                    NoPlannedIntervals(
                        title = if (
                            state.deliveryType.isDelivery() && state.pickupMyselfState.checked.not()
                        ) {
                            // Only delivery with the pickup-myself box unchecked gets this title.
                            // Delivery with the box checked gets the pickup title.
                            context.getString(R.string.lp_cart_switch_back_to_delivery_success)
                        } else {
                            context.getString(R.string.lp_cart_no_planned_intervals_pickup_title)
                        },
                        description = if (noPlannedIntervalsDescription.isNullOrBlank()) {
                            if (state.deliveryType.isDelivery()) {
                                context.getString(R.string.lp_cart_no_planned_delivery_intervals_description)
                            } else {
                                context.getString(R.string.lp_cart_no_planned_intervals_description)
                            }
                        } else {
                            noPlannedIntervalsDescription
                        },
                        snackMessage = noPlannedIntervalsDescription ?: ""
                    )
                }

                // Pickup and shop share the pickup description, and delivery gets its own. A
                // missing snack message becomes an empty string.
                CheckoutState.BottomSheetDataState.NO_INTERVALS_INFO -> {
                    val noIntervalsSnackMessage = state.noIntervalsSnackMessage
                    NoIntervals(
                        title = context.getString(R.string.lp_cart_no_intervals_title),
                        description = if (state.deliveryType.isPickupOrShop()) {
                            context.getString(R.string.lp_cart_no_intervals_pickup_description)
                        } else {
                            context.getString(R.string.lp_cart_no_intervals_delivery_description)
                        },
                        snackMessage = noIntervalsSnackMessage ?: ""
                    )
                }

                // The confirm button's state is worked out again from the sheet's email on every
                // mapping. It does not depend on the stored validation-error flag.
                CheckoutState.BottomSheetDataState.ADD_EMAIL -> state.emailReceiptState.let { data ->
                    AddEmail(
                        title = context.getString(R.string.lp_cart_email_receipt_bottomsheet_title),
                        isEmailValidationError = data.isEmailValidationError,
                        isConfirmButtonEnabled = EmailValidation.isConfirmEnabled(data.bottomSheetEmail),
                        isSaving = data.isSaving,
                        email = data.bottomSheetEmail
                    )
                }
            }
        )
    }
}

/**
 * Builds one comment tab and is used for both the picker and the courier tab. The field holds the
 * unsaved draft, and the saved text is kept apart. The limit flag is set only at exactly 200
 * characters, and a null draft gives "0/200" with the flag off.
 */
fun mapComments(
    unsavedComment: String?,
    savedComment: String?,
    hint: String
): CommentTabViewState {
    return CommentTabViewState(
        comment = unsavedComment,
        savedComment = savedComment,
        maxSymbolsReached = unsavedComment.orEmpty().length == 200,
        hint = hint,
        countText = "${unsavedComment.orEmpty().length}/200",
    )
}
