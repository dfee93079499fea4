package com.torletor.platform.auth.phone.viewstate

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

typealias EnterPhoneTitle = @Composable () -> AnnotatedString
