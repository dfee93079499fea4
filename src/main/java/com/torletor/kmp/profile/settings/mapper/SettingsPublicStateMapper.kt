package com.torletor.kmp.profile.settings.mapper
