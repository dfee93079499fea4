/*
 * Adapts a (String, Boolean) callback slot to a plain action and ignores both arguments.
 */
package com.torletor.platform.goods.common.content

class StickyBottomButtonsLambda10(
    private val onAction: () -> Unit
) : (String, Boolean) -> Unit {

    override fun invoke(value: String, flag: Boolean) {
        onAction()
    }
}
