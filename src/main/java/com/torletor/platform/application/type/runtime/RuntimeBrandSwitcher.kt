package com.torletor.platform.application.type.runtime

import com.torletor.platform.application.type.ApplicationType

/**
 * Both operations suspend and report their outcome as a RuntimeBrandSwitchResult value.
 */
interface RuntimeBrandSwitcher {
    suspend fun switchTo(applicationType: ApplicationType): RuntimeBrandSwitchResult

    suspend fun resetToDefault(): RuntimeBrandSwitchResult
}
