/*
 * Joins the screen's state-and-effect model with a coroutine scope for its store.
 */
package com.torletor.platform.coupons.allcoupons

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

internal interface AllCouponsInteractor : Model<AllCouponsStore.State, AllCouponsStore.Effect>, CoroutineScope
