package com.torletor.kmp.profile.authorized.mapper
