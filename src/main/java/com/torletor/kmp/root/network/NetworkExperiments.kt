package com.torletor.kmp.root.network

import com.torletor.kmp.toggle.ToggleModule

/** Экземпляр тогглов. */
class NetworkExperiments(
    val module: ToggleModule,
) {
    /** The experiments header as the toggles hold it now; null while there is none. */
    operator fun invoke(): String? = module.experimentsHeader.value
}
