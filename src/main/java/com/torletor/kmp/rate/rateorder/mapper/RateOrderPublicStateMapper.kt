package com.torletor.kmp.rate.rateorder.mapper
