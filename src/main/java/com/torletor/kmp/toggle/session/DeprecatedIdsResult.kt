package com.torletor.kmp.toggle.session

import java.util.LinkedHashMap

sealed class DeprecatedIdsResult {
    /**
     * LinkedHashMap keeps entries in insertion order for consumers.
     */
    data class Loaded(val features: LinkedHashMap<ToggleId, String>) : DeprecatedIdsResult()
    data class Failed(val reason: String) : DeprecatedIdsResult()
}
