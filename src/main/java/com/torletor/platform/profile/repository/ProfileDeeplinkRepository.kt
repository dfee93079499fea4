/*
 * Exposes a nullable read-only deeplink state flow with emit and clear calls.
 */
package com.torletor.platform.profile.repository

import kotlinx.coroutines.flow.StateFlow

interface ProfileDeeplinkRepository {
  val deeplinkFlow: StateFlow<ProfileDeeplinkType?>

  fun emitDeeplink()

  fun clear()
}
