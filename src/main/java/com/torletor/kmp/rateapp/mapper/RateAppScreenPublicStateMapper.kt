package com.torletor.kmp.rateapp.mapper
