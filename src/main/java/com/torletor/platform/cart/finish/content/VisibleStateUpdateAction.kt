/*
 * Sets the shared visibility from two flags fixed at construction.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState

internal class VisibleStateUpdateAction(
 private val isOpen: Boolean,
 private val isLocked: Boolean,
 private val visible: MutableState<Boolean>,
) {

 operator fun invoke() {
  when {
   isOpen -> visible.value = true
   // Closed and locked matches neither branch, so the current value stays as it is.
   !isLocked -> visible.value = false
  }
 }
}
