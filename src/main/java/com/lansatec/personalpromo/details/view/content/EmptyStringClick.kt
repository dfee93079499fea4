/*
 * A string-taking handler that ignores its argument and does nothing.
 */
package com.lansatec.personalpromo.details.view.content

internal class EmptyStringClick() : (String) -> Unit {
  override fun invoke(value: String) {
  }
}
