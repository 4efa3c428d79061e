/*
 * Maps the IAppService interface name to AppService, so a lookup by that interface type rather
 * than by path finds the provider routed at /moduleCore/appService.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.fenriria.app.core.services.AppService;

import java.util.Map;

public class ARouter$$Providers$$module_core implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.fenriria.app.router.services.IAppService", RouteMeta.build(RouteType.PROVIDER, AppService.class, "/moduleCore/appService", "moduleCore", null, -1, -2147483648));
  }
}
