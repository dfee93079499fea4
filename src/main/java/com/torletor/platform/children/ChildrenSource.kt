/*
 * Sealed set of sources for the children feature, with Goals as its only variant.
 */
package com.torletor.platform.children

sealed interface ChildrenSource {
    data object Goals : ChildrenSource
}
