/*
 * Fills the moduleCore route group with the AppService provider, so a request for its path
 * resolves to that class once the router loads this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenriria.app.core.services.AppService;

import java.util.Map;

public class ARouter$$Group$$moduleCore implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moduleCore/appService", RouteMeta.build(RouteType.PROVIDER, AppService.class, "/modulecore/appservice", "modulecore", null, -1, -2147483648));
  }
}
