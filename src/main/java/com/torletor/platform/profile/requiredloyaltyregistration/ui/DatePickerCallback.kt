/*
 * Turns a picked date from UTC epoch millis into local-midnight millis, then calls whichever
 * callback the shared state holds at that moment.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.runtime.MutableState
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

private class DatePickerCallback(
    private val state: MutableState<(Long) -> Unit>
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        val convert = Instant.ofEpochMilli(value).atZone(ZoneOffset.UTC).toLocalDate()
        val end = convert.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        state.value(end)
    }
}
