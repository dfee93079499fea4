// Stand-in for the VK push SDK, which no registry serves: turns stored data of an old shape into the current one.
package com.vk.push.core.filedatastore.migration

fun interface Migration<T> {
    fun migrate(data: T): T

    companion object {
        fun <T> noMigration(): Migration<T> = Migration { it }
    }
}
