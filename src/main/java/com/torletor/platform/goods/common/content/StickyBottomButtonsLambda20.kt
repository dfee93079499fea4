/*
 * Wraps a single action so it can be passed as a separate no-argument callback, forwarding each
 * call.
 */
package com.torletor.platform.goods.common.content

class StickyBottomButtonsLambda20(
    private val onAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onAction()
    }
}
