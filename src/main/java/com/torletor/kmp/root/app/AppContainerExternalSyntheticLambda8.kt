/*
 * For classId 0 returns whether the captured container's state is ContainerState.CREATED. For any
 * other value it sends AuthorizedIntent.Address to the captured callback and returns Unit.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.root.core.ContainerState
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

class AppContainerExternalSyntheticLambda8(val captured: Any, val classId: Int) : () -> Any? {
  override fun invoke(): Any? {
    when (classId) {
      0 -> return (captured as AppContainer).state == ContainerState.CREATED
      else -> {
        val direct = captured as ((AuthorizedIntent) -> Unit)
        direct(AuthorizedIntent.Address)
        return Unit
      }
    }
  }
}
