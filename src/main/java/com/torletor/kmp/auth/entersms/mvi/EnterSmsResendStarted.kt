package com.torletor.kmp.auth.entersms.mvi

data object EnterSmsResendStarted : EnterSmsEffect
