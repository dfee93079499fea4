/*
 * Joins the list Model contract with a CoroutineScope for implementations.
 */
package com.lansatec.personalpromo.list.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface PersonalPromoListInteractor : Model<PersonalPromoListState, PersonalPromoListEffect>, CoroutineScope
