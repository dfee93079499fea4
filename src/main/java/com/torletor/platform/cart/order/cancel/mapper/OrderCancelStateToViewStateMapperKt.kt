/*
 * Shared day and month-name formatter for the order delivery date.
 */
package com.torletor.platform.cart.order.cancel.mapper

import java.text.SimpleDateFormat
import java.util.Locale

val DATE_FORMAT = SimpleDateFormat("dd MMMM", Locale.getDefault())
