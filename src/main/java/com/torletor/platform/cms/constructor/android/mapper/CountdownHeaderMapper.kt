/*
 * Turns the countdown configured for a widget into a header timer state, or the empty state when
 * the timer is off, not configured or already over.
 */
package com.torletor.platform.cms.constructor.android.mapper

import com.torletor.platform.entity.toggles.ActionCountdownValue
import com.torletor.platform.helpers.RemainingTime
import com.torletor.uikit.components.countdownheader.CountdownHeaderViewState
import java.time.Duration
import java.time.ZonedDateTime

internal fun mapCountdownHeaderInternal(
    widgetId: Int,
    countdownValues: List<ActionCountdownValue>,
    isTimerForCountActions: Boolean,
): CountdownHeaderViewState {
    if (!isTimerForCountActions) return CountdownHeaderViewState.None
    // The first countdown whose id, as an Int, equals the widget id is used; with no match the
    // header stays empty.
    val countdown = countdownValues.find { it.id.toInt() == widgetId } ?: return CountdownHeaderViewState.None

    // Оставшееся время до окончания; пока срок не истёк, считается не меньше минуты
    val now = ZonedDateTime.now()
    // Whole seconds from now until the end instant; zero or less means the countdown has ended.
    val remainingSeconds = Duration.between(now, countdown.endDate.atZoneSameInstant(now.zone)).seconds
    val remainingTime = if (remainingSeconds <= 0L) {
        null
    } else {
        // For example, 90061 seconds splits into 1 day, 1 hour, 1 minute and 1 second, while 30
        // seconds is raised to 60 and shows as 1 minute.
        val totalSeconds = remainingSeconds.coerceAtLeast(60L)
        RemainingTime(
            totalSeconds,
            totalSeconds / 86400L,
            totalSeconds % 86400L / 3600L,
            totalSeconds % 3600L / 60L,
            totalSeconds % 60L,
        )
    }

    return if (remainingTime == null) {
        CountdownHeaderViewState.None
    } else {
        // Zero days or hours become null, and minutes never drop below 1.
        val valueRemainingDays = remainingTime.days.takeIf { it > 0L }
        val valueRemainingHours = remainingTime.hours.takeIf { it > 0L }
        CountdownHeaderViewState.Timer(
            minutes = remainingTime.minutes.coerceAtLeast(1L).toInt(),
            days = valueRemainingDays?.toInt(),
            hours = valueRemainingHours?.toInt(),
            title = countdown.text,
        )
    }
}
