/*
 * Binds a list scroll state, two flags and the effect callback to
 * CartDynamicNavbarTitleLaunchedEffect. The flags are fixed per instance, so new values require
 * building a new wrapper.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class DynamicNavbarTitleEffectContent(
 private val listState: LazyListState,
 private val isFirst: Boolean,
 private val isSecond: Boolean,
 private val onEffect: (CartFinishEffect) -> Unit,
) {

 @Composable
 operator fun invoke() {
  CartDynamicNavbarTitleLaunchedEffect(
   listState = listState,
   isFirst = isFirst,
   isSecond = isSecond,
   onEffect = onEffect,
  )
 }
}
