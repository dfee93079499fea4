/*
 * Wraps a single toggle identifier string as an immutable data value.
 */
package com.lansatec.database.entity.growthbook

data class DeprecatedToggle(
    val toggleId: String
)
