/*
 * Suspending switch to an ApplicationType or back to default, each returning a
 * RuntimeBrandSwitchResult; brandFlow streams brand contexts.
 */
package com.torletor.platform.application.type.runtime

import com.torletor.platform.application.type.ApplicationType
import kotlinx.coroutines.flow.Flow

interface RuntimeBrandSwitcher {
    val brandFlow: Flow<RuntimeBrandContext>

    suspend fun switchTo(applicationType: ApplicationType): RuntimeBrandSwitchResult

    suspend fun resetToDefault(): RuntimeBrandSwitchResult
}
