/*
 * Connects the rate-success screen's effects to platform side effects. Two middleware functions
 * each take the effect and state flows and turn effects into navigation, analytics, recording
 * changes or new effects. The first reacts to Opened: it loads support methods into supportState
 * and emits OnFinishRateOrder. The second handles the other effects one at a time. supportState is
 * written by the first function and read by the second when SupportShown arrives, so what is
 * reported depends on whether the load has finished. Tip requests leave through tipsLaunches, and
 * callers must collect it to receive the layout ids.
 */
package com.torletor.platform.rate.successrateorder.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.rate.success.mvi.RateSuccessEffect
import com.torletor.kmp.rate.success.mvi.RateSuccessMessageType
import com.torletor.kmp.rate.success.mvi.RateSuccessState
import com.torletor.kmp.rate.success.navigation.RateSupportDestination
import com.torletor.platform.cart.TipsAnalyticsRepository
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.android.RateAppIsNeedShowRepository
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.app.RateAppCommand
import com.torletor.platform.rate.app.analytics.RateAppSource
import com.torletor.platform.rate.successrateorder.SuccessRateOrderArguments
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.platform.user.UserXRecordingRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class SuccessRatePlatformMiddleware(
    private val router: Router,
    private val arguments: SuccessRateOrderArguments,
    private val rateAppIsNeedShowRepository: RateAppIsNeedShowRepository,
    private val tipsAnalyticsRepository: TipsAnalyticsRepository,
    private val supportMethodsAnalytics: SupportMethodsAnalytics,
    private val supportMethodsDataSource: SupportMethodsDataSource,
    private val userXRecordingRepository: UserXRecordingRepository,
    private val logger: LentaLogger,
) {
    /**
     * Starts as a default SupportViewState and is replaced only after a successful load in the
     * Opened middleware; a failed load leaves the previous value in place.
     */
    private val supportState = MutableStateFlow(SupportViewState())
    /**
     * Built with default settings, so an emit with no collectors is dropped, and an emit with
     * collectors suspends the effect handler until each collector has taken the value.
     */
    private val tipsLaunchesMutable = MutableSharedFlow<String>()
    val supportViewState: StateFlow<SupportViewState> = supportState
    val tipsLaunches: SharedFlow<String> = tipsLaunchesMutable

    /**
     * Holds two functions, each receiving the effect flow and the state flow and returning a flow
     * of effects.
     */
    val middlewares: Set<(Flow<RateSuccessEffect>, Flow<RateSuccessState>) -> Flow<RateSuccessEffect>> = setOf(
        { effects, _ ->
            effects.filterIsInstance<RateSuccessEffect.Opened>().transformLatest {
                // transformLatest cancels the running block when a newer Opened arrives, so only
                // the latest load can emit OnFinishRateOrder.
                emitAll(flow {
                    try {
                        val orderRateSupportMethodsState =
                        supportMethodsDataSource.orderRateSupportMethodsState()
                        // Published before the rate-app check, so the support methods stay set
                        // even if toShow throws.
                        supportState.value = orderRateSupportMethodsState
                        val shouldShowRateApp = rateAppIsNeedShowRepository.toShow()
                        emit(RateSuccessEffect.OnFinishRateOrder(shouldShowRateApp))
                    } catch (exception: CancellationException) {
                        // Rethrown so that cancellation from transformLatest or the enclosing
                        // scope ends the block instead of being logged as an error.
                        throw exception
                    } catch (throwable: Throwable) {
                        // Any other failure is only logged, and no OnFinishRateOrder is emitted
                        // for this Opened.
                        logger.logError(throwable)
                    }
                })
            }
        },
        { effects, states ->
            effects.onEach { effect ->
                when (effect) {
                    // Dismissal is sent as a command that names the bottom sheet with a fixed
                    // string rather than a type reference.
                    RateSuccessEffect.Dismiss -> router.navigate(
                        RateCommand.DismissDialog(
                            fragmentSimpleName = "SuccessRateOrderBottomSheetFragment"
                        )
                    )

                    RateSuccessEffect.SendTipsToPicker -> sendTipsToPicker()
                    RateSuccessEffect.SendTipsToCourier -> sendTipsToCourier()
                    is RateSuccessEffect.OpenSupport -> router.navigate(
                        when (val destination = effect.destination) {
                            is RateSupportDestination.Faq -> SupportCommand.Faq(
                                runCatching {
                                    // A source string that is not a FaqSource name makes valueOf
                                    // throw, and runCatching turns that into the FAQ default. For
                                    // example, an unrecognised source opens FaqSource.FAQ.
                                    FaqSource.valueOf(destination.source)
                                }.getOrDefault(FaqSource.FAQ)
                            )

                            is RateSupportDestination.Helpdesk -> SupportCommand.Helpdesk(
                                destination.source
                            )

                            RateSupportDestination.Phone -> SupportCommand.Phone
                            RateSupportDestination.Telegram -> SupportCommand.Telegram
                        }.also {
                            // Analytics fire on the built command before navigate runs, because
                            // also executes while the argument is being built. Each event is
                            // tagged with the same feedback origin string.
                            when (it) {
                                is SupportCommand.Faq -> supportMethodsAnalytics.faqPressed(
                                    "feedback"
                                )

                                is SupportCommand.Helpdesk -> supportMethodsAnalytics.chatPressed(
                                    "feedback"
                                )

                                SupportCommand.Phone -> supportMethodsAnalytics.callPressed(
                                    "feedback"
                                )

                                SupportCommand.Telegram -> supportMethodsAnalytics.telegramPressed(
                                    "feedback"
                                )
                            }
                        }
                    )

                    RateSuccessEffect.SupportShown -> {
                        supportMethodsAnalytics.supportPressed("feedback", true)
                        // Reads whatever the Opened load last stored; if that load has not
                        // finished, this is the default SupportViewState.
                        val state = supportState.value
                        // Methods are reported by their runtime class simple names. Anonymous
                        // classes have no simple name and are reported as an empty string.
                        supportMethodsAnalytics.supportShown(state.methods.map { item -> item::class.simpleName.orEmpty() })
                    }

                    RateSuccessEffect.StopRecording -> {
                        userXRecordingRepository.enableRecording(false)
                    }

                    RateSuccessEffect.OpenRateAppIfNeeded -> {
                        // Suspends until the states flow yields a value and uses only that first
                        // value.
                        val rateSuccessState = states.first()
                        // Both conditions are required. For example, a POSITIVE message with
                        // openRateAppAfterDestroy false navigates nowhere.
                        if (rateSuccessState.messageType == RateSuccessMessageType.POSITIVE && rateSuccessState.openRateAppAfterDestroy) {
                            router.navigate(
                                RateAppCommand.OpenRateApp(
                                    // Rate screen source mapped by its declaration position
                                    source = when (rateSuccessState.source.ordinal) {
                                        1 -> RateAppSource.ORDER_STATUS

                                        2 -> RateAppSource.ORDER_DETAIL

                                        3 -> RateAppSource.ORDER_HISTORY

                                        7 -> RateAppSource.EVALUATE_ORDER

                                        // Ordinals 0, 4, 6 and 8 share DEFAULT. Any ordinal above
                                        // 8 reaches the else branch and throws
                                        // NoWhenBranchMatchedException, so an added source entry
                                        // needs a branch here.
                                        0, 4, 6, 8 -> RateAppSource.DEFAULT

                                        5 -> RateAppSource.DEEPLINK

                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                )
                            )
                        }
                    }

                    else -> Unit
                }
            }.emptyFlatMap()
        }
    )

    /**
     * Always records the courier tip click, but emits a layout id only when the arguments carry
     * one; a null id sends nothing to tipsLaunches.
     */
    private suspend fun sendTipsToCourier() {
        tipsAnalyticsRepository.userClickedCourierTips()
        arguments.layoutIdOfCourier?.also {
            tipsLaunchesMutable.emit(it)
        }
    }

    /**
     * Same pattern as sendTipsToCourier, using the picker analytics call and the picker layout id.
     */
    private suspend fun sendTipsToPicker() {
        tipsAnalyticsRepository.userClickedPickerTips()
        arguments.layoutIdOfPicker?.also {
            tipsLaunchesMutable.emit(it)
        }
    }
}
