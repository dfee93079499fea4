/*
 * Serializable data class pairing a required title with a code, compared by value.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
    data class OrderHistoryTypeWidgetOrderListInnerState (
        val title: String,
        val code: String
    )
