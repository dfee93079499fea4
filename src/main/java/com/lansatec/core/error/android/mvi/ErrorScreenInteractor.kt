/*
 * Exposes error-screen state and accepts effects through the platform Model contract.
 */
package com.lansatec.core.error.android.mvi

import com.torletor.platform.mvi.model.Model

interface ErrorScreenInteractor : Model<ErrorScreenState, ErrorScreenEffect>
