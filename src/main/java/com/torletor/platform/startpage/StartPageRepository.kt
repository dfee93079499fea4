package com.torletor.platform.startpage

interface StartPageRepository {

    /**
     * A cached flag that can be read without suspending. inShopModeNow is the suspending
     * counterpart.
     */
    fun isInShopModeNowCached(): Boolean
    suspend fun inShopModeNow(): Boolean

    suspend fun clickedIAmInShopButton()
    suspend fun clearStateIAmInShopButton()
}
