/*
 * Groups the experiment values the home screen needs; HomeModel places this object unchanged into
 * the initial HomeState.
 */
package com.torletor.platform.main.home.mvi

import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.toggle.values.AskPushPermissionType
import com.torletor.platform.toggle.values.ExpStatusOnMainValues

data class HomeExperiments(
    val askPushPermissionType: AskPushPermissionType,
    val expNewPromoState: ExpNewPromoState?,
    val expStatusOnMain: ExpStatusOnMainValues,
)
