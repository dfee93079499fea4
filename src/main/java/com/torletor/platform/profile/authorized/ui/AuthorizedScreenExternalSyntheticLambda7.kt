/*
 * Wraps each SupportCommand it receives in AuthorizedIntent.Support and sends it to the stored
 * intent callback; any other argument type fails the cast.
 */
package com.torletor.platform.profile.authorized.ui

import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.support.navigation.SupportCommand

class AuthorizedScreenExternalSyntheticLambda7(val onIntent: Function1<AuthorizedIntent, Unit>) : Function1<Any?, Any> {

    override fun invoke(param1: Any?): Any {
        this.onIntent.invoke(AuthorizedIntent.Support(param1 as SupportCommand))
        return Unit
    }
}
