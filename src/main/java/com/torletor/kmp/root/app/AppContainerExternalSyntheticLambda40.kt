/*
 * For classId 0 returns the captured container's goodsReviewsService. For any other value it sends
 * AuthorizedIntent.Notifications to the captured callback and returns Unit.
 */
package com.torletor.kmp.root.app

import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

class AppContainerExternalSyntheticLambda40(val captured: Any, val classId: Int) : () -> Any? {
  override fun invoke(): Any? {
    when (classId) {
      0 -> return (captured as AppContainer).goodsReviewsService
      else -> {
        val direct = captured as ((AuthorizedIntent) -> Unit)
        direct(AuthorizedIntent.Notifications)
        return Unit
      }
    }
  }
}
