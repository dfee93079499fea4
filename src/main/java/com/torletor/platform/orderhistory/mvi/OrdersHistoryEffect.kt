/*
 * Root type for every effect the orders history store accepts.
 */
package com.torletor.platform.orderhistory.mvi

sealed interface OrdersHistoryEffect
