/*
 * Adapts a single-String callback to a plain action and ignores the passed term.
 */
package com.torletor.platform.goods.common.content

class StickyBottomButtonsLambda13(
    private val onAction: () -> Unit
) : (String) -> Unit {

    override fun invoke(term: String) {
        onAction()
    }
}
