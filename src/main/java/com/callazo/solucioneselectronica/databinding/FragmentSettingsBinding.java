/*
 * Gives the settings screen typed references to every view it uses: action rows, icons, the
 * language spinner, toggle switches and labels. inflate builds the fragment_settings layout and
 * hands its root to bind. bind resolves each child by id in a fixed sequence and fails on the
 * first absent one. It then passes all references, positionally, to the private constructor. The
 * root itself is exposed twice, as rootView through getRoot and as the public rootLayout field.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that bind receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCacheClear;

  @NonNull
  public final LinearLayout btnDeleteAccount;

  @NonNull
  public final LinearLayout btnShareApp;

  @NonNull
  public final ImageView cacheIv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteAccount;

  @NonNull
  public final ImageView ivSpinner;

  @NonNull
  public final Spinner languageSpinner;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout settingHeader;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final SwitchCompat switchAllNotification;

  @NonNull
  public final SwitchCompat switchOfferNotification;

  @NonNull
  public final SwitchCompat switchOrderNotification;

  @NonNull
  public final SwitchCompat switchShowRecentProduct;

  @NonNull
  public final SwitchCompat switchShowSearchHistory;

  @NonNull
  public final TextView tvClearRecentProducts;

  @NonNull
  public final TextView tvClearSearchHistory;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvOfflineDataTitle;

  @NonNull
  public final TextView tvOthersTitle;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvVersionCode;

  @NonNull
  public final SwitchCompat vibrationSwitch;

  /**
   * Arguments are positional, and many neighbours share a type (TextView, SwitchCompat,
   * ImageView). Swapping two of them still compiles but wires a field to the wrong view, so the
   * order here must match the call in bind.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCacheClear, @NonNull LinearLayout btnDeleteAccount,
      @NonNull LinearLayout btnShareApp, @NonNull ImageView cacheIv, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeleteAccount, @NonNull ImageView ivSpinner,
      @NonNull Spinner languageSpinner, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout settingHeader, @NonNull LinearLayout settingLayout,
      @NonNull ImageView shareIv, @NonNull SwitchCompat switchAllNotification,
      @NonNull SwitchCompat switchOfferNotification,
      @NonNull SwitchCompat switchOrderNotification,
      @NonNull SwitchCompat switchShowRecentProduct,
      @NonNull SwitchCompat switchShowSearchHistory, @NonNull TextView tvClearRecentProducts,
      @NonNull TextView tvClearSearchHistory, @NonNull TextView tvNotificationTitle,
      @NonNull TextView tvOfflineDataTitle, @NonNull TextView tvOthersTitle,
      @NonNull TextView tvSettingsTitle, @NonNull TextView tvStore,
      @NonNull TextView tvVersionCode, @NonNull SwitchCompat vibrationSwitch) {
    this.rootView = rootView;
    this.btnCacheClear = btnCacheClear;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnShareApp = btnShareApp;
    this.cacheIv = cacheIv;
    this.ivBack = ivBack;
    this.ivDeleteAccount = ivDeleteAccount;
    this.ivSpinner = ivSpinner;
    this.languageSpinner = languageSpinner;
    this.rootLayout = rootLayout;
    this.settingHeader = settingHeader;
    this.settingLayout = settingLayout;
    this.shareIv = shareIv;
    this.switchAllNotification = switchAllNotification;
    this.switchOfferNotification = switchOfferNotification;
    this.switchOrderNotification = switchOrderNotification;
    this.switchShowRecentProduct = switchShowRecentProduct;
    this.switchShowSearchHistory = switchShowSearchHistory;
    this.tvClearRecentProducts = tvClearRecentProducts;
    this.tvClearSearchHistory = tvClearSearchHistory;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvOfflineDataTitle = tvOfflineDataTitle;
    this.tvOthersTitle = tvOthersTitle;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvStore = tvStore;
    this.tvVersionCode = tvVersionCode;
    this.vibrationSwitch = vibrationSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. Inflating with
   * false makes the returned view the layout root, which is what bind expects.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, and each one assigns id first. The first missing view decides
   * the error message, and every lookup after it is skipped.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnCacheClear;
      // The result type comes from the assignment target. If the view under this id is not a
      // LinearLayout, a ClassCastException is thrown here instead of the missing-view exception.
      LinearLayout btnCacheClear = ViewBindings.findChildViewById(rootView, id);
      if (btnCacheClear == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      LinearLayout btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnShareApp;
      LinearLayout btnShareApp = ViewBindings.findChildViewById(rootView, id);
      if (btnShareApp == null) {
        break missingId;
      }

      id = R.id.cacheIv;
      ImageView cacheIv = ViewBindings.findChildViewById(rootView, id);
      if (cacheIv == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDeleteAccount;
      ImageView ivDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ivSpinner;
      ImageView ivSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinner == null) {
        break missingId;
      }

      // languageSpinner must be a Spinner. A different widget under this id fails with a
      // ClassCastException at this assignment.
      id = R.id.languageSpinner;
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      // No id lookup happens for rootLayout. The cast runs before the remaining lookups, so a root
      // of another type raises a ClassCastException before any later missing view can be reported.
      // id still holds R.id.languageSpinner here, but it is reassigned before the next break can
      // occur.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // settingHeader is found among the root's descendants, so it is a separate view from
      // rootLayout even though both are RelativeLayouts.
      id = R.id.settingHeader;
      RelativeLayout settingHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingHeader == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.shareIv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      // The notification switches that follow are all SwitchCompat. Each is checked separately, so
      // the first absent one names itself in the message.
      id = R.id.switchAllNotification;
      SwitchCompat switchAllNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchAllNotification == null) {
        break missingId;
      }

      id = R.id.switchOfferNotification;
      SwitchCompat switchOfferNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchOfferNotification == null) {
        break missingId;
      }

      id = R.id.switchOrderNotification;
      SwitchCompat switchOrderNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchOrderNotification == null) {
        break missingId;
      }

      id = R.id.switchShowRecentProduct;
      SwitchCompat switchShowRecentProduct = ViewBindings.findChildViewById(rootView, id);
      if (switchShowRecentProduct == null) {
        break missingId;
      }

      id = R.id.switchShowSearchHistory;
      SwitchCompat switchShowSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (switchShowSearchHistory == null) {
        break missingId;
      }

      // The label lookups from here on are TextViews. A view of another type under any of these
      // ids fails with a ClassCastException, not a NullPointerException.
      id = R.id.tvClearRecentProducts;
      TextView tvClearRecentProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvClearRecentProducts == null) {
        break missingId;
      }

      id = R.id.tvClearSearchHistory;
      TextView tvClearSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSearchHistory == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tvOfflineDataTitle;
      TextView tvOfflineDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineDataTitle == null) {
        break missingId;
      }

      id = R.id.tvOthersTitle;
      TextView tvOthersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOthersTitle == null) {
        break missingId;
      }

      id = R.id.tvSettingsTitle;
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tvStore;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tvVersionCode;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every id resolved to a non-null
      // view.
      id = R.id.vibrationSwitch;
      SwitchCompat vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // rootLayout and the cast root are the same object, so both positions receive one view.
      return new FragmentSettingsBinding((RelativeLayout) rootView, btnCacheClear, btnDeleteAccount,
          btnShareApp, cacheIv, ivBack, ivDeleteAccount, ivSpinner, languageSpinner, rootLayout,
          settingHeader, settingLayout, shareIv, switchAllNotification, switchOfferNotification,
          switchOrderNotification, switchShowRecentProduct, switchShowSearchHistory,
          tvClearRecentProducts, tvClearSearchHistory, tvNotificationTitle, tvOfflineDataTitle,
          tvOthersTitle, tvSettingsTitle, tvStore, tvVersionCode, vibrationSwitch);
    }
    // Example: if every view up to switchOrderNotification is found but switchShowRecentProduct is
    // absent, id holds R.id.switchShowRecentProduct. The message ends with its resource name, such
    // as "<package>:id/switchShowRecentProduct".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
