/*
 * Root of the effects this screen's store accepts; no subclasses are defined here.
 */
package com.torletor.platform.cart.want.to.edit.order.mvi

sealed class WantToEditOrderEffect
