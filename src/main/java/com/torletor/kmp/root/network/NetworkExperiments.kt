/*
 * Each invoke reads the toggle module's current experiments header value, which may be null.
 */
package com.torletor.kmp.root.network

import com.torletor.kmp.toggle.ToggleModule

/** Экземпляр тогглов. */
class NetworkExperiments(
    val module: ToggleModule,
) {
    operator fun invoke(): String? = module.experimentsHeader.value
}
