package com.lorsatro.core

class CoreEvent(
    val name: String,
    val params: HashMap<String, Any?>.() -> Unit = {},
)
