/*
 * Registers the five routes of the moduleAd group into the caller's atlas: one provider, three
 * fragments and one search activity. Each is keyed by its mixed-case path, with a lowercase path
 * and the group "modulead" stored in the RouteMeta. No route carries a parameter map, and all
 * share priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenriria.app.ad.activity.ShortMovieSearchActivity;
import com.fenriria.app.ad.fragment.ShortMainFragment;
import com.fenriria.app.ad.fragment.ShortMovieMainFragment;
import com.fenriria.app.ad.fragment.ShortVideoFragment;
import com.fenriria.app.ad.services.AdService;

import java.util.Map;

public class ARouter$$Group$$moduleAd implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This entry is typed PROVIDER rather than ACTIVITY or FRAGMENT, so the router treats
    // AdService as a provider, not as a screen to start.
    atlas.put("/moduleAd/adService", RouteMeta.build(RouteType.PROVIDER, AdService.class, "/modulead/adservice", "modulead", null, -1, -2147483648));
    atlas.put("/moduleAd/shortMain", RouteMeta.build(RouteType.FRAGMENT, ShortMainFragment.class, "/modulead/shortmain", "modulead", null, -1, -2147483648));
    atlas.put("/moduleAd/shortMovie", RouteMeta.build(RouteType.FRAGMENT, ShortMovieMainFragment.class, "/modulead/shortmovie", "modulead", null, -1, -2147483648));
    atlas.put("/moduleAd/shortMovieSearch", RouteMeta.build(RouteType.ACTIVITY, ShortMovieSearchActivity.class, "/modulead/shortmoviesearch", "modulead", null, -1, -2147483648));
    atlas.put("/moduleAd/shortVideo", RouteMeta.build(RouteType.FRAGMENT, ShortVideoFragment.class, "/modulead/shortvideo", "modulead", null, -1, -2147483648));
  }
}
