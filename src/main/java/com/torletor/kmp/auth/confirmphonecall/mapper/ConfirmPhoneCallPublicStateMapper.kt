package com.torletor.kmp.auth.confirmphonecall.mapper
