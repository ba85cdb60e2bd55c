/*
 * Shows notifications in a swipeable RecyclerView. Each row has an image, title, message and date,
 * and unread rows get a grey background. Tapping a row forwards the view and position to the
 * registered listener and closes any open swipe rows. The delete icon slides the row out,
 * refreshes the list after ANIMATION_DURATION, and sends a delete request. A success status
 * removes the item from the list passed to the constructor, which is held by reference, and then
 * tells the hosting NotificationFragment to update.
 */
package com.callazo.solucioneselectronica.ui.notification;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.RowNotificationLayoutBinding;
import com.callazo.solucioneselectronica.pojo.ModelNotification;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * This value, in milliseconds, is the length of both slide animations and the delay before the
     * list refresh, so the refresh waits for the slides to end.
     */
    private static final int ANIMATION_DURATION = 400;
    private ArrayList<ModelNotification> arrayList;
    private OnNotificationClickListener mClickListener;
    /**
     * This field is overwritten by every onCreateViewHolder call. Each row works through the
     * rowBinding kept in its own ViewHolder instead.
     */
    private RowNotificationLayoutBinding binding;
    private Activity mActivity;
    private Fragment fragment;

    NotificationAdapter(Activity activity, ArrayList<ModelNotification> list, Fragment fragment) {
        mActivity = activity;
        arrayList = list;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = RowNotificationLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        // The same default drawable is shown while an image loads and when it fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.default_image);
        requestOptions.error(R.drawable.default_image);

        ViewHolder viewHolder = (ViewHolder) holder;
        ModelNotification item = arrayList.get(pos);

        Glide.with(mActivity)
                .setDefaultRequestOptions(requestOptions)
                .load(item.getImageUrl())
                .thumbnail(0.1f)
                .into(viewHolder.rowBinding.imageView);

        viewHolder.rowBinding.tvTitle.setText(item.getTitle());
        viewHolder.rowBinding.tvMessage.setText(item.getMessage());
        viewHolder.rowBinding.tvDate.setText(item.getArrivalDate());

        viewHolder.rowBinding.ivSwipeDelete.setTag(item.getId());

        // Both branches set a colour, so a recycled row never keeps the read state of the item it
        // showed before.
        if (item.isRead()) {
            viewHolder.rowBinding.contentSwipe.setBackgroundColor(Color.WHITE);
        } else {
            viewHolder.rowBinding.contentSwipe.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_bg));
        }

        // Registers this row with the swipe adapter's item manager under its position, which the
        // manager uses to track open and closed swipe rows.
        mItemManger.bindView(viewHolder.itemView, pos);
    }

    /**
     * Slides the content card left by the full screen width.
     */
    private void contentCardTransitionStart(CardView view) {
        int screenWidth = Utils.getScreenWidth(mActivity);

        TranslateAnimation slide = new TranslateAnimation(0, -1 * screenWidth, 0, 0);
        slide.setDuration(ANIMATION_DURATION);
        view.startAnimation(slide);
    }

    /**
     * Slides the delete layout upward by its own height, not the screen height.
     */
    private void deleteCardTransitionStart(CardView view) {
        int screenHeight = view.getHeight();

        TranslateAnimation slide = new TranslateAnimation(0, 0, 0, -1 * screenHeight);
        slide.setDuration(ANIMATION_DURATION);
        view.startAnimation(slide);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    void setOnNotificationClick(OnNotificationClickListener onNotificationClickListener) {
        mClickListener = onNotificationClickListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id whatever its position.
        return R.id.swipeLayout;
    }

    public interface OnNotificationClickListener {
        void onNotificationClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RowNotificationLayoutBinding rowBinding;

        ViewHolder(RowNotificationLayoutBinding itemView) {
            super(itemView.getRoot());
            this.rowBinding = itemView;

            ThemeUtils.setTextColor(rowBinding.tvTitle);

            ThemeUtils.setPrimaryLayoutDrawable(rowBinding.swipeDeleteLayout);

            rowBinding.contentLayout.setOnClickListener(view -> {
                if (null != mClickListener) {
                    // The position is read when the click happens, so it follows any shifts since
                    // the row was bound.
                    mClickListener.onNotificationClick(itemView.getRoot(), getLayoutPosition());
                }
                mItemManger.closeAllItems();
            });

            // The animations, the delayed refresh and the network call all start on the same
            // click. The delete request does not wait for the animations.
            rowBinding.ivSwipeDelete.setOnClickListener(view -> {
                deleteCardTransitionStart(rowBinding.deleteSwipe);
                contentCardTransitionStart(rowBinding.contentSwipe);

                // The Handler is created on the click's thread, the main thread, so the delayed
                // refresh runs on it.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    // This refresh does not wait for the delete request. The item stays in the
                    // list, and comes back on redraw, until onSuccess removes it.
                    mItemManger.removeShownLayouts(rowBinding.swipeLayout);
                    mItemManger.closeAllItems();
                    notifyDataSetChanged();
                }, ANIMATION_DURATION);

                VolleyRestCall volleyRestCall = new VolleyRestCall(mActivity);
                final ModelNotification item = arrayList.get(getLayoutPosition());
                volleyRestCall.deleteNotification(false, item, new VolleyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        VolleyResponseParser parser = new VolleyResponseParser(mActivity);
                        Object obj = parser.parseSuccessStatusResponse(response);
                        // A response that does not parse to ModelStatus is dropped silently,
                        // leaving the list unchanged.
                        if (obj instanceof ModelStatus) {
                            ModelStatus model = (ModelStatus) obj;
                            if (model.isStatus()) {
                                Utils.showToast(mActivity, model.getMessage());
                                // The notification chosen at click time is the one removed from
                                // the list.
                                arrayList.remove(item);
                                // The empty-list layout is shown only when the host is a
                                // NotificationFragment; any other fragment just gets the refresh.
                                if (arrayList.isEmpty()) {
                                    if(fragment instanceof NotificationFragment) {
                                        ((NotificationFragment) fragment).showNoDataLayout();
                                    }
                                }
                                notifyDataSetChanged();
                                if(fragment instanceof NotificationFragment) {
                                    ((NotificationFragment) fragment).notifyAdapter();
                                }
                            } else {
                                Utils.showToast(mActivity, model.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // On a network failure the item stays in the list.
                        VolleyErrorHelper.getMessage(mActivity, error);
                    }
                });
            });
        }
    }
}
