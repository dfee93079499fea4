package ru.talrolor.ui.core.integration

import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.user.SupportMessagesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SupportMessagesRepositoryImpl(
    private val preferencesApi: PreferencesApi,
) : SupportMessagesRepository {

    private val unreadMessagesCount = MutableStateFlow(preferencesApi.supportUnreadMessagesCount)

    override fun setUnreadMessages(count: Int) {
        preferencesApi.supportUnreadMessagesCount = count
        unreadMessagesCount.value = count
    }

    override fun setReadMessages() {
        setUnreadMessages(0)
    }

    override fun unreadMessagesCountFlow(): StateFlow<Int> = unreadMessagesCount.asStateFlow()

    override fun getUnreadMessagesCount(): Int = unreadMessagesCount.value
}
