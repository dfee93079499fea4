/*
 * Joins the screen's state/effect model contract with a coroutine scope.
 */
package com.torletor.platform.receivemethod.myaddresses

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface MyAddressesInteractor : Model<MyAddressesState, MyAddressesEffect>, CoroutineScope
