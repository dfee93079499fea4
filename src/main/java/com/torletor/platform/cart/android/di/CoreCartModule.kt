/*
 * Declares an empty class with no members, state or behavior.
 */
package com.torletor.platform.cart.android.di

class CoreCartModule
