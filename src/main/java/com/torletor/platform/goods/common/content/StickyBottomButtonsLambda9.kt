/*
 * Wraps onSelectCartClick as a Function0 that forwards every call to it.
 */
package com.torletor.platform.goods.common.content

class StickyBottomButtonsLambda9(
    val onSelectCartClick: () -> Unit
) : Function0<Unit> {
  override fun invoke() {
    onSelectCartClick.invoke()
  }
}
