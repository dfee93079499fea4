package com.torletor.platform.catalog.categories.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface GoodsCategoriesInteractor : Model<GoodsCategoriesState, GoodsCategoriesEffect>, CoroutineScope
