package com.torletor.platform.profile.repository

import kotlinx.coroutines.flow.StateFlow

interface ProfileDeeplinkRepository {
  /**
   * As a StateFlow, every new collector first gets the current deeplink type, which may be null.
   */
  val deeplinkFlow: StateFlow<ProfileDeeplinkType?>

  fun emitDeeplink()

  fun clear()
}
