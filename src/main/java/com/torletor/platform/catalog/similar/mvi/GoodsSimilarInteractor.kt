/*
 * Combines the Model contract over GoodsSimilarState and GoodsSimilarEffect with CoroutineScope.
 */
package com.torletor.platform.catalog.similar.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface GoodsSimilarInteractor : Model<GoodsSimilarState, GoodsSimilarEffect>, CoroutineScope
