/*
 * Makes the shared reviewable-items middleware react to a single start-page lifecycle event.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.adapter

import com.torletor.platform.goods.android.mvi.middleware.GetReviewableItemsMiddleware
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.view.state.LifecycleState

/**
 * The check is an equality test, so only an effect equal to LifecycleChanged(CREATED) passes.
 * Other lifecycle states are rejected.
 */
class GetReviewableItemsMiddlewareAdapter : GetReviewableItemsMiddleware.Adapter<StartPageEffect>(
    effectFilter = { effect: StartPageEffect -> effect == StartPageEffect.LifecycleChanged(LifecycleState.CREATED) }
)
