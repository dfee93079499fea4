/*
 * Carries required text and code strings through kotlinx serialization as one data class.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
      data class OrderHistoryTypeWidgetOrderListInnerStatus (
        val text: String,
        val code: String
    )
