package com.torletor.platform.catalog.listing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit

internal object DeliveryUtils {

    private val SUGGESTED_START: LocalTime = LocalTime.of(10, 0)
    private val SUGGESTED_LENGTH_MILLIS = TimeUnit.HOURS.toMillis(1)

    fun launchCalendarAction(
        context: Context,
        title: String,
        description: String,
        begin: Long,
        end: Long,
        eventUri: Uri,
        position: String,
    ) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.DESCRIPTION, description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, position)
            .putExtra(CalendarContract.Events.CUSTOM_APP_URI, eventUri.toString())
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    fun suggestedBeginTime(): Long =
        LocalDate.now().plusDays(1).atTime(SUGGESTED_START).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    fun suggestedEndTime(): Long = suggestedBeginTime() + SUGGESTED_LENGTH_MILLIS
}
