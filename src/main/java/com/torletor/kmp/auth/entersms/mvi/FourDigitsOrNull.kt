package com.torletor.kmp.auth.entersms.mvi

fun fourDigitsOrNull(sms: String): String? = Regex("\\b\\d{4}\\b").find(sms)?.value
