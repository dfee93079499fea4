package com.torletor.kmp.auth.enterphone.mvi

data object SubmissionStarted : EnterPhoneEffect

data object PhoneTooShort : EnterPhoneEffect

data object PhoneValidationFailed : EnterPhoneEffect
