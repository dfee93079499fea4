package com.torletor.kmp.auth.entersms.mapper
