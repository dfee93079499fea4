/*
 * Holds CartItemAnalytics behind a dagger Lazy, created on first get.
 */
package ru.talrolor.kmp.listing

import com.torletor.platform.cart.analytics.CartItemAnalytics
import dagger.Lazy

class FavoritesAnalytics(val cartItemAnalytics: Lazy<CartItemAnalytics>)
