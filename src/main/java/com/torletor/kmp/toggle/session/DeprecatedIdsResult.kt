/*
 * Holds either a loaded map from string keys to id lists, or a failure reason.
 */
package com.torletor.kmp.toggle.session


sealed class DeprecatedIdsResult {
    data class Loaded(val features: Map<String, List<String>>) : DeprecatedIdsResult()
    data class Failed(val reason: String) : DeprecatedIdsResult()
}
