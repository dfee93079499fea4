package com.torletor.kmp.faq.list.mapper
