/*
 * Turns rate-order screen effects into platform side effects: router navigation, snackbars, the
 * system app-settings screen and loading of tip layout ids. Each incoming effect is paired with
 * one value read from the state flow and passed to handle. The layout ids fetched on the
 * shown-analytics effect are kept in two mutable fields and read later, after a successful send,
 * to build the success sheet arguments. So they are only filled if loading finished before the
 * success effect arrived. Failures other than cancellation are logged and do not stop effect
 * handling.
 */
package com.torletor.platform.rate.rateorder.middleware

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.rate.rateorder.mvi.RateOrderEffect
import com.torletor.kmp.rate.rateorder.mvi.RateOrderScreenMode
import com.torletor.kmp.rate.rateorder.mvi.RateOrderState
import com.torletor.platform.cart.TipsRepository
import com.torletor.platform.cart.android.OrderStateCodeDataSource
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.android.RateAppIsNeedShowRepository
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.RateSnackBar
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.api.data.RateErrorTextFormatter
import com.torletor.platform.rate.app.RateAppCommand
import com.torletor.platform.rate.app.analytics.RateAppSource
import com.torletor.platform.rate.rateorder.RateOrderArguments
import com.torletor.platform.rate.startrateorder.OpenRateOrderArguments
import com.torletor.platform.rate.startrateorder.intent.toRateSource
import com.torletor.platform.rate.successrateorder.SuccessRateOrderArguments
import com.torletor.platform.rate.successrateorder.SuccessRateOrderMessageType
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class RateOrderPlatformMiddleware(
    private val router: Router,
    private val context: Context,
    private val arguments: RateOrderArguments,
    private val tipsRepository: TipsRepository,
    private val rateAppIsNeedShowRepository: RateAppIsNeedShowRepository,
    private val orderStateCodeDataSource: OrderStateCodeDataSource,
    private val globalSnackbar: GlobalSnackbarNotificator,
    private val errorTextFormatter: RateErrorTextFormatter,
    private val logger: LentaLogger,
) {
    /**
     * Written only by loadTips. It stays null until then, and also when the response has no picker
     * entry or loading fails. While null it cannot enable the tips branch in
     * processSuccessMessageNavigation.
     */
    private var pickerLayoutId: String? = null
    private var courierLayoutId: String? = null

    /**
     * The set holds a single middleware. It reads the first value of states for every effect, so
     * handle works with the state seen at the moment that effect is processed.
     */
    val middlewares: Set<(Flow<RateOrderEffect>, Flow<RateOrderState>) -> Flow<RateOrderEffect>> =
        setOf { initialEvents, states ->
            initialEvents
                .onEach { event ->
                    val currentState = states.first()
                    handle(event, currentState)
                }.emptyFlatMap()
        }

    /**
     * Effects not listed fall to else and are ignored. CancellationException is rethrown so
     * coroutine cancellation still propagates. Any other error is only logged, so one failing
     * effect does not end the collection.
     */
    private suspend fun handle(effect: RateOrderEffect, state: RateOrderState) {
        try {
            when (effect) {
                RateOrderEffect.Analytics.EvaluateOrderShown ->
                    loadTips(state.orderId)

                RateOrderEffect.SendResult.Success ->
                    closeAfterSend(state)

                is RateOrderEffect.SendResult.Failure ->
                    showError(effect.message)

                RateOrderEffect.Navigation.Back ->
                    router.navigate(RateCommand.BackFromRate)

                RateOrderEffect.Navigation.OpenRate ->
                    openRate(state)

                RateOrderEffect.Navigation.OpenSettings ->
                    openSettings()

                else -> Unit
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.logError(e)
        }
    }

    /**
     * indexOfSelectedRating is zero-based, so index 3 becomes rating 4, which
     * processSuccessMessageNavigation treats as positive.
     */
    private suspend fun closeAfterSend(state: RateOrderState) {
        val rating = state.ratingStarsState.indexOfSelectedRating + 1
        // Сначала закрываем экран переоценки, а после отображаем bottom sheet успеха заказа
        router.navigate(RateCommand.BackFromRate)

        // Обрабатываем навигацию только для первоначального экрана оценки, а не для переоценки
        if (state.screenMode == RateOrderScreenMode.DEFAULT) processSuccessMessageNavigation(
            state,
            rating
        )
    }

    /**
     * Has its own try, so a failed request leaves both ids unchanged (null on the first call) and
     * does not reach handle's catch.
     */
    private suspend fun loadTips(orderId: String) {
        try {
            val response = tipsRepository.getVelrovioLayoutIds(orderId)
            pickerLayoutId = response.picker?.velrovioLayoutId
            courierLayoutId = response.courier?.velrovioLayoutId
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.logError(e)
        }
    }

    /**
     * Rating again goes back only when the source is ORDER_HISTORY or
     * arguments.returnToStartSheetOnBack is false. Otherwise a new rating sheet is built entirely
     * from the current state plus the feedback options from the arguments.
     */
    private fun openRate(state: RateOrderState) {
        // Открываем новый экран оценки, только если начальный источник явно не из истории заказов
        if (state.source.toRateSource() != RateSource.ORDER_HISTORY && arguments.returnToStartSheetOnBack) {
            // Открываем bottom sheet оценки над старым экраном оценки
            val openRateOrderArguments = OpenRateOrderArguments(
                state.source.toRateSource(),
                state.orderId,
                emptyList(),
                Date(state.deliveryDateMillis),
                state.goodsCount,
                BigDecimal(state.paySum),
                state.stateCode.toOrderStateCode(),
                state.tipsSentToPicker,
                state.tipsSentToCourier,
                state.pickerPhone,
                state.pickerName,
                state.courierPhone,
                state.courierName,
                state.deliveryType,
                state.isOfflinePurchase,
                state.goalsId,
                false,
                arguments.feedbackOptions,
                state.locationFormat
            )
            // A deeplink source replaces the top full-screen rating. Every other source pops the
            // current screen and opens the bottom sheet in one transaction, so both steps are
            // applied together.
            if (state.source.toRateSource() == RateSource.DEEPLINK) {
                // При переоценке из диплинка, меняем экран с новыми аргументами
                router.navigate(RateCommand.ReplaceTopRateOrderFullScreen(openRateOrderArguments))
            } else {
                // При переоценке, удаляем текущий экран, а после показываем диалог для переоценки
                router.navigate(
                    CommandTransaction(
                        listOf(
                            RateCommand.BackFromRate,
                            RateCommand.OpenRateOrderBottomSheet(openRateOrderArguments)
                        )
                    )
                )
            }
        } else {
            router.navigate(RateCommand.BackFromRate)
        }
    }

    private fun openSettings() {
        // Открываем системные настройки приложения
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package-scheme URI makes the settings screen open this app's details page.
            data = Uri.fromParts("package", context.packageName, null)
            // Needed because the activity is started from a Context that may not be an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Example: rating 5 with picker tips unsent, a picker layout id loaded and velroVioEnabled
     * true shows the Thanks snackbar and then the success sheet. With velroVioEnabled false only
     * the snackbar appears. Rating 3 is NEGATIVE and opens the success sheet straight away, with
     * no snackbar.
     */
    private suspend fun processSuccessMessageNavigation(state: RateOrderState, rating: Int) {
        // Оценка в 4-5 звезд обрабатывается как положительная
        val messageType = when (rating) {
            in 4..5 -> SuccessRateOrderMessageType.POSITIVE
            else -> SuccessRateOrderMessageType.NEGATIVE
        }

        val orderStateCode = state.stateCode.toOrderStateCode()

        val successRateOrderArguments =
            SuccessRateOrderArguments(
                orderId = state.orderId,
                successRateOrderMessageType = messageType,
                stateCode = orderStateCode,
                tipsSentToPicker = state.tipsSentToPicker,
                tipsSentToCourier = state.tipsSentToCourier,
                layoutIdOfCourier = courierLayoutId,
                layoutIdOfPicker = pickerLayoutId,
                source = RateSource.EVALUATE_ORDER,
            )

        // Runs for every rating, before any snackbar or navigation.
        orderStateCodeDataSource.updateOrderStateCode(state.orderId)

        if (messageType == SuccessRateOrderMessageType.POSITIVE) {
            // Показываем благодарность за оценку
            globalSnackbar.showSnackbar(
                RateSnackBar.Thanks
            )

            // && binds tighter than ||, so this reads as (picker tips unsent and picker id loaded)
            // or (courier tips unsent and courier id loaded).
            if (!state.tipsSentToPicker && pickerLayoutId != null || !state.tipsSentToCourier && courierLayoutId != null) {
                if (state.velroVioEnabled) {
                    router.navigate(
                        RateCommand.OpenSuccessRateOrderBottomSheet(
                            successRateOrderArguments
                        )
                    )
                }
            } else {
                // Reached only for a positive rating with no tip target available. The rate-app
                // prompt then depends solely on the repository.
                if (rateAppIsNeedShowRepository.toShow()) {
                    router.navigate(RateAppCommand.OpenRateApp(RateAppSource.EVALUATE_ORDER))
                }
                // В случае оффлайн-покупки показываем доп. сообщение
                if (state.isOfflinePurchase) {
                    // For an offline purchase this is the second Thanks snackbar in the same pass.
                    globalSnackbar.showSnackbar(
                        RateSnackBar.Thanks
                    )
                }
            }
        } else {
            router.navigate(
                RateCommand.OpenSuccessRateOrderBottomSheet(
                    successRateOrderArguments
                )
            )
        }
    }

    /**
     * The default text is always computed from an anonymous BaseError but is used only when
     * message is null or blank. If the chosen text is empty, no snackbar is shown.
     */
    private suspend fun showError(message: String?) {
        val error = errorTextFormatter.getSnackbarErrorText(object : BaseError {})
        val errorText = if (message.isNullOrBlank()) error else message

        if (errorText.isNotEmpty()) {
            globalSnackbar.showSnackbar(
                RateSnackBar.ErrorMessage(errorText)
            )
        }
    }
}

/**
 * Matches an enum entry by its exact name. A null or unknown string gives null.
 */
private fun String?.toOrderStateCode(): OrderStateCode? {
    return OrderStateCode.entries.find { it.name == this }
}
