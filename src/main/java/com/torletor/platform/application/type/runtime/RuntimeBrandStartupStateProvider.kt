/*
 * Functional interface; a lambda can supply the current RuntimeBrandStartupState.
 */
package com.torletor.platform.application.type.runtime

fun interface RuntimeBrandStartupStateProvider {
    fun current(): RuntimeBrandStartupState
}
