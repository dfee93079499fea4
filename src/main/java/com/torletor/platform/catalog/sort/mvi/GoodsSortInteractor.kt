package com.torletor.platform.catalog.sort.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface GoodsSortInteractor : Model<GoodsSortState, GoodsSortEffect>, CoroutineScope
