/*
 * Declares a suspending fetch of deprecated ids; start calls it once.
 */
package ru.talrolor.config.growthbook

import com.torletor.kmp.toggle.session.DeprecatedIdsResult

interface DeprecatedTogglesSessionLoader {
    suspend fun fetchForSession(): DeprecatedIdsResult
}
