/*
 * Holds two delivery flags, toggle and mode, both false by default.
 */
package com.lansatec.personalpromo.details.mvi

data class DeliveryStatus(
    val toggle: Boolean = false,
    val mode: Boolean = false
)
