/*
 * Registers the single moduleUikit route, mapping "/moduleUikit/h5" to the H5Activity class with
 * group "moduleuikit", no parameter map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenriria.app.uikit.activity.H5Activity;

import java.util.Map;

public class ARouter$$Group$$moduleUikit implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moduleUikit/h5", RouteMeta.build(RouteType.ACTIVITY, H5Activity.class, "/moduleuikit/h5", "moduleuikit", null, -1, -2147483648));
  }
}
