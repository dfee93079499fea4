/*
 * Immutable result of creating a subscription: its id, name and main flag.
 */
package com.torletor.platform.lentapay.entity

data class SubscriptionCreateResult(
    val id: String,
    val name: String,
    val isMain: Boolean
)
