package com.torletor.platform.cart.want.to.edit.order.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

/**
 * Want To Edit Model.
 */
interface WantToEditOrderInteractor : Model<WantToEditOrderState, WantToEditOrderEffect>, CoroutineScope
