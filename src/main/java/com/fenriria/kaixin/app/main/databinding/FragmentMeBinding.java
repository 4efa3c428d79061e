/*
 * Holds typed references to the views of the fragment_me layout, whose root is a
 * SwipeRefreshLayout. A caller either inflates the layout through one of the two inflate overloads
 * or hands an existing view to bind, and both paths end in bind. bind looks up each of the thirty
 * child ids under the root and passes the results to the private constructor. Every reference is
 * final and non-null once an instance exists, so holders can read the fields directly without null
 * checks. If any id is absent, bind throws rather than returning a partial binding.
 */
package com.fenriria.kaixin.app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.kaixin.app.main.R;
import com.fenriria.kaixin.app.main.views.UserLevelTextView;
import com.luck.picture.lib.widget.MarqueeTextView;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot. The
 * class is final and its constructor private, so bind is the only way to create an instance.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. It is kept private and exposed through getRoot, which narrows
   * the return type to SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Each public field below points at one descendant of the root, matched by the id that bind uses
   * for it, for example btnCash from R.id.btn_cash and lockAmount from R.id.lockAmount. None is
   * reassigned after construction.
   */
  @NonNull
  public final LinearLayout btnCash;

  @NonNull
  public final TextView btnManage;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnTeamInfo;

  @NonNull
  public final LinearLayout btnWalletReport;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView lockAmount;

  @NonNull
  public final TextView monIncomeAmount;

  @NonNull
  public final ProgressBar monIncomeAmountBar;

  @NonNull
  public final TextView monNewNumber;

  @NonNull
  public final ProgressBar monNewNumberBar;

  @NonNull
  public final TextView monNewQuota;

  @NonNull
  public final RecyclerView moreRecyclerView;

  @NonNull
  public final CardView noticeLayout;

  @NonNull
  public final ImageView proxyLevel;

  @NonNull
  public final CardView statisticsLayout;

  @NonNull
  public final ImageButton tbSetting;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView txCashMonth;

  @NonNull
  public final TextView txCashTotal;

  @NonNull
  public final TextView txCashYesterday;

  @NonNull
  public final TextView txNickName;

  @NonNull
  public final MarqueeTextView txNotice;

  @NonNull
  public final TextView txShareCode;

  @NonNull
  public final TextView txUserLevelInfo;

  @NonNull
  public final UserLevelTextView txUserLevelName;

  @NonNull
  public final ConstraintLayout userLevelLayout;

  @NonNull
  public final CardView userWalletLayout;

  /**
   * Only stores the given views and does no lookup or checking of its own. The non-null guarantee
   * therefore rests on bind having rejected every missing view first.
   */
  private FragmentMeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull LinearLayout btnCash,
      @NonNull TextView btnManage, @NonNull LinearLayout btnShare,
      @NonNull LinearLayout btnTeamInfo, @NonNull LinearLayout btnWalletReport,
      @NonNull ImageView imgAvatar, @NonNull LinearLayout llLogin, @NonNull LinearLayout llUserInfo,
      @NonNull TextView lockAmount, @NonNull TextView monIncomeAmount,
      @NonNull ProgressBar monIncomeAmountBar, @NonNull TextView monNewNumber,
      @NonNull ProgressBar monNewNumberBar, @NonNull TextView monNewQuota,
      @NonNull RecyclerView moreRecyclerView, @NonNull CardView noticeLayout,
      @NonNull ImageView proxyLevel, @NonNull CardView statisticsLayout,
      @NonNull ImageButton tbSetting, @NonNull ConstraintLayout topLayout,
      @NonNull TextView txCashMonth, @NonNull TextView txCashTotal,
      @NonNull TextView txCashYesterday, @NonNull TextView txNickName,
      @NonNull MarqueeTextView txNotice, @NonNull TextView txShareCode,
      @NonNull TextView txUserLevelInfo, @NonNull UserLevelTextView txUserLevelName,
      @NonNull ConstraintLayout userLevelLayout, @NonNull CardView userWalletLayout) {
    this.rootView = rootView;
    this.btnCash = btnCash;
    this.btnManage = btnManage;
    this.btnShare = btnShare;
    this.btnTeamInfo = btnTeamInfo;
    this.btnWalletReport = btnWalletReport;
    this.imgAvatar = imgAvatar;
    this.llLogin = llLogin;
    this.llUserInfo = llUserInfo;
    this.lockAmount = lockAmount;
    this.monIncomeAmount = monIncomeAmount;
    this.monIncomeAmountBar = monIncomeAmountBar;
    this.monNewNumber = monNewNumber;
    this.monNewNumberBar = monNewNumberBar;
    this.monNewQuota = monNewQuota;
    this.moreRecyclerView = moreRecyclerView;
    this.noticeLayout = noticeLayout;
    this.proxyLevel = proxyLevel;
    this.statisticsLayout = statisticsLayout;
    this.tbSetting = tbSetting;
    this.topLayout = topLayout;
    this.txCashMonth = txCashMonth;
    this.txCashTotal = txCashTotal;
    this.txCashYesterday = txCashYesterday;
    this.txNickName = txNickName;
    this.txNotice = txNotice;
    this.txShareCode = txShareCode;
    this.txUserLevelInfo = txUserLevelInfo;
    this.txUserLevelName = txUserLevelName;
    this.userLevelLayout = userLevelLayout;
    this.userWalletLayout = userWalletLayout;
  }

  /**
   * Returns the stored root with its concrete type, so callers can use SwipeRefreshLayout methods
   * on it without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no layout parameters from a container
   * and is left detached.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is then used for addView.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is the view bind needs. parent is still passed so that the root receives
    // layout parameters generated by that container.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // Attaching here, after inflation, keeps root pointing at the new hierarchy while still
    // honouring the caller's request to add it to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated from fragment_me by any means and resolves its children. It never
   * returns null and fails with an exception instead.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one exit for every failure: each lookup first stores its id in id,
    // and the first null result breaks out with id still naming that view. Lookups run in field
    // order, so when several views are missing only the earliest is reported.
    missingId: {
      id = R.id.btn_cash;
      // ViewBindings.findChildViewById searches the root's children and their descendants and
      // returns null when nothing matches. The result type is inferred from the variable, so a
      // view of an unrelated class under this id fails with ClassCastException at the assignment
      // instead of taking the null path.
      LinearLayout btnCash = ViewBindings.findChildViewById(rootView, id);
      if (btnCash == null) {
        break missingId;
      }

      id = R.id.btn_manage;
      TextView btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_team_info;
      LinearLayout btnTeamInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamInfo == null) {
        break missingId;
      }

      id = R.id.btn_wallet_report;
      LinearLayout btnWalletReport = ViewBindings.findChildViewById(rootView, id);
      if (btnWalletReport == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.lockAmount;
      TextView lockAmount = ViewBindings.findChildViewById(rootView, id);
      if (lockAmount == null) {
        break missingId;
      }

      id = R.id.monIncomeAmount;
      TextView monIncomeAmount = ViewBindings.findChildViewById(rootView, id);
      if (monIncomeAmount == null) {
        break missingId;
      }

      id = R.id.monIncomeAmountBar;
      ProgressBar monIncomeAmountBar = ViewBindings.findChildViewById(rootView, id);
      if (monIncomeAmountBar == null) {
        break missingId;
      }

      id = R.id.monNewNumber;
      TextView monNewNumber = ViewBindings.findChildViewById(rootView, id);
      if (monNewNumber == null) {
        break missingId;
      }

      id = R.id.monNewNumberBar;
      ProgressBar monNewNumberBar = ViewBindings.findChildViewById(rootView, id);
      if (monNewNumberBar == null) {
        break missingId;
      }

      id = R.id.monNewQuota;
      TextView monNewQuota = ViewBindings.findChildViewById(rootView, id);
      if (monNewQuota == null) {
        break missingId;
      }

      id = R.id.more_recycler_view;
      RecyclerView moreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreRecyclerView == null) {
        break missingId;
      }

      id = R.id.notice_layout;
      CardView noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.proxyLevel;
      ImageView proxyLevel = ViewBindings.findChildViewById(rootView, id);
      if (proxyLevel == null) {
        break missingId;
      }

      id = R.id.statistics_layout;
      CardView statisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticsLayout == null) {
        break missingId;
      }

      id = R.id.tb_setting;
      ImageButton tbSetting = ViewBindings.findChildViewById(rootView, id);
      if (tbSetting == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tx_cash_month;
      TextView txCashMonth = ViewBindings.findChildViewById(rootView, id);
      if (txCashMonth == null) {
        break missingId;
      }

      id = R.id.tx_cash_total;
      TextView txCashTotal = ViewBindings.findChildViewById(rootView, id);
      if (txCashTotal == null) {
        break missingId;
      }

      id = R.id.tx_cash_yesterday;
      TextView txCashYesterday = ViewBindings.findChildViewById(rootView, id);
      if (txCashYesterday == null) {
        break missingId;
      }

      id = R.id.tx_nick_name;
      TextView txNickName = ViewBindings.findChildViewById(rootView, id);
      if (txNickName == null) {
        break missingId;
      }

      id = R.id.tx_notice;
      MarqueeTextView txNotice = ViewBindings.findChildViewById(rootView, id);
      if (txNotice == null) {
        break missingId;
      }

      id = R.id.tx_share_code;
      TextView txShareCode = ViewBindings.findChildViewById(rootView, id);
      if (txShareCode == null) {
        break missingId;
      }

      id = R.id.tx_user_level_info;
      TextView txUserLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (txUserLevelInfo == null) {
        break missingId;
      }

      id = R.id.tx_user_level_name;
      // UserLevelTextView here and MarqueeTextView above are custom classes. The layout must
      // declare these ids on views of those classes, or of their subclasses, for the checked
      // assignments to succeed.
      UserLevelTextView txUserLevelName = ViewBindings.findChildViewById(rootView, id);
      if (txUserLevelName == null) {
        break missingId;
      }

      id = R.id.user_level_layout;
      ConstraintLayout userLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLevelLayout == null) {
        break missingId;
      }

      id = R.id.user_wallet_layout;
      CardView userWalletLayout = ViewBindings.findChildViewById(rootView, id);
      if (userWalletLayout == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast requires rootView to be a
      // SwipeRefreshLayout, so a root of another type passes every lookup and then fails here with
      // ClassCastException.
      return new FragmentMeBinding((SwipeRefreshLayout) rootView, btnCash, btnManage, btnShare,
          btnTeamInfo, btnWalletReport, imgAvatar, llLogin, llUserInfo, lockAmount, monIncomeAmount,
          monIncomeAmountBar, monNewNumber, monNewNumberBar, monNewQuota, moreRecyclerView,
          noticeLayout, proxyLevel, statisticsLayout, tbSetting, topLayout, txCashMonth,
          txCashTotal, txCashYesterday, txNickName, txNotice, txShareCode, txUserLevelInfo,
          txUserLevelName, userLevelLayout, userWalletLayout);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // it into the full resource name; for example, a missing R.id.tx_notice is reported with a
    // name ending in id/tx_notice.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException matches the non-null contract that every field declares, and its
    // message carries the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
