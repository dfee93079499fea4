/*
 * Joins the model contract over autodetection state and effects with a coroutine scope for
 * implementers.
 */
package com.torletor.platform.storeautodetection.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface StoreAutodetectionInteractor :
    Model<StoreAutodetectionState, StoreAutodetectionEffect>, CoroutineScope
