/*
 * Singleton view state that holds no fields for the screen.
 */
package com.torletor.platform.cart.can.not.delete

object CanNotDeleteViewState
