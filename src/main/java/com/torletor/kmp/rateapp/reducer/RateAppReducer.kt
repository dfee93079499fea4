package com.torletor.kmp.rateapp.reducer
