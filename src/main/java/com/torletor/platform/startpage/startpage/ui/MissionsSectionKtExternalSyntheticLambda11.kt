/*
 * Runs the wrapped zero-argument action and always returns Unit, whatever the action returns.
 */
package com.torletor.platform.startpage.startpage.ui

class MissionsSectionKtExternalSyntheticLambda11(
    @JvmField val action: Function0<*>
) : Function0<Any?> {

    override fun invoke(): Any? {
        action.invoke()
        return Unit
    }
}
