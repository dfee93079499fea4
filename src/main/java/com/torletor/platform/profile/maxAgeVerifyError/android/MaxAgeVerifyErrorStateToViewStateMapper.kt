/*
 * Converts domain state into view state, formatting the phone through getPhoneNumber.
 */
package com.torletor.platform.profile.maxAgeVerifyError.android

import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorState
import com.torletor.platform.profile.mydata.viewstate.getPhoneNumber

class MaxAgeVerifyErrorStateToViewStateMapper :
    (MaxAgeVerifyErrorState) -> MaxAgeVerifyErrorViewState {

    override fun invoke(state: MaxAgeVerifyErrorState): MaxAgeVerifyErrorViewState {
        // A null result from getPhoneNumber becomes an empty string, so the view state's phone is
        // never null.
        return MaxAgeVerifyErrorViewState(getPhoneNumber(state.phone) ?: "")
    }
}
