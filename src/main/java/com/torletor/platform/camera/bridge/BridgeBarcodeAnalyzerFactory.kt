package com.torletor.platform.camera.bridge

import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.torletor.platform.camera.android.BarcodeAnalyzerFactory
import com.torletor.platform.camera.google.GoogleBarcodeAnalyzerFactory
import com.torletor.platform.camera.huawei.HuaweiBarcodeAnalyzerFactory

/**
 * Фабрика-мост между Google и Huawei реализациями анализатора штрихкодов.
 *
 * @property apiAvailability Сервис, определяющий тип доступных Google или Huawei сервисов.
 */
class BridgeBarcodeAnalyzerFactory(
    val apiAvailability: ServicesApiAvailability,
    googleFactory: GoogleBarcodeAnalyzerFactory,
    huaweiFactory: HuaweiBarcodeAnalyzerFactory
): BarcodeAnalyzerFactory
