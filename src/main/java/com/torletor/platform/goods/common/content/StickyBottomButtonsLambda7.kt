/*
 * Wraps onShowCartClick as a Function0 that forwards every call to it.
 */
package com.torletor.platform.goods.common.content

class StickyBottomButtonsLambda7(
    val onShowCartClick: () -> Unit
) : Function0<Unit> {
  override fun invoke() {
    onShowCartClick.invoke()
  }
}
