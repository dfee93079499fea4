package com.torletor.uikit.components

/**
 * Stateless no-op handler, so every instance behaves the same.
 */
class TextsLambda51 : (String) -> kotlin.Unit {
  // Default callback that ignores the value.
  override fun invoke(text: String) {
  }
}
