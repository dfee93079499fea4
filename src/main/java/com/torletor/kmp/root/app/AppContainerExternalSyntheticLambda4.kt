/*
 * For classId 0 returns the listingModule favorites of the captured container. For any other value
 * it sends AuthorizedIntent.Notifications to the captured callback and returns Unit.
 */
package com.torletor.kmp.root.app

import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

class AppContainerExternalSyntheticLambda4(val captured: Any, val classId: Int) : () -> Any? {
  override fun invoke(): Any? {
    when (classId) {
      0 -> return (captured as AppContainer).listingModule.favorites
      else -> {
        val direct = captured as ((AuthorizedIntent) -> Unit)
        direct(AuthorizedIntent.Notifications)
        return Unit
      }
    }
  }
}
