package com.torletor.kmp.goals.mapper
