/*
 * Joins the state and effect Model contract with CoroutineScope for this screen.
 */
package com.torletor.platform.goods.shopnavigation.mvi

import kotlinx.coroutines.CoroutineScope
import com.torletor.platform.mvi.model.Model

interface ShowPopUpNavigationInteractor : Model<ShowPopUpNavigationState, ShowPopUpNavigationEffect>, CoroutineScope
