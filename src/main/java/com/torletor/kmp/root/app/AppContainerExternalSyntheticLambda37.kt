/*
 * Zero-argument function switched on classId. For 0 it returns the container's networkModule, and
 * for 1 the cached user's card number. For any other value it sends AuthorizedIntent.Vacancies to
 * the captured callback and returns Unit.
 */
package com.torletor.kmp.root.app

import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetDependencies
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

class AppContainerExternalSyntheticLambda37(val captured: Any, val classId: Int) : () -> Any? {
  override fun invoke(): Any? {
    when (classId) {
      0 -> return (captured as AppContainer).networkModule
      1 -> {
        val user = (captured as CmsStoriesWidgetDependencies).cachedUserRepository.user()
        val cardNumber = user?.cardNumber
        // A null user and a null card number both give an empty string.
        return cardNumber ?: ""
      }
      else -> {
        val direct = captured as ((AuthorizedIntent) -> Unit)
        direct(AuthorizedIntent.Vacancies)
        return Unit
      }
    }
  }
}
