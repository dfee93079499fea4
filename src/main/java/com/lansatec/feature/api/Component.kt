package com.lansatec.feature.api

interface Component
