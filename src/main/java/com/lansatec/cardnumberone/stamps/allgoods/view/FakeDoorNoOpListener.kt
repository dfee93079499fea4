/*
 * Fake-door listener that discards every value, leaving those buttons inert on this screen.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

object FakeDoorNoOpListener : (String) -> Unit {
  override fun invoke(value: String) = Unit
}
