/*
 * Maps the group name "moduleUikit" to the ARouter$$Group$$moduleUikit class. It stores the class
 * rather than its routes, which that group's own loadInto adds.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_uikit implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("moduleUikit", ARouter$$Group$$moduleUikit.class);
  }
}
