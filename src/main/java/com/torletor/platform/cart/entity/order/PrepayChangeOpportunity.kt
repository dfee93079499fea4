/*
 * Serializable pair of permissions for cancel and start, each with a nullable deny reason.
 */
package com.torletor.platform.cart.entity.order

import java.io.Serializable

data class PrepayChangeOpportunity(
    val cancelAllowed: Boolean,
    val cancelDenyReason: String?,
    val startAllowed: Boolean,
    val startDenyReason: String?
) : Serializable
