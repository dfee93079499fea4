package com.torletor.kmp.root.core

enum class ContainerState {
    CREATED,
    STARTING,
    STARTED,
    CLOSING,
    CLOSED,
}
