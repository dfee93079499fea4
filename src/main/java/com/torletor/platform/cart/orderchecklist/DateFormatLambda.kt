/*
 * Wraps the shared DATE_FORMAT as a function object from Date to String, so it can be passed
 * wherever a formatter lambda of that type is expected.
 */
package com.torletor.platform.cart.orderchecklist

import com.torletor.platform.cart.date.DATE_FORMAT
import java.util.Date

internal class DateFormatLambda(private val date: Date): (Date) -> String {
    override fun invoke(value: Date): String {
        return DATE_FORMAT.format(date)
    }
}
