/*
 * For id 0, returns ready() of an AppContainer's pay module; otherwise returns the cached user's
 * card number, or an empty string when there is no user or no number.
 */
package com.torletor.kmp.root.app

import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetDependencies

class AppContainerLambda26(
    val _receiver: Any,
    val id: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (id) {
        0 -> (_receiver as AppContainer).lentaPayModule.ready()
        else -> (_receiver as CmsStoriesWidgetDependencies).cachedUserRepository.user()?.cardNumber ?: ""
    }
}
