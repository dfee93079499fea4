package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Элемент ленивого списка, показывающий заглушку загрузки ссылки
internal val lambda: @Composable LazyItemScope.(Int) -> Unit = { LinkItemLoading() }
