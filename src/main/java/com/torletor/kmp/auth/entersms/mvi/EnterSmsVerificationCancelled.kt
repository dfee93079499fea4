package com.torletor.kmp.auth.entersms.mvi

data object EnterSmsVerificationCancelled : EnterSmsEffect
