package com.torletor.platform.profile.repository

import android.content.Intent
import kotlinx.coroutines.flow.StateFlow

interface ProfileDeeplinkRepository {
  /**
   * As a StateFlow, every new collector first gets the current Intent, which may be null.
   */
  val deeplinkFlow: StateFlow<Intent?>

  fun emitDeeplink()

  fun clear()
}
