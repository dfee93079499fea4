/*
 * Names the root coroutine scope; a blank name fails fast with IllegalArgumentException.
 */
package com.torletor.kmp.root.core

public data class ExecutionConfiguration(
    val coroutineName: String = "kmp",
) {
    init {
        require(coroutineName.isNotBlank()) { "Имя области выполнения не должно быть пустым" }
    }
}
