/*
 * Exposes a default brand context, a current one, and a StateFlow of contexts.
 */
package com.torletor.platform.application.type.runtime

import kotlinx.coroutines.flow.StateFlow

interface RetailBrandProvider {
    fun default(): RuntimeBrandContext
    fun current(): RuntimeBrandContext
    fun observe(): StateFlow<RuntimeBrandContext>
}
