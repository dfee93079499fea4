package com.torletor.kmp.goods.reviews.list.mapper
