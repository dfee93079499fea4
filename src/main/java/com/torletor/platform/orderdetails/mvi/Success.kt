/*
 * Tips effect without data, a single shared instance, signalling success.
 */
package com.torletor.platform.orderdetails.mvi

data object Success : OrderDetailsEffect.Tips()
