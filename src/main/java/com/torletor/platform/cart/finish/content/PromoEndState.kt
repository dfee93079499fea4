/*
 * Each call builds a new MutableState holding promoEnd, read from state at that moment.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.torletor.platform.cart.common.viewstate.promo.PromoViewState

class PromoEndState(state: PromoViewState) :
    () -> MutableState<PromoViewState.PromoEnd> by { mutableStateOf(state.promoEnd) }
