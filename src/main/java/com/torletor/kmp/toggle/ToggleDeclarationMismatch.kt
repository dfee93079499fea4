package com.torletor.kmp.toggle

/**
 * Diagnostic for a toggle key whose value was rejected, with the reason and whether the value
 * came from an override.
 */
data class ToggleDeclarationMismatch(
    val key: String,
    val value: String,
    val reason: String,
    val isOverride: Boolean,
)
