/*
 * Exposes availability-overlay dependencies taken from the parent's GoodsDependencies.
 * getFakeDoorRepository builds a new GoodsFakeDoorRepositoryImpl on every call from the
 * dispatchers, the catalog API and the logger. getRouter passes the router through. This class
 * caches nothing.
 */
package com.torletor.platform.goods.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.goods.availability.GoodsAvailabilityOverlayComponent;
import com.torletor.platform.goods.availability.fakedoor.GoodsFakeDoorRepositoryImpl;
import com.torletor.platform.navigation.Router;

import dagger.internal.Preconditions;

import org.openapitools.client.apis.CatalogApi;

public final class DaggerGoodsComponent$GAOM_ComponentImpl
  implements GoodsAvailabilityOverlayComponent
{
  public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;
  
  public DaggerGoodsComponent$GAOM_ComponentImpl(DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl)
  {
    this.goodsComponentImpl = goodsComponentImpl;
  }
  
  @Override
  public final GoodsFakeDoorRepositoryImpl getFakeDoorRepository()
  {
    GoodsDependencies goodsDependencies = this.goodsComponentImpl.goodsDependencies;
    AppDispatchers dispatchers = goodsDependencies.getDispatchers();
    // Each dependency is null-checked as soon as it is fetched. A null from GoodsDependencies
    // therefore throws a NullPointerException before the repository constructor runs.
    Preconditions.checkNotNullFromComponent(dispatchers);
    CatalogApi catalogApi = goodsDependencies.getCatalogApi();
    Preconditions.checkNotNullFromComponent(catalogApi);
    LentaLogger logger = goodsDependencies.getLogger();
    Preconditions.checkNotNullFromComponent(logger);
    return new GoodsFakeDoorRepositoryImpl(dispatchers, catalogApi, logger);
  }
  
  @Override
  public final Router getRouter()
  {
    Router router = this.goodsComponentImpl.goodsDependencies.getRouter();
    // The same rule applies here: a null router throws instead of being returned to the caller.
    Preconditions.checkNotNullFromComponent(router);
    return router;
  }
}
