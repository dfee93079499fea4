/*
 * Wraps a no-argument action in a function object that runs it each time it is invoked.
 */
package com.torletor.platform.loyalty.categories

internal class ActionWrapper(
  private val action: () -> Unit
) : () -> Unit by({ action() })
