/*
 * Turns the delivery-interval edit repository's state stream into effects for one screen, the one
 * whose source and order id equal the given arguments. Each matching repository state is mapped to
 * one or two effects in the order it arrives. Loaded intervals also read the screen's latest state
 * once, to work out the selectable days, the day to open and the interval to preselect. After a
 * close or a save error the repository is reset once the effect has been emitted.
 */
package com.torletor.platform.cart.deliveryinterval.mvi.middleware

import com.lansatec.core.error.errors.ServerException
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditState
import com.torletor.platform.cart.deliveryinterval.toIntervalsMatchingScheme
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalAction
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalHolder
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalState
import com.torletor.platform.cart.entity.IntervalsMatchingScheme
import com.torletor.platform.cart.entity.areIntervalsMatching
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import java.util.Calendar
import java.util.Objects

/**
 * Acts as an MVI middleware function: it collects the repository, not the actions flow, and reads
 * the states flow only when intervals load.
 */
internal class MappingExternalEffectsMiddleware(
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val arguments: DeliveryIntervalArguments,
    private val togglesRepository: TogglesRepository
) : (Flow<DeliveryIntervalAction>, Flow<DeliveryIntervalState>) -> Flow<DeliveryIntervalEffect> {
    override fun invoke(
        actions: Flow<DeliveryIntervalAction>,
        states: Flow<DeliveryIntervalState>
    ): Flow<DeliveryIntervalEffect> = flow {
        // Collection lasts as long as the returned flow is collected, so repository states are
        // handled one at a time and in order.
        deliveryIntervalEditRepository.editState.collect { state ->
            val isCurrentScreen = when (state) {
                is DeliveryIntervalEditState.IntervalsLoaded -> isCurrentScreen(state.source, state.orderId)
                is DeliveryIntervalEditState.IntervalsLoadError -> isCurrentScreen(state.source, state.orderId)
                is DeliveryIntervalEditState.CloseScreen -> isCurrentScreen(state.source, state.orderId)
                is DeliveryIntervalEditState.SaveInProgress -> isCurrentScreen(state.source, state.orderId)
                is DeliveryIntervalEditState.SaveError -> isCurrentScreen(state.source, state.orderId)
                else -> false
            }
            // Repository states for another screen, meaning a different source or order id, and
            // any state type not listed above are dropped with no effect.
            if (isCurrentScreen) {
                when (state) {
                    is DeliveryIntervalEditState.IntervalsLoaded -> {
                        val intervals = state.intervals
                        val intervalJumped = state.intervalJumped
                        // The raw intervals are emitted before the prepared selection, so
                        // collectors see IntervalsLoaded first.
                        emit(DeliveryIntervalEffect.IntervalsLoaded(intervals, intervalJumped))

                        // Takes one snapshot of the screen state and suspends until the states
                        // flow has a value.
                        val currentState = states.first()
                        // Each interval is keyed by the start of its day
                        val convertedIntervals = intervals.mapNotNull { interval ->
                            interval.timeFrom?.let { from ->
                                val calendar = Calendar.getInstance().apply {
                                    // Truncates the start to midnight in the default time zone, so
                                    // intervals starting at 09:00 and 18:00 on one day share the
                                    // same day key. Intervals with a null timeFrom are skipped.
                                    timeInMillis = from.time
                                    set(Calendar.HOUR_OF_DAY, 0)
                                    set(Calendar.MINUTE, 0)
                                    set(Calendar.SECOND, 0)
                                    set(Calendar.MILLISECOND, 0)
                                }
                                DeliveryIntervalHolder(Objects.requireNonNull(calendar.time), interval)
                            }
                        }

                        // A jump counts only when the screen is flagged as jumped, the repository
                        // supplied a jumped interval and that interval's id is among the converted
                        // intervals.
                        val jumpedIntervalAccepted =
                            currentState.isIntervalJumped && intervalJumped != null && convertedIntervals.isNotEmpty() &&
                                    convertedIntervals.any { interval -> interval.deliveryInterval.id == intervalJumped.id }

                        // Distinct days in ascending order, which form the list of days the user
                        // can pick from.
                        val datesForSelectableDays = convertedIntervals
                            .map { it.day }
                            .distinct()
                            .sortedBy { it }

                        val daysWithIntervals = convertedIntervals
                            .groupBy { it.day }

                        // Prefers the jump day from the arguments when the jump was accepted, and
                        // otherwise the screen's current day. That day is kept only if it can be
                        // selected. If not, the earliest day is used, and with no intervals the
                        // result is null.
                        val selectedIntervalJumpedDay = if (jumpedIntervalAccepted) {
                            arguments.selectedIntervalJumpedDay
                        } else {
                            currentState.selectedDay
                        }
                            ?.takeIf { selectedDay -> selectedDay in datesForSelectableDays }
                            ?: datesForSelectableDays.firstOrNull()

                        val scheme = currentState.source.toIntervalsMatchingScheme()
                        // Looks for the first interval whose id matches the target under the
                        // source's scheme. The target is nearestIntervalJumpedId when the jump was
                        // accepted and that id is not null, and selectedIntervalId otherwise. With
                        // no match, the CHECKOUT scheme falls back to the first interval, while
                        // other schemes leave the selection null.
                        val selectedInterval = convertedIntervals.firstOrNull { interval ->
                            areIntervalsMatching(
                                interval.deliveryInterval.id,
                                if (jumpedIntervalAccepted) {
                                    arguments.nearestIntervalJumpedId
                                } else {
                                    null
                                } ?: arguments.selectedIntervalId,
                                scheme,
                            )
                        } ?: convertedIntervals.takeIf {
                            scheme == IntervalsMatchingScheme.CHECKOUT
                        }?.firstOrNull()

                        emit(
                            DeliveryIntervalEffect.LoadIntervalsPrepared(
                                selectedIntervalJumpedDay,
                                datesForSelectableDays,
                                daysWithIntervals,
                                selectedInterval,
                            )
                        )
                    }
                    is DeliveryIntervalEditState.IntervalsLoadError -> {
                        // True only when the toggle is on and the throwable is a ServerException
                        // whose code is 3 or 0. For any other throwable the code is null, so the
                        // comparison yields false.
                        emit(
                            DeliveryIntervalEffect.IntervalsLoadError(
                                closeScreenWithoutFullscreenError = togglesRepository.expCheapNoIntervals() &&
                                        (state.throwable as? ServerException)?.error?.jrpcDataCode.let { code ->
                                            code == 3 || code == 0
                                        },
                                throwable = state.throwable,
                            )
                        )
                    }
                    is DeliveryIntervalEditState.CloseScreen -> {
                        // Emit runs before reset, so the navigation effect reaches the collector
                        // before the repository is reset.
                        emit(DeliveryIntervalEffect.NavigationBack(state.intervalSelected))
                        deliveryIntervalEditRepository.reset()
                    }
                    is DeliveryIntervalEditState.SaveInProgress -> {
                        emit(DeliveryIntervalEffect.Save.InProgress)
                    }
                    is DeliveryIntervalEditState.SaveError -> {
                        emit(
                            DeliveryIntervalEffect.Save.Error(
                                inappropriateException = state.isInappropriateException,
                                throwable = state.throwable,
                            )
                        )
                        // The reset follows the emitted error in the same way, after the effect
                        // has been delivered.
                        deliveryIntervalEditRepository.reset()
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Both values must match exactly, so a null orderId matches only when the arguments also hold
     * null.
     */
    fun isCurrentScreen(source: DeliveryIntervalArguments.Source, orderId: String?) =
        source == arguments.source && orderId == arguments.orderId
}
