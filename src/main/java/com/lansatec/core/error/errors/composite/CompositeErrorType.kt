/*
 * Classifies composite errors into a Waf case and common network cases: no internet, timeout, or
 * other.
 */
package com.lansatec.core.error.errors.composite

@Deprecated("Will be removed")
sealed class CompositeErrorType {
    @Deprecated("Will be removed")
    object Waf : CompositeErrorType()

    @Deprecated("Will be removed")
    sealed class Common : CompositeErrorType() {
        object NoInternet : Common()

        object Timeout : Common()

        object Other : Common()
    }
}
