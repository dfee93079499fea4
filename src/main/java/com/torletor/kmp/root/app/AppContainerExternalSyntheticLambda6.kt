/*
 * For classId 0 returns the service from the captured container's address module component. For
 * any other value it sends AuthorizedIntent.Preferences to the captured callback and returns Unit.
 */
package com.torletor.kmp.root.app

import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

class AppContainerExternalSyntheticLambda6(val captured: Any, val classId: Int) : () -> Any? {
  override fun invoke(): Any? {
    when (classId) {
      0 -> return (captured as AppContainer).addressModule.component.service
      else -> {
        val direct = captured as ((AuthorizedIntent) -> Unit)
        direct(AuthorizedIntent.Preferences)
        return Unit
      }
    }
  }
}
