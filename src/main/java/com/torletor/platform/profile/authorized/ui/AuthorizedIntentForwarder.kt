/*
 * Lets UI code treat the view model as a plain intent callback, handing each AuthorizedIntent
 * straight to model.accept.
 */
package com.torletor.platform.profile.authorized.ui

import com.torletor.platform.profile.authorized.AuthorizedViewModel
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

internal class AuthorizedIntentForwarder(
    private val model: AuthorizedViewModel
) : (AuthorizedIntent) -> Unit {
    override fun invoke(intent: AuthorizedIntent) {
        model.accept(intent)
    }
}
