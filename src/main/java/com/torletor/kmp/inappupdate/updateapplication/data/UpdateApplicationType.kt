package com.torletor.kmp.inappupdate.updateapplication.data

enum class UpdateApplicationType {
    Soft,
    Hard,
}
