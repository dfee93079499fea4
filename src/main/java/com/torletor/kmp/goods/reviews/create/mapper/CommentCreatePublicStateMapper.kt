package com.torletor.kmp.goods.reviews.create.mapper
