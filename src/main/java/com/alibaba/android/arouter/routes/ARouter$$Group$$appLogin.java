/*
 * Puts the login screen into the appLogin route group. The router calls loadInto only when that
 * group is first needed, and it adds one activity route keyed by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenriria.kaixin.app.login.activity.LoginActivity;

import java.util.Map;

public class ARouter$$Group$$appLogin implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/appLogin/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/applogin/login", "applogin", null, -1, -2147483648));
  }
}
