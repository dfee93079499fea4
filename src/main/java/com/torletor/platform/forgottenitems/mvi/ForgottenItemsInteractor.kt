package com.torletor.platform.forgottenitems.mvi

import com.torletor.platform.mvi.model.Model

/**
 * The screen's MVI contract: it exposes ForgottenItemsState and accepts ForgottenItemsEffect.
 */
interface ForgottenItemsInteractor : Model<ForgottenItemsState, ForgottenItemsEffect>
