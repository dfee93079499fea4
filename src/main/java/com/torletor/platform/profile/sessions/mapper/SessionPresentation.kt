/*
 * Turns a ProfileSession into the ActiveSession shown on the sessions screen. It maps through
 * toActiveSession first, then changes two display fields. For the current session, the ip is
 * replaced by a localized "this device" label. The updated timestamp becomes a short human label.
 * All other fields pass through unchanged.
 */
package com.torletor.platform.profile.sessions.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.profile.repository.ProfileSession
import com.torletor.platform.entity.user.ActiveSession
import com.torletor.platform.profile.mydata.mapper.toActiveSession
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun ProfileSession.toPresentedSession(context: Context, isCurrentSession: Boolean): ActiveSession {
    val domain = this.toActiveSession()
    val ipLabel = if (isCurrentSession) context.getString(R.string.lp_profile_this_device) else domain.ip
    val updatedLabel =
        if (domain.updated.isNotEmpty()) {
            val date =
                try {
                    // Parsing uses the default locale and time zone. A string that does not match
                    // the pattern, or an empty one, yields an empty label rather than an error.
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .parse(domain.updated)
                } catch (_: ParseException) {
                    null
                }
            date?.let {
                val now = Calendar.getInstance()
                val updatedCal = Calendar.getInstance().apply { time = it }
                // Year and day-of-year must both match for the dates to be the same calendar day.
                // An update at 09:15 today gives the "now day" string filled with 09:15, while one
                // at 09:15 yesterday shows the day, the month name and 09:15.
                if (now.get(Calendar.YEAR) == updatedCal.get(Calendar.YEAR) &&
                    now.get(Calendar.DAY_OF_YEAR) == updatedCal.get(Calendar.DAY_OF_YEAR)
                ) {
                    val timePart = SimpleDateFormat("HH:mm", Locale.getDefault()).format(it)
                    context.getString(R.string.lp_profile_now_day, timePart)
                } else {
                    SimpleDateFormat("d MMMM HH:mm", Locale.getDefault()).format(it)
                }
            } ?: ""
        } else {
            ""
        }
    return ActiveSession(
        id = domain.id,
        deviceType = domain.deviceType,
        created = domain.created,
        updated = updatedLabel,
        deviceId = domain.deviceId,
        guid = domain.guid,
        ip = ipLabel,
    )
}
