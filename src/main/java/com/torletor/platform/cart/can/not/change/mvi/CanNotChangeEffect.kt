/*
 * Abstract base for effects the can-not-change store accepts; it declares no members.
 */
package com.torletor.platform.cart.can.not.change.mvi

abstract class CanNotChangeEffect
