package com.torletor.platform.goods.di;

/**
 * The factory only stores the parent, and each create call binds a new impl to it.
 */
public final class DaggerGoodsComponent$GAOM_ComponentFactory
{
  public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;
  
  public DaggerGoodsComponent$GAOM_ComponentFactory(DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl)
  {
    this.goodsComponentImpl = goodsComponentImpl;
  }
  
  /**
   * Nothing is cached, so every call builds a new GAOM_ComponentImpl.
   */
  public final DaggerGoodsComponent$GAOM_ComponentImpl create()
  {
    return new DaggerGoodsComponent$GAOM_ComponentImpl(this.goodsComponentImpl);
  }
}
