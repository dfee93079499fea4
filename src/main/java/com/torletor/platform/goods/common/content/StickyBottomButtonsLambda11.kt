/*
 * Adapts a (String, Long) callback slot to a plain action and discards both arguments.
 */
package com.torletor.platform.goods.common.content

class StickyBottomButtonsLambda11(
    private val onAction: () -> Unit
) : (String, Long) -> Unit {

    override fun invoke(value: String, number: Long) {
        onAction()
    }
}
