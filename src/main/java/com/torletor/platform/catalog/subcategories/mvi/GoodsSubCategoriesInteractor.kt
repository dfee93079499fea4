package com.torletor.platform.catalog.subcategories.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface GoodsSubCategoriesInteractor : Model<GoodsSubCategoriesState, GoodsSubCategoriesEffect>, CoroutineScope
