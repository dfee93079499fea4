/*
 * Custom-quantity listener that ignores every value, so that button does nothing here.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

object CustomQtyNoOpListener : (String) -> Unit {
  override fun invoke(value: String) = Unit
}
