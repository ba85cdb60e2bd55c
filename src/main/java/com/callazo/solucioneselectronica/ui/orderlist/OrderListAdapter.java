/*
 * Binds a list of orders to RecyclerView rows. A null entry in the list stands for a loading
 * footer, and every other entry becomes an order card. Each card shows the id, date and time,
 * total, a status coloured by its code, a product image, an optional tracking button and delivery
 * date, and a status timeline rebuilt on every bind by setOrderStatus. Row taps and tracking taps
 * are forwarded to the owning OrderListFragment, using the row's current position or the order's
 * entity id. The adapter keeps the list reference it was given, so changes to that list appear
 * after the next notify.
 */
package com.callazo.solucioneselectronica.ui.orderlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.vipulasri.timelineview.TimelineView;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.RecyclerGridLoadingBinding;
import com.callazo.solucioneselectronica.databinding.RowMyOrdersBinding;
import com.callazo.solucioneselectronica.pojo.ModelOrder.Order;
import com.callazo.solucioneselectronica.utility.DateUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;
import java.util.Objects;

// Order List Adapter
@SuppressWarnings("CanBeFinal")
public class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * View type for footer rows. getItemViewType returns it for null entries and 1 for orders.
     */
    private final int FOOTER_VIEW = 0;
    private Activity activity;
    private ArrayList<Order> orderAl;
    private LayoutInflater inflater;
    private OrderListFragment orderListFragment;
    private int position;
    private final UserPreferences mPreference;
    /**
     * Each field holds only the most recently inflated binding. FooterViewHolder reads
     * loadingBinding in its constructor, so onCreateViewHolder must assign it before building that
     * holder.
     */
    RowMyOrdersBinding rowBinding;
    RecyclerGridLoadingBinding loadingBinding;

    /**
     * The four timeline steps, in the order they are added to the container. setOrderStatus
     * compares each entry against these resource ids to choose its styling.
     */
    private int[] status = {
            R.string.status_5, R.string.status_2, R.string.status_3, R.string.status_4
    };

    OrderListAdapter(ArrayList<Order> orderAl, Activity activity, OrderListFragment orderListFragment) {
        this.orderAl = orderAl;
        this.activity = activity;
        this.orderListFragment = orderListFragment;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mPreference = new UserPreferences(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == FOOTER_VIEW) {
            loadingBinding = RecyclerGridLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new OrderListAdapter.FooterViewHolder(loadingBinding.getRoot());
        } else {
            rowBinding = RowMyOrdersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new OrderListAdapter.OrderListViewHolder(rowBinding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderListViewHolder) {
            OrderListViewHolder orderListViewHolder = (OrderListViewHolder) holder;
            // Footer holders are not bound at all; only order rows are filled.
            Order order = orderAl.get(position);
            orderListViewHolder.rowBinding.orderId.setText("#" + order.getIncrementId());
            // Date and time are split from the same order date string into separate views. The raw
            // date is also set on orderDate, but that view is hidden.
            orderListViewHolder.rowBinding.tvOrderDate.setText(DateUtils.getOnlyDateFromString(orderAl.get(position).getOrderDate()));
            orderListViewHolder.rowBinding.tvOrderTime.setText(DateUtils.getOnlyTimeFromString(orderAl.get(position).getOrderDate()));

            orderListViewHolder.rowBinding.orderDate.setText(order.getOrderDate());
            orderListViewHolder.rowBinding.orderDate.setVisibility(View.GONE);
            orderListViewHolder.rowBinding.orderName.setText((order.getOrderName()));
            orderListViewHolder.rowBinding.grandTotal.setText(order.getGrandTotal());
            // The colour comes from the status code, while the text comes from the original status
            // with its first letter capitalized.
            orderListViewHolder.rowBinding.tvOrderStatus.setTextColor(Utils.getStatusColor(order.getStatus()));
            orderListViewHolder.rowBinding.tvOrderStatus.setText(Utils.capitalizeInitial(order.getOriginalStatus()));
            // This is a substring test, so both complete and completed get the check icon.
            // Otherwise the drawable is cleared, because a recycled row may still carry it.
            if (!order.getStatus().contains("complete")) {
                orderListViewHolder.rowBinding.tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                orderListViewHolder.rowBinding.tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp, 0, 0, 0);
            }

            orderListViewHolder.rowBinding.orderQty.setText(activity.getString(R.string.no_of_items) + " " + order.getQty());

            // The button is hidden when there is no tracking URL; its click handler checks the URL
            // again.
            if (!order.getTrackingUrl().isEmpty()) {
                orderListViewHolder.rowBinding.btnTrackOrder.setVisibility(View.VISIBLE);
            } else {
                orderListViewHolder.rowBinding.btnTrackOrder.setVisibility(View.GONE);
            }

            // With no images the bundled default image is loaded. Otherwise only the first image
            // is shown, preceded by a thumbnail at a tenth of full size.
            if (order.getImages().length == 0) {
                Glide.with(activity)
                        .setDefaultRequestOptions(Utils.getRequestOptions())
                        .load(R.drawable.default_image)
                        .thumbnail(0.1f)
                        .into(orderListViewHolder.rowBinding.productImage);
            } else {
                Glide.with(activity)
                        .setDefaultRequestOptions(Utils.getRequestOptions())
                        .load(order.getImages()[0])
                        .thumbnail(0.1f)
                        .into(orderListViewHolder.rowBinding.productImage);
            }
            // The timeline is rebuilt on every bind because its container belongs to a recycled
            // view.
            setOrderStatus(orderListViewHolder.rowBinding.containerOrderStatus, position);

            // The scheduled date appears only when it is non-empty and isDDSEnabled returns true.
            if (!order.getScheduleDeliveryDate().isEmpty() && mPreference.isDDSEnabled()) {
                orderListViewHolder.rowBinding.tvScheduleDeliveryDate.setVisibility(View.VISIBLE);
                orderListViewHolder.rowBinding.tvScheduleDeliveryDate.setText(activity.getString(R.string.delivery_scheduled_on) + " " + order.getScheduleDeliveryDate());
            } else {
                orderListViewHolder.rowBinding.tvScheduleDeliveryDate.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the footer. For example, ten orders followed by a null render ten
        // cards and one loading row.
        if (orderAl.get(position) == null) {
            return FOOTER_VIEW;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes footer entries, since they are null items in the same list.
        return orderAl.size();
    }

    class OrderListViewHolder extends RecyclerView.ViewHolder {
        public RowMyOrdersBinding rowBinding;

        /**
         * Theme colours and click listeners are set once per holder, not once per bind. The
         * listeners look up the order by getLayoutPosition at click time, so they follow the row
         * after it is rebound to another order.
         */
        OrderListViewHolder(RowMyOrdersBinding itemView) {
            super(itemView.getRoot());
            this.rowBinding = itemView;
            ThemeUtils.setTextColor(itemView.orderId);
            ThemeUtils.setSecondaryLayoutDrawable(rowBinding.btnTrackOrder);
            ThemeUtils.setSecondaryTextColor(rowBinding.tvReview);
            ThemeUtils.setTextColor(rowBinding.orderQty);
            ThemeUtils.setSecondaryTextColor(rowBinding.grandTotal);
            ThemeUtils.setTextColor(rowBinding.tvScheduleDeliveryDate);
            rowBinding.btnTrackOrder.setOnClickListener(v -> {
                if (!orderAl.get(this.getLayoutPosition()).getTrackingUrl().isEmpty()) {
                    orderListFragment.trackOrder(this.getLayoutPosition());
                } else {
                    DialogUtils.showErrorDialog(activity, activity.getString(R.string.alert),
                            activity.getString(R.string.tracking_not_available), Color.parseColor(mPreference.
                                    getSecondaryColor()));
                }
            });
            rowBinding.rootLayout
                    .setOnClickListener(v -> {
                        Order order = orderAl.get(this.getLayoutPosition());
                        orderListFragment.viewOrderDetailPage(order.getEntityId());
                    });
        }
    }


    // ViewHolder for footer layout.
    class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Tints the progress bar's indeterminate drawable with the theme colour. It reaches the
         * bar through loadingBinding, which holds the binding inflated just before this holder is
         * created.
         */
        FooterViewHolder(View itemView) {
            super(itemView);
            loadingBinding.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor
                    (new UserPreferences(activity).getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        }
    }


    @SuppressLint({"NewApi", "UseCompatLoadingForDrawables"})
    private void setOrderStatus(LinearLayout containerOrderStatus, int position) {
        // Earlier children are cleared first; without this, a recycled row would stack a new
        // timeline onto the old one.
        containerOrderStatus.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Order order = this.orderAl.get(position);
        TimelineView timelineView;
        TextView textView;
        View layout;
        int green = ContextCompat.getColor(activity, R.color.green);
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.order_processing);
        Drawable incompleteCircle = ContextCompat.getDrawable(activity, R.drawable.checkout_indicator_circle_incomplete);
        // A status containing canceled (a case-sensitive match) or equal to paypal_reversed in any
        // case shows the canceled layout with its own text. closed reuses that layout but replaces
        // its text with the capitalized status.
        if (order.getStatus().contains("canceled") || order.getStatus().equalsIgnoreCase("paypal_reversed")) {
            layout = Objects.requireNonNull(inflater).inflate(R.layout.order_status_canceld, containerOrderStatus, false);
            containerOrderStatus.addView(layout);
        } else if (order.getStatus().equalsIgnoreCase("closed")) {
            layout = Objects.requireNonNull(inflater).inflate(R.layout.order_status_canceld, containerOrderStatus, false);
            TextView orderStatus = layout.findViewById(R.id.tv_order_status);
            orderStatus.setText(Functions.capitalizeInitial(order.getStatus()));
            containerOrderStatus.addView(layout);
        } else {
            // Every other status builds the four steps. Base styling comes first: the first step
            // gets the completed marker and a green line, and the last step gets a light gray
            // line, using the end or start line depending on the RTL preference. The status
            // branches below then overwrite markers and lines, and setStatusTv bolds the current
            // step.
            for (int i = 0; i < 4; i++) {
                // Adding order status from layout
                layout = Objects.requireNonNull(inflater).inflate(R.layout.order_timeline_layout, containerOrderStatus, false);
                // Weight 1 on each of the four steps makes the container divide its space evenly
                // among them.
                layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));

                // Associating with the views view from layout files
                timelineView = layout.findViewById(R.id.time_marker);

                textView = layout.findViewById(R.id.timeline_detail_tv);
                textView.setText(status[i]);

                // Implementing marker on the first status
                if (status[i] == R.string.status_5) {
                    if (mPreference.isRtl()) {
                        timelineView.setEndLineColor(green, 2);
                        timelineView.setMarker(ContextCompat.getDrawable(activity, R.drawable.ic_status_completed));

                    } else {
                        timelineView.setStartLineColor(green, 1);
                        timelineView.setMarker(ContextCompat.getDrawable(activity, R.drawable.ic_status_completed));

                    }
                }
                if (status[i] == R.string.status_4) {
                    //noinspection UnnecessaryLocalVariable
                    int pos = 2;
                    if (mPreference.isRtl()) {
                        timelineView.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), pos);

                    } else {
                        timelineView.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), pos);
                    }
                }


                // The pending group is any status containing pending (for example pending_payment)
                // or equal to payment_review or holded. The first step is highlighted with the
                // processing marker and gray lines. The later steps get the incomplete circle, and
                // steps 2 and 3 get gray lines on both sides.
                if (order.getStatus().contains("pending") || order.getStatus().equalsIgnoreCase("payment_review") || order.getStatus().equalsIgnoreCase("holded")) {
                    if (status[i] == R.string.status_5) {
                        setStatusTv(textView);
                        timelineView.setMarker(drawable);
                        if (mPreference.isRtl()) {
                            timelineView.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                            timelineView.setEndLineColor(ContextCompat.getColor(activity, R.color.gray_light), 2);
                        } else {
                            timelineView.setEndLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                            timelineView.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 1);
                        }

                    } else {
                        timelineView.setMarker(incompleteCircle);
                    }

                    if (status[i] == R.string.status_2 || status[i] == R.string.status_3) {
                        timelineView.setEndLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                        timelineView.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                    }


                } else if (order.getStatus().equalsIgnoreCase("processing")) {
                    timelineView.setMarker(drawable);
                    if (status[i] == R.string.status_5) {
                        if (mPreference.isRtl()) {
                            timelineView.setStartLineColor(green, 2);
                        } else {
                            timelineView.setEndLineColor(green, 1);
                        }

                    }
                    if (status[i] == R.string.status_2) {
                        setStatusTv(textView);
                        if (mPreference.isRtl()) {
                            timelineView.setEndLineColor(green, 0);
                            timelineView.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                        } else {
                            timelineView.setStartLineColor(green, 0);
                            timelineView.setEndLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                        }
                    }
                    if (status[i] == R.string.status_3) {
                        timelineView.setEndLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                        timelineView.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                        timelineView.setMarker(incompleteCircle);
                    }
                    if (status[i] == R.string.status_4) {
                        timelineView.setMarker(incompleteCircle);

                    }


                } else if (order.getStatus().equalsIgnoreCase("shipped")) {
                    timelineView.setMarker(drawable);
                    if (status[i] == R.string.status_5) {
                        if (mPreference.isRtl()) {
                            timelineView.setStartLineColor(green, 2);
                        } else {
                            timelineView.setEndLineColor(green, 1);
                        }
                    }

                    if (status[i] == R.string.status_2) {
                        timelineView.setStartLineColor(green, 0);
                        timelineView.setEndLineColor(green, 0);
                    }
                    if (status[i] == R.string.status_3) {
                        setStatusTv(textView);
                        if (mPreference.isRtl()) {
                            timelineView.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                            timelineView.setEndLineColor(green, 0);
                        } else {
                            timelineView.setEndLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                            timelineView.setStartLineColor(green, 0);
                        }
                    }
                    if (status[i] == R.string.status_4) {
                        timelineView.setMarker(incompleteCircle);
                    }

                } else if (order.getStatus().equalsIgnoreCase("delivered") || order.getStatus().equalsIgnoreCase("complete") || order.getStatus().equalsIgnoreCase("completed")) {
                    timelineView.setMarker(drawable);
                    if (status[i] == R.string.status_5) {
                        if (mPreference.isRtl()) {
                            timelineView.setStartLineColor(green, 2);
                        } else {
                            timelineView.setEndLineColor(green, 1);
                        }
                    }
                    if (status[i] == R.string.status_2 || status[i] == R.string.status_3) {
                        timelineView.setEndLineColor(green, 0);
                        timelineView.setStartLineColor(green, 0);
                    }
                    if (status[i] == R.string.status_4) {
                        setStatusTv(textView);
                        if (mPreference.isRtl()) {
                            timelineView.setEndLineColor(green, 1);
                        } else {
                            timelineView.setStartLineColor(green, 2);
                        }
                    }
                }
                // Each step is added only after it is styled, so the steps appear in status array
                // order.
                containerOrderStatus.addView(layout);

            }
        }
    }


    /**
     * Marks the current step bold in the theme colour. The stored colour string must be accepted
     * by Color.parseColor.
     */
    private void setStatusTv(TextView statusTv) {
        statusTv.setTextColor(Color.parseColor(mPreference.getThemeColor()));
        statusTv.setTypeface(null, Typeface.BOLD);
    }
}
