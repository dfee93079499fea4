package com.torletor.kmp.catalog.filters.values.mapper
