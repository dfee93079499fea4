package com.torletor.platform.auth.methodselection

import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer

typealias SocialLoginCapture = SocialSessionFinalizer.Capture
