package com.torletor.kmp.profile.aboutservice.mapper
