/*
 * Declares the screen's model type, fixing its state to MaxAgeVerifyErrorState and its effects to
 * MaxAgeVerifyErrorEffect.
 */
package com.torletor.platform.profile.maxAgeVerifyError.mvi

import com.torletor.platform.mvi.model.Model
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorState

interface MaxAgeVerifyErrorInteractor : Model<MaxAgeVerifyErrorState, MaxAgeVerifyErrorEffect>
