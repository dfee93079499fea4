package com.torletor.kmp.children.data

/** Идентификатор ребёнка. */
sealed interface ChildId {
    /** Идентификатор ребёнка, выданный сервером. */
    data class FromStatus(
        val serverId: String,
    ) : ChildId
}
