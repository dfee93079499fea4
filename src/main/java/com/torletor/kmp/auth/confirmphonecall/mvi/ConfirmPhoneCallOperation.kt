package com.torletor.kmp.auth.confirmphonecall.mvi

enum class ConfirmPhoneCallOperation {
    WaitingCall,
    ProcessingCall,
    SmsFallbackAvailable,
}
