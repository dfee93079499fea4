package com.torletor.kmp.catalog.filters.range.mapper
