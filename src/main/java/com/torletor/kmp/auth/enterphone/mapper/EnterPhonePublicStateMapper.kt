package com.torletor.kmp.auth.enterphone.mapper
