/*
 * Declares CartModule as an empty class with no members or behavior.
 */
package com.torletor.platform.cart.di

class CartModule
