package com.torletor.platform.cart.checkout.mvi.middleware

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The locale is read once, when these shared formatters are first initialized.
 */
@JvmField
val ANALYTICS_DATE_FORMAT = SimpleDateFormat("dd.MM.yy", Locale.getDefault())

@JvmField
val ANALYTICS_TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.getDefault())
