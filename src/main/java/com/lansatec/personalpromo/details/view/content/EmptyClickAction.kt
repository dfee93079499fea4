/*
 * A no-argument click handler that does nothing when invoked.
 */
package com.lansatec.personalpromo.details.view.content

internal class EmptyClickAction() : () -> Unit {
  override fun invoke() {
  }
}
