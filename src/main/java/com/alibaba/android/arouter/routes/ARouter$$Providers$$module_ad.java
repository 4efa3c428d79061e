/*
 * Maps the IAdService interface name to AdService. Asking the router for that interface type,
 * rather than for a path, then yields the provider routed at /moduleAd/adService.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.fenriria.app.ad.services.AdService;

import java.util.Map;

public class ARouter$$Providers$$module_ad implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.fenriria.app.router.services.IAdService", RouteMeta.build(RouteType.PROVIDER, AdService.class, "/moduleAd/adService", "moduleAd", null, -1, -2147483648));
  }
}
