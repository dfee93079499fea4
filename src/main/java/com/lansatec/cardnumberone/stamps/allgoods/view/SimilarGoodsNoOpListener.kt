/*
 * Similar-goods listener that ignores every value, so the button does nothing here.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

object SimilarGoodsNoOpListener : (String) -> Unit {
  override fun invoke(value: String) = Unit
}
