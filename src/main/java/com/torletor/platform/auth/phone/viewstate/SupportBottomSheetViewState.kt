/*
 * Pairs the support bottom sheet's open flag with its support content state.
 */
package com.torletor.platform.auth.phone.viewstate

import com.torletor.platform.support.ui.SupportViewState

data class SupportBottomSheetViewState(val open: Boolean, val supportState: SupportViewState)
