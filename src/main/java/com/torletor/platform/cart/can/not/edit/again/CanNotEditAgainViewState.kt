/*
 * Holds the one view state this screen has, which carries no data.
 */
package com.torletor.platform.cart.can.not.edit.again

object CanNotEditAgainViewState
