package com.torletor.platform.profile.repository

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * isCompleted always holds a current value for new collectors; isCanceled keeps no value, only
 * emitting events.
 */
interface CompletionLoyaltyRegistrationRepository {
  val isCompleted: StateFlow<Boolean>
  val isCanceled: SharedFlow<Unit>

  fun resetCompletionIf(condition: Boolean)
}
