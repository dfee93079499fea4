package com.torletor.kmp.goods.reviews.service

typealias ReviewSource = com.torletor.platform.goods.analytics.ReviewSource
