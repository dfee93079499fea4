/*
 * Declares CartItemReducer as an internal class with no members.
 */
package com.torletor.platform.combo.combodetails.mvi.reducer

internal class CartItemReducer
