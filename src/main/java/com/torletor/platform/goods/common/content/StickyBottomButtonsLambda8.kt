/*
 * Wraps onExpandCartClick as a Function0 that forwards every call to it.
 */
package com.torletor.platform.goods.common.content

class StickyBottomButtonsLambda8(
    val onExpandCartClick: () -> Unit
) : Function0<Unit> {
  override fun invoke() {
    onExpandCartClick.invoke()
  }
}
