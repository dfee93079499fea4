package com.torletor.platform.preferences

typealias AuthState = Boolean
