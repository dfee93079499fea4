/*
 * Immutable value pairing an integer id with text and an optional description.
 */
package com.torletor.platform.orderhistory.common.viewstate

/**
 * As a data class, equals and hashCode compare all three fields.
 */
data class NoProductActionViewState(
    val id: Int,
    val text: String,
    val description: String?
)
