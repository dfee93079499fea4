package com.torletor.kmp.rate.startrate.mapper
