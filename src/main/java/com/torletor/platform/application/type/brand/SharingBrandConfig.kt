/*
 * Immutable value type holding a single string prefix used for sharing.
 */
package com.torletor.platform.application.type.brand

data class SharingBrandConfig(
    val prefix: String,
)
