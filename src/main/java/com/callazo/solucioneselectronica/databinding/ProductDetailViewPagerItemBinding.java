/*
 * Gives typed access to the views of the product_detail_view_pager_item layout through final
 * fields, so callers do not repeat findViewById calls. A binding is created in one of three ways:
 * either inflate method inflates the layout and hands the root to bind, or a caller passes an
 * already inflated root to bind directly. bind looks up each child view by resource id in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names it.
 * Only when every lookup succeeds does bind call the private constructor, which copies the found
 * views into fields, so every field of a returned binding is non-null. The root must be a
 * NestedScrollView, and the same object also fills the productDetailMainContainer field.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.NumberButton;

/**
 * Holds one reference per view of the layout. Every field is final and set once in the
 * constructor, so a binding never changes after bind returns it. getRoot is the ViewBinding entry
 * point for the whole hierarchy.
 */
public final class ProductDetailViewPagerItemBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. bind passes the root for this field and
   * for productDetailMainContainer, so both fields refer to the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below comes from a lookup in bind that refuses null, so callers can use
   * these fields without null checks.
   */
  @NonNull
  public final LinearLayout activityProductDetailContainerProductsReview;

  @NonNull
  public final LinearLayout activityProductDetailContainerViewPagerIndicator;

  @NonNull
  public final LinearLayout activityProductDetailDescContainer;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2, so any adapter set on it must be a
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager activityProductDetailImageViewPager;

  @NonNull
  public final RatingBar activityProductDetailProductAvgRating;

  @NonNull
  public final TextView activityProductDetailToggleDetailDesc;

  @NonNull
  public final TextView activityProductDetailTvFinalPrice;

  @NonNull
  public final TextView activityProductDetailTvPrice;

  @NonNull
  public final TextView activityProductDetailTvProductName;

  @NonNull
  public final TextView activityProductDetailTvShortDescription;

  @NonNull
  public final TextView checkZipCodeLabelTv;

  @NonNull
  public final CardView cvDetailView;

  @NonNull
  public final CardView dateTimeSelectionView;

  @NonNull
  public final ImageView detailBtnByi;

  @NonNull
  public final ImageView detailBtnShare;

  /**
   * Declared as a LinearLayout, not a Button or ImageView, so click listeners and enabled state
   * have to be set on this container.
   */
  @NonNull
  public final LinearLayout detailBtnWishlist;

  @NonNull
  public final ImageView detailImgWishlist;

  @NonNull
  public final TextView detailsRating;

  @NonNull
  public final TextView detailsReviewCount2;

  @NonNull
  public final ImageView detailsReviewCount2Arrow;

  @NonNull
  public final LinearLayout detailsReviewCount2Layout;

  @NonNull
  public final TextView detailsTvPriceOff;

  @NonNull
  public final LinearLayout layoutDetailsInfo;

  @NonNull
  public final LinearLayout layoutDetailsInfoMain;

  @NonNull
  public final LinearLayout layoutMoreInfo;

  @NonNull
  public final LinearLayout layoutOptionsHeader;

  /**
   * A TextView despite its layout-style name, so callers set its text and visibility directly.
   */
  @NonNull
  public final TextView noDetailLayout;

  @NonNull
  public final LinearLayout pagerDetailLayout;

  @NonNull
  public final TextView productDetailAsLowAsText;

  @NonNull
  public final LinearLayout productDetailAssociateLayout;

  @NonNull
  public final LinearLayout productDetailAssociatedProductContainer;

  @NonNull
  public final Button productDetailBtnCheckAvailability;

  /**
   * A RelativeLayout rather than a Button, so any click handling is attached to the layout itself.
   */
  @NonNull
  public final RelativeLayout productDetailBtnQty;

  @NonNull
  public final CardView productDetailCheckZipAvailability;

  /**
   * Not found by an id lookup. bind casts the root itself into this field, so it is the same
   * object as rootView and getRoot(); scrolling it scrolls the whole item.
   */
  @NonNull
  public final NestedScrollView productDetailMainContainer;

  @NonNull
  public final LinearLayout productDetailOptionContainer;

  @NonNull
  public final CardView productDetailOptionLayout;

  @NonNull
  public final LinearLayout productDetailQtyLayout;

  @NonNull
  public final AppCompatSpinner productDetailQtySpinner;

  @NonNull
  public final ImageView productDetailRefershIv;

  @NonNull
  public final LinearLayout productDetailSpecialPriceLayout;

  @NonNull
  public final TextView productDetailTvQty;

  @NonNull
  public final ImageView productDetailsBtnClearCouponCode;

  @NonNull
  public final EditText productDetailsEtZipCode;

  /**
   * A view class from the app's customviews package. bind assigns whatever view carries
   * product_qty_btn_number to this type, so the layout must declare that class for the id.
   */
  @NonNull
  public final NumberButton productQtyBtnNumber;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final LinearLayout rootLayoutDetailInfo;

  @NonNull
  public final TextView tvDateTimeSelection;

  @NonNull
  public final TextView tvDetailLabel;

  @NonNull
  public final TextView tvSKUTitle;

  @NonNull
  public final TextView tvSKUValue;

  @NonNull
  public final TextView tvSpecLabel;

  /**
   * Typed only as View, so without a cast callers get base View methods such as visibility and
   * background.
   */
  @NonNull
  public final View viewDetailsInfoDevider;

  /**
   * A platform WebView, so content has to be loaded into it through the WebView API rather than
   * set as text.
   */
  @NonNull
  public final WebView webviewProductDescription;

  @NonNull
  public final TextView zipCodeMessageTv;

  /**
   * Private, so bind is the only way to create an instance. Arguments are stored without checks,
   * which relies on bind having rejected nulls first. The parameters are positional and many share
   * a type (TextView, LinearLayout), so swapping two of the same type in bind's return statement
   * still compiles but wires fields to the wrong views.
   */
  private ProductDetailViewPagerItemBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout activityProductDetailContainerProductsReview,
      @NonNull LinearLayout activityProductDetailContainerViewPagerIndicator,
      @NonNull LinearLayout activityProductDetailDescContainer,
      @NonNull ViewPager activityProductDetailImageViewPager,
      @NonNull RatingBar activityProductDetailProductAvgRating,
      @NonNull TextView activityProductDetailToggleDetailDesc,
      @NonNull TextView activityProductDetailTvFinalPrice,
      @NonNull TextView activityProductDetailTvPrice,
      @NonNull TextView activityProductDetailTvProductName,
      @NonNull TextView activityProductDetailTvShortDescription,
      @NonNull TextView checkZipCodeLabelTv, @NonNull CardView cvDetailView,
      @NonNull CardView dateTimeSelectionView, @NonNull ImageView detailBtnByi,
      @NonNull ImageView detailBtnShare, @NonNull LinearLayout detailBtnWishlist,
      @NonNull ImageView detailImgWishlist, @NonNull TextView detailsRating,
      @NonNull TextView detailsReviewCount2, @NonNull ImageView detailsReviewCount2Arrow,
      @NonNull LinearLayout detailsReviewCount2Layout, @NonNull TextView detailsTvPriceOff,
      @NonNull LinearLayout layoutDetailsInfo, @NonNull LinearLayout layoutDetailsInfoMain,
      @NonNull LinearLayout layoutMoreInfo, @NonNull LinearLayout layoutOptionsHeader,
      @NonNull TextView noDetailLayout, @NonNull LinearLayout pagerDetailLayout,
      @NonNull TextView productDetailAsLowAsText,
      @NonNull LinearLayout productDetailAssociateLayout,
      @NonNull LinearLayout productDetailAssociatedProductContainer,
      @NonNull Button productDetailBtnCheckAvailability,
      @NonNull RelativeLayout productDetailBtnQty,
      @NonNull CardView productDetailCheckZipAvailability,
      @NonNull NestedScrollView productDetailMainContainer,
      @NonNull LinearLayout productDetailOptionContainer,
      @NonNull CardView productDetailOptionLayout, @NonNull LinearLayout productDetailQtyLayout,
      @NonNull AppCompatSpinner productDetailQtySpinner,
      @NonNull ImageView productDetailRefershIv,
      @NonNull LinearLayout productDetailSpecialPriceLayout,
      @NonNull TextView productDetailTvQty,
      @NonNull ImageView productDetailsBtnClearCouponCode,
      @NonNull EditText productDetailsEtZipCode, @NonNull NumberButton productQtyBtnNumber,
      @NonNull LinearLayout ratingLayout, @NonNull LinearLayout rootLayoutDetailInfo,
      @NonNull TextView tvDateTimeSelection, @NonNull TextView tvDetailLabel,
      @NonNull TextView tvSKUTitle, @NonNull TextView tvSKUValue, @NonNull TextView tvSpecLabel,
      @NonNull View viewDetailsInfoDevider, @NonNull WebView webviewProductDescription,
      @NonNull TextView zipCodeMessageTv) {
    // getRoot hands back exactly this reference; no copy or wrapper is made.
    this.rootView = rootView;
    this.activityProductDetailContainerProductsReview = activityProductDetailContainerProductsReview;
    this.activityProductDetailContainerViewPagerIndicator = activityProductDetailContainerViewPagerIndicator;
    this.activityProductDetailDescContainer = activityProductDetailDescContainer;
    this.activityProductDetailImageViewPager = activityProductDetailImageViewPager;
    this.activityProductDetailProductAvgRating = activityProductDetailProductAvgRating;
    this.activityProductDetailToggleDetailDesc = activityProductDetailToggleDetailDesc;
    this.activityProductDetailTvFinalPrice = activityProductDetailTvFinalPrice;
    this.activityProductDetailTvPrice = activityProductDetailTvPrice;
    this.activityProductDetailTvProductName = activityProductDetailTvProductName;
    this.activityProductDetailTvShortDescription = activityProductDetailTvShortDescription;
    this.checkZipCodeLabelTv = checkZipCodeLabelTv;
    this.cvDetailView = cvDetailView;
    this.dateTimeSelectionView = dateTimeSelectionView;
    this.detailBtnByi = detailBtnByi;
    this.detailBtnShare = detailBtnShare;
    this.detailBtnWishlist = detailBtnWishlist;
    this.detailImgWishlist = detailImgWishlist;
    this.detailsRating = detailsRating;
    this.detailsReviewCount2 = detailsReviewCount2;
    this.detailsReviewCount2Arrow = detailsReviewCount2Arrow;
    this.detailsReviewCount2Layout = detailsReviewCount2Layout;
    this.detailsTvPriceOff = detailsTvPriceOff;
    this.layoutDetailsInfo = layoutDetailsInfo;
    this.layoutDetailsInfoMain = layoutDetailsInfoMain;
    this.layoutMoreInfo = layoutMoreInfo;
    this.layoutOptionsHeader = layoutOptionsHeader;
    this.noDetailLayout = noDetailLayout;
    this.pagerDetailLayout = pagerDetailLayout;
    this.productDetailAsLowAsText = productDetailAsLowAsText;
    this.productDetailAssociateLayout = productDetailAssociateLayout;
    this.productDetailAssociatedProductContainer = productDetailAssociatedProductContainer;
    this.productDetailBtnCheckAvailability = productDetailBtnCheckAvailability;
    this.productDetailBtnQty = productDetailBtnQty;
    this.productDetailCheckZipAvailability = productDetailCheckZipAvailability;
    this.productDetailMainContainer = productDetailMainContainer;
    this.productDetailOptionContainer = productDetailOptionContainer;
    this.productDetailOptionLayout = productDetailOptionLayout;
    this.productDetailQtyLayout = productDetailQtyLayout;
    this.productDetailQtySpinner = productDetailQtySpinner;
    this.productDetailRefershIv = productDetailRefershIv;
    this.productDetailSpecialPriceLayout = productDetailSpecialPriceLayout;
    this.productDetailTvQty = productDetailTvQty;
    this.productDetailsBtnClearCouponCode = productDetailsBtnClearCouponCode;
    this.productDetailsEtZipCode = productDetailsEtZipCode;
    this.productQtyBtnNumber = productQtyBtnNumber;
    this.ratingLayout = ratingLayout;
    this.rootLayoutDetailInfo = rootLayoutDetailInfo;
    this.tvDateTimeSelection = tvDateTimeSelection;
    this.tvDetailLabel = tvDetailLabel;
    this.tvSKUTitle = tvSKUTitle;
    this.tvSKUValue = tvSKUValue;
    this.tvSpecLabel = tvSpecLabel;
    this.viewDetailsInfoDevider = viewDetailsInfoDevider;
    this.webviewProductDescription = webviewProductDescription;
    this.zipCodeMessageTv = zipCodeMessageTv;
  }

  /**
   * Narrows the View return type of ViewBinding to NestedScrollView, so callers can use scrolling
   * methods on the result without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. With no parent, the
   * inflater cannot build layout params for the root, so the root's layout_ attributes from the
   * XML take effect only once the view is added to a container.
   */
  @NonNull
  public static ProductDetailViewPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false and attaches by hand afterwards, so the binding always
   * wraps the layout's own root and not the parent. LayoutInflater returns the parent when
   * attaching during inflation. parent must be non-null whenever attachToParent is true, because
   * addView is called on it directly.
   */
  @NonNull
  public static ProductDetailViewPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even with attach false, lets the inflater build layout params of the
    // parent's type for the root from the XML attributes.
    View root = inflater.inflate(R.layout.product_detail_view_pager_item, parent, false);
    // The root is added before bind runs. If a required child is missing, the NullPointerException
    // from bind is thrown after the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so both inflate paths go through
    // the same checks and the same failure message.
    return bind(root);
  }

  /**
   * Works on any root that has already been inflated. ViewBindings.findChildViewById searches the
   * root's children and their descendants, not the root itself, and returns null when nothing
   * matches. The result is assigned to the declared view type, so a view of another class with the
   * right id throws ClassCastException at that assignment instead of returning null.
   */
  @NonNull
  public static ProductDetailViewPagerItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Labeled block used as a forward jump. Every failed lookup breaks past the return, skipping
    // construction, and falls through to the error below while id still holds the failing
    // resource. Lookups run in field order, so only the first absent view is reported. For
    // example, if both activity_product_detail_tv_price and details_rating are missing, the
    // message names tv_price. After that view is restored, the next run names details_rating.
    missingId: {
      // Each step follows the same pattern: set id first, then look up the view, then break on
      // null. Keeping that order means the error always names the view that failed.
      id = R.id.activity_product_detail_container_products_review;
      LinearLayout activityProductDetailContainerProductsReview = ViewBindings.findChildViewById(rootView, id);
      if (activityProductDetailContainerProductsReview == null) {
        break missingId;
      }

      // A field name follows its id with underscores removed and the next letter capitalized. For
      // example, activity_product_detail_container_viewPager_indicator becomes
      // activityProductDetailContainerViewPagerIndicator, which helps match a field to its XML id.
      id = R.id.activity_product_detail_container_viewPager_indicator;
      LinearLayout activityProductDetailContainerViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityProductDetailContainerViewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.activity_product_detail_desc_container;
      LinearLayout activityProductDetailDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityProductDetailDescContainer == null) {
        break missingId;
      }

      id = R.id.activity_product_detail_image_view_pager;
      ViewPager activityProductDetailImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityProductDetailImageViewPager == null) {
        break missingId;
      }

      id = R.id.activity_product_detail_product_avg_rating;
      RatingBar activityProductDetailProductAvgRating = ViewBindings.findChildViewById(rootView, id);
      if (activityProductDetailProductAvgRating == null) {
        break missingId;
      }

      id = R.id.activity_product_detail_toggle_detail_desc;
      TextView activityProductDetailToggleDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (activityProductDetailToggleDetailDesc == null) {
        break missingId;
      }

      id = R.id.activity_product_detail_tv_final_price;
      TextView activityProductDetailTvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (activityProductDetailTvFinalPrice == null) {
        break missingId;
      }

      id = R.id.activity_product_detail_tv_price;
      TextView activityProductDetailTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (activityProductDetailTvPrice == null) {
        break missingId;
      }

      id = R.id.activity_product_detail_tv_product_name;
      TextView activityProductDetailTvProductName = ViewBindings.findChildViewById(rootView, id);
      if (activityProductDetailTvProductName == null) {
        break missingId;
      }

      id = R.id.activity_product_detail_tv_short_description;
      TextView activityProductDetailTvShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (activityProductDetailTvShortDescription == null) {
        break missingId;
      }

      id = R.id.checkZipCodeLabelTv;
      TextView checkZipCodeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (checkZipCodeLabelTv == null) {
        break missingId;
      }

      id = R.id.cvDetailView;
      CardView cvDetailView = ViewBindings.findChildViewById(rootView, id);
      if (cvDetailView == null) {
        break missingId;
      }

      id = R.id.dateTimeSelectionView;
      CardView dateTimeSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeSelectionView == null) {
        break missingId;
      }

      id = R.id.detail_btn_byi;
      ImageView detailBtnByi = ViewBindings.findChildViewById(rootView, id);
      if (detailBtnByi == null) {
        break missingId;
      }

      id = R.id.detail_btn_share;
      ImageView detailBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (detailBtnShare == null) {
        break missingId;
      }

      id = R.id.detail_btn_wishlist;
      LinearLayout detailBtnWishlist = ViewBindings.findChildViewById(rootView, id);
      if (detailBtnWishlist == null) {
        break missingId;
      }

      id = R.id.detail_img_wishlist;
      ImageView detailImgWishlist = ViewBindings.findChildViewById(rootView, id);
      if (detailImgWishlist == null) {
        break missingId;
      }

      id = R.id.details_rating;
      TextView detailsRating = ViewBindings.findChildViewById(rootView, id);
      if (detailsRating == null) {
        break missingId;
      }

      id = R.id.details_review_count_2;
      TextView detailsReviewCount2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsReviewCount2 == null) {
        break missingId;
      }

      id = R.id.details_review_count_2_arrow;
      ImageView detailsReviewCount2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (detailsReviewCount2Arrow == null) {
        break missingId;
      }

      id = R.id.details_review_count_2_layout;
      LinearLayout detailsReviewCount2Layout = ViewBindings.findChildViewById(rootView, id);
      if (detailsReviewCount2Layout == null) {
        break missingId;
      }

      id = R.id.details_tv_price_off;
      TextView detailsTvPriceOff = ViewBindings.findChildViewById(rootView, id);
      if (detailsTvPriceOff == null) {
        break missingId;
      }

      id = R.id.layoutDetailsInfo;
      LinearLayout layoutDetailsInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsInfo == null) {
        break missingId;
      }

      id = R.id.layoutDetailsInfoMain;
      LinearLayout layoutDetailsInfoMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsInfoMain == null) {
        break missingId;
      }

      id = R.id.layoutMoreInfo;
      LinearLayout layoutMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreInfo == null) {
        break missingId;
      }

      id = R.id.layoutOptionsHeader;
      LinearLayout layoutOptionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionsHeader == null) {
        break missingId;
      }

      id = R.id.no_detail_layout;
      TextView noDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDetailLayout == null) {
        break missingId;
      }

      id = R.id.pager_detail_layout;
      LinearLayout pagerDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerDetailLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_as_low_as_text;
      TextView productDetailAsLowAsText = ViewBindings.findChildViewById(rootView, id);
      if (productDetailAsLowAsText == null) {
        break missingId;
      }

      id = R.id.product_detail_associate_layout;
      LinearLayout productDetailAssociateLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailAssociateLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_associated_product_container;
      LinearLayout productDetailAssociatedProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailAssociatedProductContainer == null) {
        break missingId;
      }

      id = R.id.product_detail_btn_check_availability;
      Button productDetailBtnCheckAvailability = ViewBindings.findChildViewById(rootView, id);
      if (productDetailBtnCheckAvailability == null) {
        break missingId;
      }

      id = R.id.product_detail_btn_qty;
      RelativeLayout productDetailBtnQty = ViewBindings.findChildViewById(rootView, id);
      if (productDetailBtnQty == null) {
        break missingId;
      }

      id = R.id.product_detail_check_zip_availability;
      CardView productDetailCheckZipAvailability = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCheckZipAvailability == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself fills this field. The cast
      // throws ClassCastException if the layout's root is not a NestedScrollView. The same cast is
      // repeated for the constructor's first argument.
      NestedScrollView productDetailMainContainer = (NestedScrollView) rootView;

      id = R.id.product_detail_option_container;
      LinearLayout productDetailOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailOptionContainer == null) {
        break missingId;
      }

      id = R.id.product_detail_option_layout;
      CardView productDetailOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailOptionLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_qty_layout;
      LinearLayout productDetailQtyLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailQtyLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_qty_spinner;
      AppCompatSpinner productDetailQtySpinner = ViewBindings.findChildViewById(rootView, id);
      if (productDetailQtySpinner == null) {
        break missingId;
      }

      id = R.id.product_detail_refersh_iv;
      ImageView productDetailRefershIv = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRefershIv == null) {
        break missingId;
      }

      id = R.id.product_detail_special_price_layout;
      LinearLayout productDetailSpecialPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSpecialPriceLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_tv_qty;
      TextView productDetailTvQty = ViewBindings.findChildViewById(rootView, id);
      if (productDetailTvQty == null) {
        break missingId;
      }

      id = R.id.product_details_btn_clear_coupon_code;
      ImageView productDetailsBtnClearCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBtnClearCouponCode == null) {
        break missingId;
      }

      id = R.id.product_details_et_zip_code;
      EditText productDetailsEtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsEtZipCode == null) {
        break missingId;
      }

      // The app's own view class is checked the same way as the platform views. A null result
      // breaks out just like the others.
      id = R.id.product_qty_btn_number;
      NumberButton productQtyBtnNumber = ViewBindings.findChildViewById(rootView, id);
      if (productQtyBtnNumber == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.rootLayoutDetailInfo;
      LinearLayout rootLayoutDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutDetailInfo == null) {
        break missingId;
      }

      id = R.id.tvDateTimeSelection;
      TextView tvDateTimeSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeSelection == null) {
        break missingId;
      }

      id = R.id.tvDetailLabel;
      TextView tvDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLabel == null) {
        break missingId;
      }

      id = R.id.tvSKUTitle;
      TextView tvSKUTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSKUTitle == null) {
        break missingId;
      }

      id = R.id.tvSKUValue;
      TextView tvSKUValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSKUValue == null) {
        break missingId;
      }

      id = R.id.tvSpecLabel;
      TextView tvSpecLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecLabel == null) {
        break missingId;
      }

      // Declared as plain View, so any view class carrying this id passes the type check. Only its
      // absence can fail here.
      id = R.id.viewDetailsInfoDevider;
      View viewDetailsInfoDevider = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsInfoDevider == null) {
        break missingId;
      }

      id = R.id.webview_product_description;
      WebView webviewProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (webviewProductDescription == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means every required id was found under the root.
      id = R.id.zipCodeMessageTv;
      TextView zipCodeMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeMessageTv == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The argument order must match the constructor's
      // parameter order exactly, because fields are assigned by position and not by name.
      return new ProductDetailViewPagerItemBinding((NestedScrollView) rootView,
          activityProductDetailContainerProductsReview,
          activityProductDetailContainerViewPagerIndicator, activityProductDetailDescContainer,
          activityProductDetailImageViewPager, activityProductDetailProductAvgRating,
          activityProductDetailToggleDetailDesc, activityProductDetailTvFinalPrice,
          activityProductDetailTvPrice, activityProductDetailTvProductName,
          activityProductDetailTvShortDescription, checkZipCodeLabelTv, cvDetailView,
          dateTimeSelectionView, detailBtnByi, detailBtnShare, detailBtnWishlist,
          detailImgWishlist, detailsRating, detailsReviewCount2, detailsReviewCount2Arrow,
          detailsReviewCount2Layout, detailsTvPriceOff, layoutDetailsInfo, layoutDetailsInfoMain,
          layoutMoreInfo, layoutOptionsHeader, noDetailLayout, pagerDetailLayout,
          productDetailAsLowAsText, productDetailAssociateLayout,
          productDetailAssociatedProductContainer, productDetailBtnCheckAvailability,
          productDetailBtnQty, productDetailCheckZipAvailability, productDetailMainContainer,
          productDetailOptionContainer, productDetailOptionLayout, productDetailQtyLayout,
          productDetailQtySpinner, productDetailRefershIv, productDetailSpecialPriceLayout,
          productDetailTvQty, productDetailsBtnClearCouponCode, productDetailsEtZipCode,
          productQtyBtnNumber, ratingLayout, rootLayoutDetailInfo, tvDateTimeSelection,
          tvDetailLabel, tvSKUTitle, tvSKUValue, tvSpecLabel, viewDetailsInfoDevider,
          webviewProductDescription, zipCodeMessageTv);
    }
    // Turns the numeric id left by the failing lookup into its full resource name, in
    // package:type/entry form. For a missing details_rating, the name ends in id/details_rating,
    // which tells the reader which XML id to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so neither bind nor the inflate methods declare it. A
    // missing view fails at bind time with its name in the message, instead of surfacing later as
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
