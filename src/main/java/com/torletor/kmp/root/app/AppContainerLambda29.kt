/*
 * Picks its work by id: id 0 returns v1 from an AppContainer's network module, and any other id
 * sends BannerSwipe to an AuthorizedIntent handler and returns Unit.
 */
package com.torletor.kmp.root.app

import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

class AppContainerLambda29(
    val _receiver: Any,
    val id: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (id) {
        0 -> (_receiver as AppContainer).networkModule.v1
        else -> {
            (_receiver as (AuthorizedIntent) -> Unit)(AuthorizedIntent.BannerSwipe)
            Unit
        }
    }
}
