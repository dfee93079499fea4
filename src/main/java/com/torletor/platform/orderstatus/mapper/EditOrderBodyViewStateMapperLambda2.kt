/*
 * Wraps a SimpleDateFormat as a Date-to-String function, formatting with the given pattern and
 * locale.
 */
package com.torletor.platform.orderstatus.mapper

import java.text.SimpleDateFormat
import java.util.Date

internal class EditOrderBodyViewStateMapperLambda2(private val format: SimpleDateFormat) : (Date) -> String {
    override fun invoke(date: Date): String = format.format(date)
}
