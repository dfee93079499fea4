/*
 * Pairs an ApplicationType with three strings: xRetailBrand, xPlatform and sessionBrandKey.
 */
package com.torletor.platform.application.type.runtime

import com.torletor.platform.application.type.ApplicationType

data class RuntimeBrandContext(
    val applicationType: ApplicationType,
    val xRetailBrand: String,
    val xPlatform: String,
    val sessionBrandKey: String
)
