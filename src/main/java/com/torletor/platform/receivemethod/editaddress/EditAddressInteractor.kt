/*
 * Joins the edit-address state/effect model with a coroutine scope for its work.
 */
package com.torletor.platform.receivemethod.editaddress

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface EditAddressInteractor : Model<EditAddressState, EditAddressEffect>, CoroutineScope
