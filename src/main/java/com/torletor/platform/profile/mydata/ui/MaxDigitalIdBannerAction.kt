package com.torletor.platform.profile.mydata.ui

import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.BOTTOM_SHEET_TYPE

// classId 0 opens the MAX sheet through an intent callback, any other value calls a plain callback
internal class MaxDigitalIdBannerAction(
    private val function: Function<*>,
    private val classId: Int,
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                // For 0, function must be a (MyDataIntent) -> Unit; the sheet is opened before
                // MaxPressed is sent.
                @Suppress("UNCHECKED_CAST")
                val onIntent = function as (MyDataIntent) -> Unit
                onIntent(MyDataIntent.Sheet(BOTTOM_SHEET_TYPE.MAX, true))
                onIntent(MyDataIntent.MaxPressed)
            }
            else -> {
                // Any other classId needs a no-argument function, otherwise the cast throws
                // ClassCastException.
                @Suppress("UNCHECKED_CAST")
                (function as () -> Unit)()
            }
        }
    }
}
