/*
 * Declares an internal sealed result type with a nested NotMutable singleton.
 */
package com.torletor.kmp.toggle

internal sealed interface OverrideResult {
    data object NotMutable
}
