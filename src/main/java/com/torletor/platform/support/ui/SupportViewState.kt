package com.torletor.platform.support.ui

import androidx.annotation.StringRes
import com.icemobile.lenta.prod.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.StateFlow

data class SupportViewState(
    val methods: ImmutableList<Method> = persistentListOf(),
    @StringRes val title: Int = R.string.lp_cart_support,
) {
    sealed interface Method {
        data class Chat(val unreadCount: StateFlow<Int>, val source: String) : Method
        data object Call : Method
        data object Telegram : Method
    }
}
