/*
 * Gives typed, direct access to the views of the activity_home layout so callers don't repeat
 * their own id lookups. Both inflate overloads inflate that layout and hand its root to bind. bind
 * searches below the root for each required id in a fixed order and stops at the first id it can't
 * find, throwing a NullPointerException that names that id. Only after every search succeeds does
 * bind call the private constructor, so every field of a returned binding holds a found view.
 * getRoot returns the CoordinatorLayout root, the view a caller attaches or sets as content.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.callazo.solucioneselectronica.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances can be created only through bind, directly or through inflate, because the constructor
 * is private; the class is final and holds no state beyond the view references it is built with.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind passes the same root object here and to
   * mainRoot, so the two always refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and assigned only in the constructor. The declared type must match
   * the element that carries this id in activity_home; otherwise the assignment of the lookup
   * result in bind throws ClassCastException before any null check runs.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final RelativeLayout addressMenuBackground;

  /**
   * Typed as plain View, as are topBarShadow and wishListDivider, so only View methods are
   * available on these three without a further cast.
   */
  @NonNull
  public final View bottomNavigationShadow;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout byiMyDesign;

  @NonNull
  public final FrameLayout cartLayout;

  @NonNull
  public final LinearLayout catLayoutRoot;

  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final LinearLayout categoryMenu;

  @NonNull
  public final RelativeLayout categoryMenuBackground;

  @NonNull
  public final LinearLayout cmsContainer;

  @NonNull
  public final LinearLayout drawerCategoriesTitleLayout;

  @NonNull
  public final LinearLayout drawerHeader;

  /**
   * Found below the root rather than being the root itself, so the root stays the
   * CoordinatorLayout and this DrawerLayout sits somewhere inside it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerList;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivAddressMenu;

  @NonNull
  public final ImageView ivCategoryMenu;

  @NonNull
  public final ImageView ivCategoryToggle;

  @NonNull
  public final ImageView ivDrawer;

  @NonNull
  public final ImageView ivDrawerAddress;

  @NonNull
  public final ImageView ivDrawerOrder;

  @NonNull
  public final ImageView ivEditProfile;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivLogoutMenu;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivNotificationMenu;

  @NonNull
  public final ImageView ivOptionMenu;

  @NonNull
  public final ImageView ivOrderMenu;

  @NonNull
  public final ImageView ivOtherMenu;

  @NonNull
  public final ImageView ivPreferenceMenu;

  /**
   * The only field whose type comes from the de.hdodenhof library; the layout element for this id
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSettingMenu;

  @NonNull
  public final ImageView ivShoppingCart;

  @NonNull
  public final ImageView ivToggleCategories;

  @NonNull
  public final ImageView ivToggleOtherMenuContent;

  @NonNull
  public final ImageView ivWishlist;

  @NonNull
  public final ImageView ivWishlistMenu;

  @NonNull
  public final LinearLayout loginMenuLayout;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final ImageView mainNotiAlertIv;

  @NonNull
  public final ImageView mainNotiCancelIv;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object as rootView
   * and the value getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout mainRoot;

  @NonNull
  public final FrameLayout notificationLayout;

  @NonNull
  public final RelativeLayout notificationMenuBackground;

  @NonNull
  public final LinearLayout openNotificationMenu;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final RelativeLayout orderMenuBackground;

  @NonNull
  public final LinearLayout otherMenu;

  @NonNull
  public final RelativeLayout otherMenuBackground;

  @NonNull
  public final LinearLayout otherMenuContent;

  @NonNull
  public final RelativeLayout preferenceMenuBackground;

  @NonNull
  public final LinearLayout preferencesMenu;

  @NonNull
  public final RelativeLayout settingMenuBackground;

  @NonNull
  public final LinearLayout settingsMenu;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final View topBarShadow;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvFaQs;

  @NonNull
  public final TextView tvLoginStatus;

  @NonNull
  public final TextView tvNotificationCount;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final View wishListDivider;

  @NonNull
  public final LinearLayout wishListLayout;

  @NonNull
  public final RelativeLayout wishlistMenuBackground;

  /**
   * Stores each argument without checking it; bind is the only caller and passes only references
   * it has already null-checked. Many parameters share a type, for example a long run of
   * LinearLayout and ImageView arguments, so swapping two in the call inside bind would still
   * compile yet bind the wrong view to a field; the call must follow this parameter order exactly.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout addressLayout,
      @NonNull RelativeLayout addressMenuBackground, @NonNull View bottomNavigationShadow,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull LinearLayout bottomSheet,
      @NonNull LinearLayout byiMyDesign, @NonNull FrameLayout cartLayout,
      @NonNull LinearLayout catLayoutRoot, @NonNull LinearLayout categoryContainer,
      @NonNull LinearLayout categoryMenu, @NonNull RelativeLayout categoryMenuBackground,
      @NonNull LinearLayout cmsContainer, @NonNull LinearLayout drawerCategoriesTitleLayout,
      @NonNull LinearLayout drawerHeader, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout drawerList, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView ivAddressMenu, @NonNull ImageView ivCategoryMenu,
      @NonNull ImageView ivCategoryToggle, @NonNull ImageView ivDrawer,
      @NonNull ImageView ivDrawerAddress, @NonNull ImageView ivDrawerOrder,
      @NonNull ImageView ivEditProfile, @NonNull ImageView ivHome, @NonNull ImageView ivLogoutMenu,
      @NonNull ImageView ivNotification, @NonNull ImageView ivNotificationMenu,
      @NonNull ImageView ivOptionMenu, @NonNull ImageView ivOrderMenu,
      @NonNull ImageView ivOtherMenu, @NonNull ImageView ivPreferenceMenu,
      @NonNull CircleImageView ivProfile, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSettingMenu, @NonNull ImageView ivShoppingCart,
      @NonNull ImageView ivToggleCategories, @NonNull ImageView ivToggleOtherMenuContent,
      @NonNull ImageView ivWishlist, @NonNull ImageView ivWishlistMenu,
      @NonNull LinearLayout loginMenuLayout, @NonNull LinearLayout logoutLayout,
      @NonNull ImageView mainNotiAlertIv, @NonNull ImageView mainNotiCancelIv,
      @NonNull CoordinatorLayout mainRoot, @NonNull FrameLayout notificationLayout,
      @NonNull RelativeLayout notificationMenuBackground, @NonNull LinearLayout openNotificationMenu,
      @NonNull LinearLayout orderLayout, @NonNull RelativeLayout orderMenuBackground,
      @NonNull LinearLayout otherMenu, @NonNull RelativeLayout otherMenuBackground,
      @NonNull LinearLayout otherMenuContent, @NonNull RelativeLayout preferenceMenuBackground,
      @NonNull LinearLayout preferencesMenu, @NonNull RelativeLayout settingMenuBackground,
      @NonNull LinearLayout settingsMenu, @NonNull RelativeLayout toolbar, @NonNull View topBarShadow,
      @NonNull TextView tvAboutUs, @NonNull TextView tvCartCount, @NonNull TextView tvContactUs,
      @NonNull TextView tvFaQs, @NonNull TextView tvLoginStatus,
      @NonNull TextView tvNotificationCount, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvUsername, @NonNull TextView tvVersion,
      @NonNull LinearLayout versionLayout, @NonNull View wishListDivider,
      @NonNull LinearLayout wishListLayout, @NonNull RelativeLayout wishlistMenuBackground) {
    // rootView and mainRoot (assigned further down) receive the same object from bind, so changing
    // one lookup without the other would make them disagree.
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressMenuBackground = addressMenuBackground;
    this.bottomNavigationShadow = bottomNavigationShadow;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomSheet = bottomSheet;
    this.byiMyDesign = byiMyDesign;
    this.cartLayout = cartLayout;
    this.catLayoutRoot = catLayoutRoot;
    this.categoryContainer = categoryContainer;
    this.categoryMenu = categoryMenu;
    this.categoryMenuBackground = categoryMenuBackground;
    this.cmsContainer = cmsContainer;
    this.drawerCategoriesTitleLayout = drawerCategoriesTitleLayout;
    this.drawerHeader = drawerHeader;
    this.drawerLayout = drawerLayout;
    this.drawerList = drawerList;
    this.fragmentContainer = fragmentContainer;
    this.ivAddressMenu = ivAddressMenu;
    this.ivCategoryMenu = ivCategoryMenu;
    this.ivCategoryToggle = ivCategoryToggle;
    this.ivDrawer = ivDrawer;
    this.ivDrawerAddress = ivDrawerAddress;
    this.ivDrawerOrder = ivDrawerOrder;
    this.ivEditProfile = ivEditProfile;
    this.ivHome = ivHome;
    this.ivLogoutMenu = ivLogoutMenu;
    this.ivNotification = ivNotification;
    this.ivNotificationMenu = ivNotificationMenu;
    this.ivOptionMenu = ivOptionMenu;
    this.ivOrderMenu = ivOrderMenu;
    this.ivOtherMenu = ivOtherMenu;
    this.ivPreferenceMenu = ivPreferenceMenu;
    this.ivProfile = ivProfile;
    this.ivSearch = ivSearch;
    this.ivSettingMenu = ivSettingMenu;
    this.ivShoppingCart = ivShoppingCart;
    this.ivToggleCategories = ivToggleCategories;
    this.ivToggleOtherMenuContent = ivToggleOtherMenuContent;
    this.ivWishlist = ivWishlist;
    this.ivWishlistMenu = ivWishlistMenu;
    this.loginMenuLayout = loginMenuLayout;
    this.logoutLayout = logoutLayout;
    this.mainNotiAlertIv = mainNotiAlertIv;
    this.mainNotiCancelIv = mainNotiCancelIv;
    this.mainRoot = mainRoot;
    this.notificationLayout = notificationLayout;
    this.notificationMenuBackground = notificationMenuBackground;
    this.openNotificationMenu = openNotificationMenu;
    this.orderLayout = orderLayout;
    this.orderMenuBackground = orderMenuBackground;
    this.otherMenu = otherMenu;
    this.otherMenuBackground = otherMenuBackground;
    this.otherMenuContent = otherMenuContent;
    this.preferenceMenuBackground = preferenceMenuBackground;
    this.preferencesMenu = preferencesMenu;
    this.settingMenuBackground = settingMenuBackground;
    this.settingsMenu = settingsMenu;
    this.toolbar = toolbar;
    this.topBarShadow = topBarShadow;
    this.tvAboutUs = tvAboutUs;
    this.tvCartCount = tvCartCount;
    this.tvContactUs = tvContactUs;
    this.tvFaQs = tvFaQs;
    this.tvLoginStatus = tvLoginStatus;
    this.tvNotificationCount = tvNotificationCount;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUsername = tvUsername;
    this.tvVersion = tvVersion;
    this.versionLayout = versionLayout;
    this.wishListDivider = wishListDivider;
    this.wishListLayout = wishListLayout;
    this.wishlistMenuBackground = wishlistMenuBackground;
  }

  /**
   * Satisfies ViewBinding while narrowing the return type to CoordinatorLayout, so callers need no
   * cast to use layout-specific methods on the root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the object passed to the constructor; the view is not inflated again or searched for
    // on each call.
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment; the result is meant for a caller that
   * places the root itself, such as setting it as an activity's content.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so LayoutInflater has no parent from which to build
    // LayoutParams for the layout's root, and that root's own layout attributes are not turned
    // into params here.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies the LayoutParams for the inflated root; attaching to it is
   * optional and controlled by attachToParent.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind must receive the
    // layout root to cast it to CoordinatorLayout and to search below it.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // A caller passing true must also pass a non-null parent; with a null parent this branch calls
    // addView on null and throws NullPointerException before any binding is built.
    if (attachToParent) {
      // Attachment happens after inflation and before bind, so if bind then throws for a missing
      // id, the root has already been added to the parent.
      parent.addView(root);
    }
    // The binding is built from the freshly inflated root; any failure to find a required view
    // surfaces here as the exception thrown at the end of bind.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout, since it is cast to that type both for
   * mainRoot and for the constructor call; any other root type throws ClassCastException. It can
   * be called on a view inflated elsewhere, as long as that view has the same structure as
   * activity_home.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the error code
    // after the block, with id still holding the value that failed. For example, if addressLayout
    // is found but addressMenuBackground is not, the break leaves id equal to
    // R.id.addressMenuBackground and the message names that id. Lookups run in the order written,
    // mostly alphabetical by field name, so only the first missing view in that order is reported
    // and later ids are never searched.
    missingId: {
      id = R.id.addressLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast to the type of the local variable on assignment; a view of the
      // wrong type fails here, not at the null check below.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.addressMenuBackground;
      RelativeLayout addressMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (addressMenuBackground == null) {
        break missingId;
      }

      id = R.id.bottomNavigationShadow;
      View bottomNavigationShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationShadow == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.byiMyDesign;
      LinearLayout byiMyDesign = ViewBindings.findChildViewById(rootView, id);
      if (byiMyDesign == null) {
        break missingId;
      }

      id = R.id.cartLayout;
      FrameLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.catLayoutRoot;
      LinearLayout catLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (catLayoutRoot == null) {
        break missingId;
      }

      id = R.id.categoryContainer;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.categoryMenu;
      LinearLayout categoryMenu = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenu == null) {
        break missingId;
      }

      id = R.id.categoryMenuBackground;
      RelativeLayout categoryMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuBackground == null) {
        break missingId;
      }

      id = R.id.cmsContainer;
      LinearLayout cmsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cmsContainer == null) {
        break missingId;
      }

      id = R.id.drawerCategoriesTitleLayout;
      LinearLayout drawerCategoriesTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategoriesTitleLayout == null) {
        break missingId;
      }

      id = R.id.drawerHeader;
      LinearLayout drawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeader == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawerList;
      LinearLayout drawerList = ViewBindings.findChildViewById(rootView, id);
      if (drawerList == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is fragmentContainer, so a search for the
      // field name will not find the id in the layout.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivAddressMenu;
      ImageView ivAddressMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressMenu == null) {
        break missingId;
      }

      id = R.id.ivCategoryMenu;
      ImageView ivCategoryMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryMenu == null) {
        break missingId;
      }

      id = R.id.ivCategoryToggle;
      ImageView ivCategoryToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryToggle == null) {
        break missingId;
      }

      id = R.id.ivDrawer;
      ImageView ivDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawer == null) {
        break missingId;
      }

      id = R.id.ivDrawerAddress;
      ImageView ivDrawerAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerAddress == null) {
        break missingId;
      }

      id = R.id.ivDrawerOrder;
      ImageView ivDrawerOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerOrder == null) {
        break missingId;
      }

      id = R.id.ivEditProfile;
      ImageView ivEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProfile == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivLogoutMenu;
      ImageView ivLogoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoutMenu == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivNotificationMenu;
      ImageView ivNotificationMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationMenu == null) {
        break missingId;
      }

      id = R.id.ivOptionMenu;
      ImageView ivOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionMenu == null) {
        break missingId;
      }

      id = R.id.ivOrderMenu;
      ImageView ivOrderMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderMenu == null) {
        break missingId;
      }

      id = R.id.ivOtherMenu;
      ImageView ivOtherMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherMenu == null) {
        break missingId;
      }

      id = R.id.ivPreferenceMenu;
      ImageView ivPreferenceMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivPreferenceMenu == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      // A CircleImageView is required here; an ImageView of another class under this id would pass
      // the search but fail the cast on assignment.
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSettingMenu;
      ImageView ivSettingMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingMenu == null) {
        break missingId;
      }

      id = R.id.ivShoppingCart;
      ImageView ivShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingCart == null) {
        break missingId;
      }

      id = R.id.ivToggleCategories;
      ImageView ivToggleCategories = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleCategories == null) {
        break missingId;
      }

      id = R.id.ivToggleOtherMenuContent;
      ImageView ivToggleOtherMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleOtherMenuContent == null) {
        break missingId;
      }

      id = R.id.ivWishlist;
      ImageView ivWishlist = ViewBindings.findChildViewById(rootView, id);
      if (ivWishlist == null) {
        break missingId;
      }

      id = R.id.ivWishlistMenu;
      ImageView ivWishlistMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivWishlistMenu == null) {
        break missingId;
      }

      id = R.id.loginMenuLayout;
      LinearLayout loginMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginMenuLayout == null) {
        break missingId;
      }

      id = R.id.logoutLayout;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      // Another id whose name differs from its field: main_noti_alert_iv binds to mainNotiAlertIv,
      // and main_noti_cancel_iv just below binds to mainNotiCancelIv.
      id = R.id.main_noti_alert_iv;
      ImageView mainNotiAlertIv = ViewBindings.findChildViewById(rootView, id);
      if (mainNotiAlertIv == null) {
        break missingId;
      }

      id = R.id.main_noti_cancel_iv;
      ImageView mainNotiCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (mainNotiCancelIv == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById looks only below
      // rootView and would never return the root. No id is set for this step and no break follows
      // it, so id keeps the previous lookup's value, and that value is never used unless a later
      // lookup overwrites it.
      CoordinatorLayout mainRoot = (CoordinatorLayout) rootView;

      // Lookups resume after the cast; every remaining required view must also be present, or the
      // block exits at the first missing one.
      id = R.id.notificationLayout;
      FrameLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notificationMenuBackground;
      RelativeLayout notificationMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (notificationMenuBackground == null) {
        break missingId;
      }

      id = R.id.openNotificationMenu;
      LinearLayout openNotificationMenu = ViewBindings.findChildViewById(rootView, id);
      if (openNotificationMenu == null) {
        break missingId;
      }

      id = R.id.orderLayout;
      LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.orderMenuBackground;
      RelativeLayout orderMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (orderMenuBackground == null) {
        break missingId;
      }

      id = R.id.otherMenu;
      LinearLayout otherMenu = ViewBindings.findChildViewById(rootView, id);
      if (otherMenu == null) {
        break missingId;
      }

      id = R.id.otherMenuBackground;
      RelativeLayout otherMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (otherMenuBackground == null) {
        break missingId;
      }

      id = R.id.otherMenuContent;
      LinearLayout otherMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (otherMenuContent == null) {
        break missingId;
      }

      id = R.id.preferenceMenuBackground;
      RelativeLayout preferenceMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (preferenceMenuBackground == null) {
        break missingId;
      }

      id = R.id.preferencesMenu;
      LinearLayout preferencesMenu = ViewBindings.findChildViewById(rootView, id);
      if (preferencesMenu == null) {
        break missingId;
      }

      id = R.id.settingMenuBackground;
      RelativeLayout settingMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (settingMenuBackground == null) {
        break missingId;
      }

      id = R.id.settingsMenu;
      LinearLayout settingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBarShadow;
      View topBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (topBarShadow == null) {
        break missingId;
      }

      id = R.id.tvAboutUs;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvFaQs;
      TextView tvFaQs = ViewBindings.findChildViewById(rootView, id);
      if (tvFaQs == null) {
        break missingId;
      }

      id = R.id.tvLoginStatus;
      TextView tvLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginStatus == null) {
        break missingId;
      }

      id = R.id.tvNotificationCount;
      TextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.versionLayout;
      LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.wishListDivider;
      View wishListDivider = ViewBindings.findChildViewById(rootView, id);
      if (wishListDivider == null) {
        break missingId;
      }

      id = R.id.wishListLayout;
      LinearLayout wishListLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishListLayout == null) {
        break missingId;
      }

      id = R.id.wishlistMenuBackground;
      // Last required lookup; reaching the return below means every searched id resolved to a
      // non-null view of the expected type.
      RelativeLayout wishlistMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (wishlistMenuBackground == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout a second time for the private rootView field;
      // mainRoot, passed further along, is the result of the earlier cast, so both fields get the
      // same object. Argument order must mirror the constructor's parameters exactly.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, addressLayout,
          addressMenuBackground, bottomNavigationShadow, bottomNavigationView, bottomSheet,
          byiMyDesign, cartLayout, catLayoutRoot, categoryContainer, categoryMenu,
          categoryMenuBackground, cmsContainer, drawerCategoriesTitleLayout, drawerHeader,
          drawerLayout, drawerList, fragmentContainer, ivAddressMenu, ivCategoryMenu,
          ivCategoryToggle, ivDrawer, ivDrawerAddress, ivDrawerOrder, ivEditProfile, ivHome,
          ivLogoutMenu, ivNotification, ivNotificationMenu, ivOptionMenu, ivOrderMenu,
          ivOtherMenu, ivPreferenceMenu, ivProfile, ivSearch, ivSettingMenu, ivShoppingCart,
          ivToggleCategories, ivToggleOtherMenuContent, ivWishlist, ivWishlistMenu, loginMenuLayout,
          logoutLayout, mainNotiAlertIv, mainNotiCancelIv, mainRoot, notificationLayout,
          notificationMenuBackground, openNotificationMenu, orderLayout, orderMenuBackground,
          otherMenu, otherMenuBackground, otherMenuContent, preferenceMenuBackground,
          preferencesMenu, settingMenuBackground, settingsMenu, toolbar, topBarShadow, tvAboutUs,
          tvCartCount, tvContactUs, tvFaQs, tvLoginStatus, tvNotificationCount, tvPrivacyPolicy,
          tvUsername, tvVersion, versionLayout, wishListDivider, wishListLayout,
          wishlistMenuBackground);
    }
    // Reached only through a break, so id is the id whose lookup returned null. getResourceName
    // turns the integer into its full resource name (package, type and entry), which is easier to
    // trace to the layout than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so an inflate or bind call with a missing view
    // fails at once instead of returning a binding with a null field; callers see no checked
    // exception in the signature and must catch it if they want to recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
