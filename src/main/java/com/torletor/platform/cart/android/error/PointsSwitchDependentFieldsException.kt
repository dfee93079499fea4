/*
 * Module-internal exception with no message or cause; callers can tell it apart only by its type.
 */
package com.torletor.platform.cart.android.error

internal class PointsSwitchDependentFieldsException : Exception()
