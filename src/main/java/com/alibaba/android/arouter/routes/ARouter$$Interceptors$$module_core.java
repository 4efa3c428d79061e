/*
 * Registers LoginInterceptor with the router under the priority key 8, which is the number the
 * router uses to order its interceptors.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.fenriria.app.core.LoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$module_core implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(8, LoginInterceptor.class);
  }
}
