package com.torletor.kmp.profile.data

internal interface Mapper<Output, Input> {
    fun map(input: Input): Output
}
