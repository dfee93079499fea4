package com.torletor.platform.cms.constructor.host

interface CmsHostPageDataPort {
    val id: String

    fun onState(state: CmsConstructorHostState)
}

object CmsHostPageDataPorts {
    fun <T> of(
        id: String,
        extractSnapshot: (CmsConstructorHostState) -> T,
        applyToHolder: (T) -> Unit,
    ): CmsHostPageDataPort = object : CmsHostPageDataPort {
        private var hasLast = false
        private var last: T? = null

        override val id: String = id

        override fun onState(state: CmsConstructorHostState) {
            val snapshot = extractSnapshot(state)
            if (hasLast && snapshot == last) return
            hasLast = true
            last = snapshot
            applyToHolder(snapshot)
        }
    }
}
