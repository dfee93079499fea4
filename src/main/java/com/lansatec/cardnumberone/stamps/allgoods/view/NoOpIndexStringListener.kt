/*
 * Listener that accepts an index and a string and ignores both.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

object NoOpIndexStringListener : (Int, String) -> Unit {
  override fun invoke(index: Int, value: String) = Unit
}
