/*
 * Holds only a Context; LimitViewStateMapper reads it to resolve remaining-time strings.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context

class RemainingTimeFormatter(
    val context: Context
)
