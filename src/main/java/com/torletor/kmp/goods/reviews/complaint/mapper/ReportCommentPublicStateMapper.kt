package com.torletor.kmp.goods.reviews.complaint.mapper
