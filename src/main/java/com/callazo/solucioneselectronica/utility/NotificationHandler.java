/*
 * Routes a push notification to the screen its type points at: a product list for a category, a
 * product page, an order's details, or an offer page for a content URL. When the given activity is
 * HomeActivity, the two-argument handleNotification swaps or refreshes a fragment in place; for
 * any other activity it falls back to the one-argument form, which starts a new activity carrying
 * the ids as extras and finishes the current one. Both forms read login state from the preferences
 * created in the constructor, so an order notification leads to LoginActivity when no user is
 * logged in.
 */
package com.callazo.solucioneselectronica.utility;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelNotification;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.offer.OfferFragment;
import com.callazo.solucioneselectronica.ui.orderdetail.OrderDetailsFragment;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.ui.products.ProductsFragment;

public class NotificationHandler {

    /**
     * The intent form uses this activity to start the next screen and to finish itself; the
     * fragment form uses its own parameter instead.
     */
    private final AppCompatActivity mActivity;
    private final UserPreferences cartPreferences;

    public NotificationHandler(AppCompatActivity mActivity) {
        this.mActivity = mActivity;
        cartPreferences = new UserPreferences(mActivity);
    }

    /**
     * Does nothing when the type is null or empty, or when a HomeActivity gets a type not matched
     * below. The getters checked with isEmpty must return non-null values for their type.
     */
    public void handleNotification(AppCompatActivity mActivity, ModelNotification notification) {
        Fragment currentFragment;
        if (notification.getType() != null && !notification.getType().isEmpty()) {
            Bundle bundle = new Bundle();
            if (mActivity instanceof HomeActivity) {
                // The fragment now in the container decides whether it is refreshed or replaced.
                currentFragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                switch (notification.getType()) {
                    case "category_offers":
                        if (!notification.getCategoryId().isEmpty()) {
                            String categoryId = notification.getCategoryId();
                            String categoryName = notification.getCategoryName();
                            bundle.putString("categoryId", categoryId);
                            bundle.putString("categoryName", categoryName);
                            // A visible product list reloads with the new category instead of
                            // being replaced.
                            if (currentFragment instanceof ProductsFragment) {
                                ProductsFragment productsFragment = (ProductsFragment) currentFragment;
                                productsFragment.getProducts(bundle);
                            } else {
                                currentFragment = new ProductsFragment();
                                currentFragment.setArguments(bundle);
                                FragmentUtils.replaceFragment(mActivity, currentFragment, "Product");
                            }
                        }
                        break;
                    case "product":
                        // A product notification opens ProductDetailActivity even from
                        // HomeActivity, since product pages are a separate activity.
                        if (!notification.getProductId().isEmpty()) {
                            Intent productDetailsIntent = new Intent(mActivity, ProductDetailActivity.class);
                            productDetailsIntent.putExtra("notify_product_id", notification.getProductId());
                            mActivity.startActivity(productDetailsIntent);
                        }
                        break;
                    // Both this path and the intent path below accept the types "order_status"
                    // and "order".
                    case "order_status":
                    case "order":
                        // Logged-in users see OrderDetailsFragment, refreshed in place if it is
                        // already showing.
                        if (!notification.getOrderId().isEmpty()) {
                            if (cartPreferences.isLoggedIn()) {
                                bundle.putString("notify_order_id", notification.getOrderId());
                                if (currentFragment instanceof OrderDetailsFragment) {
                                    OrderDetailsFragment fragment = (OrderDetailsFragment) currentFragment;
                                    fragment.setOrderDetails(bundle);
                                } else {
                                    currentFragment = new OrderDetailsFragment();
                                    currentFragment.setArguments(bundle);
                                    FragmentUtils.replaceFragment(mActivity, currentFragment, "OrderDetail");
                                }
                            } else {
                                String orderId = notification.getOrderId();
                                Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                                bundle.putString("notify_order_id", orderId);
                                mActivity.startActivity(loginIntent);
                            }
                        }
                        break;
                    case "offer":
                    case "other":
                        // Both offer and other need a non-empty content URL; an open OfferFragment
                        // receives it through its presenter.
                        if (!notification.getContentURL().isEmpty()) {
                            bundle.putString("notify_content_url", notification.getContentURL());
                            if (currentFragment instanceof OfferFragment) {
                                OfferFragment fragment = (OfferFragment) currentFragment;
                                fragment.getPresenter().getUrlFromBundle(bundle);
                            } else {
                                currentFragment = new OfferFragment();
                                currentFragment.setArguments(bundle);
                                FragmentUtils.replaceFragment(mActivity, currentFragment, "Offer");
                            }
                        }
                        break;
                }
            } else {
                handleNotification(notification);
            }
        }
    }

    /**
     * Always starts an activity and finishes the current one, even for an unknown, null or empty
     * type, in which case the intent stays a plain HomeActivity launch. Every intent carries
     * notification=true.
     */
    public void handleNotification(ModelNotification notification) {
        // Default target, kept when the type or its id doesn't match a case below.
        Intent notificationIntent = new Intent(mActivity, HomeActivity.class);
        if (notification.getType() != null && !notification.getType().isEmpty()) {
            switch (notification.getType()) {
                case "category_offers":
                    if (!notification.getCategoryId().isEmpty()) {
                        String categoryId = notification.getCategoryId();
                        String categoryName = notification.getCategoryName();
                        notificationIntent = new Intent(mActivity, HomeActivity.class);
                        notificationIntent.putExtra("notify_category_id", categoryId);
                        notificationIntent.putExtra("notify_category_name", categoryName);
                    }
                    break;
                case "product":
                    if (!notification.getProductId().isEmpty()) {
                        String productId = notification.getProductId();
                        notificationIntent = new Intent(mActivity, ProductDetailActivity.class);
                        notificationIntent.putExtra("notify_product_id", productId);
                        // fromNotification marks the product page as opened from a notification.
                        notificationIntent.putExtra("fromNotification", true);
                    }
                    break;
                case "offer":
                case "other":
                    if (!notification.getContentURL().isEmpty()) {
                        String contentUid = notification.getContentURL();
                        notificationIntent = new Intent(mActivity, HomeActivity.class);
                        notificationIntent.putExtra("notify_content_url", contentUid);
                    }
                    break;
                case "order":
                case "order_status":
                    if (!notification.getOrderId().isEmpty()) {
                        // A logged-in user goes to HomeActivity with the order id; otherwise
                        // LoginActivity gets the same extra.
                        if (cartPreferences.isLoggedIn()) {
                            String orderId = notification.getOrderId();
                            notificationIntent = new Intent(mActivity, HomeActivity.class);
                            notificationIntent.putExtra("notify_order_id", orderId);
                        } else {
                            String orderId = notification.getOrderId();
                            notificationIntent = new Intent(mActivity, LoginActivity.class);
                            notificationIntent.putExtra("notify_order_id", orderId);
                        }
                    }
                    break;
            }
        }
        notificationIntent.putExtra("notification", true);
        // CLEAR_TOP brings an existing instance of the target to the front and closes activities
        // above it; NEW_TASK lets the target start in its own task.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(notificationIntent);
        // The current activity closes right after the start, and the slide animation is applied to
        // the transition.
        mActivity.finish();
        ActivityUtils.activitySlideInRightAnimation(mActivity);
    }
}
