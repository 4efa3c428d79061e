/*
 * Registers the ten activity routes of the appMain group. loadInto fills the caller's atlas,
 * mapping each mixed-case path string to a RouteMeta. Each RouteMeta names the target activity
 * class, a lowercase copy of the path, the group "appmain", an optional parameter-type map,
 * priority -1 and an extra value of Integer.MIN_VALUE. Entries are only put, never removed, and a
 * repeated call replaces equal keys with new metadata built from the same arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenriria.kaixin.app.main.activity.EditNickNameActivity;
import com.fenriria.kaixin.app.main.activity.MainActivity;
import com.fenriria.kaixin.app.main.activity.MeTeamActivity;
import com.fenriria.kaixin.app.main.activity.PayActivity;
import com.fenriria.kaixin.app.main.activity.RechargeActivity;
import com.fenriria.kaixin.app.main.activity.RechargeRecordActivity;
import com.fenriria.kaixin.app.main.activity.SettingActivity;
import com.fenriria.kaixin.app.main.activity.UserInfoActivity;
import com.fenriria.kaixin.app.main.activity.WalletReportActivity;
import com.fenriria.kaixin.app.main.activity.WalletWithdrawActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$appMain implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry has this shape: the map key keeps the capitalised path while the stored path and
    // group are lowercased. A lookup by key must therefore use the mixed-case form.
    atlas.put("/appMain/PayActivity", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/appmain/payactivity", "appmain", null, -1, -2147483648));
    atlas.put("/appMain/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/appmain/rechargeactivity", "appmain", null, -1, -2147483648));
    atlas.put("/appMain/RechargeRecordActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeRecordActivity.class, "/appmain/rechargerecordactivity", "appmain", null, -1, -2147483648));
    atlas.put("/appMain/WalletReportActivity", RouteMeta.build(RouteType.ACTIVITY, WalletReportActivity.class, "/appmain/walletreportactivity", "appmain", null, -1, -2147483648));
    // This is the only route here with a parameter map. The double-brace anonymous HashMap
    // subclass records walletType and appId, both with type code 3, while every other route passes
    // null.
    atlas.put("/appMain/WalletWithdrawActivity", RouteMeta.build(RouteType.ACTIVITY, WalletWithdrawActivity.class, "/appmain/walletwithdrawactivity", "appmain", new HashMap<String, Integer>(){{put("walletType", 3); put("appId", 3); }}, -1, -2147483648));
    atlas.put("/appMain/editNickName", RouteMeta.build(RouteType.ACTIVITY, EditNickNameActivity.class, "/appmain/editnickname", "appmain", null, -1, -2147483648));
    // Short keys such as main or setting still point at fully named activity classes; the key is
    // not built from the class name.
    atlas.put("/appMain/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/appmain/main", "appmain", null, -1, -2147483648));
    atlas.put("/appMain/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/appmain/setting", "appmain", null, -1, -2147483648));
    atlas.put("/appMain/team", RouteMeta.build(RouteType.ACTIVITY, MeTeamActivity.class, "/appmain/team", "appmain", null, -1, -2147483648));
    atlas.put("/appMain/userInfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/appmain/userinfo", "appmain", null, -1, -2147483648));
  }
}
