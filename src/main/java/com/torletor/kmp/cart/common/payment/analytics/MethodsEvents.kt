/*
 * Declares a singleton object with no members of its own.
 */
package com.torletor.kmp.cart.common.payment.analytics

object MethodsEvents
