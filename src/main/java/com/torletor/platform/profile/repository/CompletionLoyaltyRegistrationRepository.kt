/*
 * Contract exposing a mutable Boolean state flow, a mutable Boolean shared flow and a flag-gated
 * reset.
 */
package com.torletor.platform.profile.repository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

interface CompletionLoyaltyRegistrationRepository {
  val isCompleted: MutableStateFlow<Boolean>
  val isCanceled: MutableSharedFlow<Boolean>

  fun resetCompletionIf(condition: Boolean)
}
