/*
 * Runs action, then onContinue; if action throws, onContinue is skipped.
 */
package com.torletor.platform.cart.finish.content

internal class ContinueAndCloseLambda(
    private val action: Function0<Unit>,
    private val onContinue: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        action()
        onContinue()
    }
}
