/*
 * An Exception subclass with no message or cause of its own.
 */
package com.torletor.platform.goods_action.legacy.mvi

class EmptyPromoActionException : Exception()
