package com.torletor.platform.catalog.search.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface GoodsSearchInteractor : Model<GoodsSearchState, GoodsSearchEffect>, CoroutineScope
