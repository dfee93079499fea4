/*
 * Declares the open base type for effects sent to the can-not-edit-again model.
 */
package com.torletor.platform.cart.can.not.edit.again.mvi

abstract class CanNotEditAgainEffect
