package com.torletor.platform.inappupdate

enum class UpdateApplicationType {
    Soft,
    Hard,
}
