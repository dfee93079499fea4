package com.torletor.kmp.faq.details.mapper
