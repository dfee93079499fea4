/*
 * Immutable value type listing the ApplicationType values a runtime brand switch may target.
 */
package com.torletor.platform.application.type.brand

import com.torletor.platform.application.type.ApplicationType

data class RuntimeBrandSwitchConfig(
    val availableTargets: List<ApplicationType>,
)
