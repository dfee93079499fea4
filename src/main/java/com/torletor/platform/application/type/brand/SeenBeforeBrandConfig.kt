/*
 * Immutable value type holding one enabled flag, plus its resolver.
 */
package com.torletor.platform.application.type.brand

import com.torletor.platform.application.type.ApplicationType

data class SeenBeforeBrandConfig(
    val enabled: Boolean,
)

/**
 * Ignores type, so every ApplicationType resolves to enabled = true.
 */
internal fun resolveSeenBeforeBrandConfig(type: ApplicationType): SeenBeforeBrandConfig =
    SeenBeforeBrandConfig(enabled = true)
