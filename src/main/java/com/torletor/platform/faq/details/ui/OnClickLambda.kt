/*
 * Wraps a no-argument callback so that invoking the wrapper just calls it.
 */
package com.torletor.platform.faq.details.ui

class OnClickLambda(function: Function0<Unit>) : Function0<Unit> {
    val function: Function0<Unit> = function

    override fun invoke() {
        function.invoke()
    }
}
