/*
 * Identifies a child; the only variant shown wraps a server id string.
 */
package com.torletor.platform.children

sealed interface ChildId {
    data class FromStatus(val serverId: String) : ChildId

}
