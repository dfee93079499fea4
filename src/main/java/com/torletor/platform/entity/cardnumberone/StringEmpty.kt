package com.torletor.platform.entity.cardnumberone

val String.Companion.EMPTY: String
    get() = ""
