/*
 * Abstract base exposing GoodsActionApi; GoodsActionContainer builds the module through the
 * Dagger-generated DaggerGoodsActionComponent.
 */
package com.torletor.platform.goods_action

abstract class GoodsActionComponent : GoodsActionApi
