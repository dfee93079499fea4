/*
 * Maps lifecycle states by ordinal onto ListingLifecycle values and reports each change to the
 * view model first. The local model then receives the original state.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.listing.data.ListingLifecycle
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.platform.mychoice.MyChoiceViewModel
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.view.state.LifecycleState

/** Forwards screen lifecycle changes to the shared and the local model. */
class MyChoiceScreenContentLambda15(
    private val model: MyChoiceViewModel,
) : (LifecycleState) -> Unit {

    override fun invoke(state: LifecycleState) {
        // The mapping follows the declaration order of LifecycleState; for example, ordinal 3
        // becomes RESUMED, and any ordinal above 6 throws before either model is notified.
        val lifecycle = when (state.ordinal) {
            0 -> ListingLifecycle.NOT_CREATED
            1 -> ListingLifecycle.CREATED
            2 -> ListingLifecycle.STARTED
            3 -> ListingLifecycle.RESUMED
            4 -> ListingLifecycle.PAUSED
            5 -> ListingLifecycle.STOPPED
            6 -> ListingLifecycle.DESTROYED
            else -> throw NoWhenBranchMatchedException()
        }
        model.effect(MyChoiceEffect.Input.LifecycleChanged(lifecycle))
        model.localModel.effect(MyChoiceLocalEffect.LifecycleChanged(state))
    }
}
