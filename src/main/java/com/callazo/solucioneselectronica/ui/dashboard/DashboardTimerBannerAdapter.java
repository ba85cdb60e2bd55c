/*
 * Builds the pages of a swipeable countdown banner, one per ModelCountDownData entry, each showing
 * an image loaded with Glide and a timer drawn either as per-digit tiles ("block") or as two-digit
 * fields (any other style). instantiateItem places the timer box by the entry's alignment code,
 * mirroring left and right when UserPreferences reports RTL, and parses the entry's deadline in
 * the entry's own time zone. Each started CountDownTimer is stored as the page view's tag, so
 * destroyItem can cancel it when the pager discards the page. A finished timer asks
 * DashboardFragment to remove the banner, and an image tap hands the entry to the same fragment;
 * both look the fragment up in the activity's fragment_container when they fire.
 */
package com.callazo.solucioneselectronica.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelCountDownData;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Pages are keyed by their root View, so the object returned by instantiateItem is the same one
 * destroyItem casts back and reads the timer tag from.
 */
public class DashboardTimerBannerAdapter extends PagerAdapter {

    /**
     * Read by page position at instantiation, at click time and in getCount, so later changes to
     * this list show up in getCount and in clicks on existing pages.
     */
    private ArrayList<ModelCountDownData> arrayList;

    /**
     * The constructor casts the given Activity, so passing one that is not an AppCompatActivity
     * throws ClassCastException; the cast is needed for getSupportFragmentManager in the
     * callbacks.
     */
    private AppCompatActivity mActivity;
    private UserPreferences mPreferences;
    /**
     * Passed unchanged, together with the page position, to removeTimerBannerOnFinish; this
     * adapter never reads it otherwise.
     */
    private int index;

    public DashboardTimerBannerAdapter(Activity activity, ArrayList<ModelCountDownData> arrayList, int index) {
        this.mActivity = (AppCompatActivity) activity;
        this.arrayList = arrayList;
        this.index = index;
        mPreferences = new UserPreferences(activity);
    }


    /**
     * Parses dateStr with the pattern in the device's default zone and formats the same instant
     * with the same pattern in UTC. For pattern "HH:mm" on a device at UTC+02:00, "10:30" becomes
     * "08:30". If parsing fails, the stack trace is printed and the input string is returned
     * unchanged.
     */
    public static String localToUTC(String format, String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat dateFormatUTC = new SimpleDateFormat(format);
        dateFormatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            dateStr = dateFormatUTC.format(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    @Override
    public int getCount() {
        return arrayList.size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the inflated page view itself
        // as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Inflated with attachToRoot false so the container's layout params apply; the view is
        // attached explicitly by addView just before it is returned.
        View view = Objects.requireNonNull(((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.timer_view_pager_image, container, false);
        ImageView image = view.findViewById(R.id.timer_view_pager_image);
        TextView title =  view.findViewById(R.id.timer_title_tv);
        CountdownView mCountdownView =  view.findViewById(R.id.count_down_timer);
        RelativeLayout ignoreLayout = view.findViewById(R.id.time_view_main);
        LinearLayout akTimerView = view.findViewById(R.id.ak_timer_view);

        // Fresh WRAP_CONTENT params replace whatever time_view_main had in XML, so only the rules
        // added below position the timer box.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String timerPositionAlignmentType = arrayList.get(position).getTimerPositionAlignmentType();
        // Switching on a null code throws NullPointerException. An unlisted code adds no rules,
        // leaving the box at RelativeLayout's default position.
        switch (timerPositionAlignmentType){
            case "cl":
                // Physical LEFT and RIGHT rules are used, so mirroring is done here by hand: "cl"
                // hugs the left edge normally and the right edge when isRtl is true. The "tpl",
                // "tpr", "cr", "btl" and "btr" cases swap sides the same way.
                params.addRule(mPreferences.isRtl() ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case "tpl":
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(mPreferences.isRtl() ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case "tpc":
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case "tpr":
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(mPreferences.isRtl() ? RelativeLayout.ALIGN_PARENT_LEFT :  RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case "cr":
                params.addRule(mPreferences.isRtl() ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case "center":
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case "btl":
                params.addRule(mPreferences.isRtl() ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case "btc":
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case "btr":
                params.addRule(mPreferences.isRtl() ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }

        ignoreLayout.setLayoutParams(params);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The deadline text is read in the entry's own zone, so the same string marks the same
        // instant on any device. TimeZone.getTimeZone falls back to GMT for an ID it does not
        // recognise.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(arrayList.get(position).getTimeZone()));

        Date date = null;
        try {
            date = simpleDateFormat.parse(arrayList.get(position).getCountdownTimeValidity());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If the validity string fails to parse, date stays null and the deadline counts as already
        // passed; a past date gives a negative value.
        long millis = date == null ? 0 : date.getTime() - System.currentTimeMillis();

        // A null style throws NullPointerException here; any value other than "block" takes the
        // simple branch. For a deadline 90 seconds ahead, millis is 90000.
        if (arrayList.get(position).getTimerStyle().equals("block")) {
            //setting timer in block style
            title.setVisibility(View.GONE);
            mCountdownView.setVisibility(View.GONE);

            // Inflated without a parent, so the XML root's layout attributes are not applied; the
            // view is added to akTimerView at the end of this branch.
            View customTimerView = Objects.requireNonNull(((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.custom_timer_view_block, null, false);

            TextView sec_0 = customTimerView.findViewById(R.id.sec_0);
            TextView sec_1 = customTimerView.findViewById(R.id.sec_1);
            TextView minute_0 = customTimerView.findViewById(R.id.min_0);
            TextView minute_1 = customTimerView.findViewById(R.id.min_1);
            TextView hours_0 = customTimerView.findViewById(R.id.hrs_0);
            TextView hours_1 = customTimerView.findViewById(R.id.hrs_1);
            TextView hours_label = customTimerView.findViewById(R.id.hrs_label);
            TextView minute_label = customTimerView.findViewById(R.id.min_label);
            TextView sec_label = customTimerView.findViewById(R.id.sec_label);
            TextView custom_title = customTimerView.findViewById(R.id.custom_timer_title);
            custom_title.setText(arrayList.get(position).getTitle());
            akTimerView.setVisibility(View.VISIBLE);


            // Digits use the entry's text colour while the unit labels use its background colour,
            // so the labels match the tiles rather than the digits.
            sec_0.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));
            sec_1.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));
            minute_0.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));
            minute_1.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));
            hours_0.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));
            hours_1.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));
            hours_label.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerBgColor(), false));
            minute_label.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerBgColor(), false));
            sec_label.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerBgColor(), false));
            custom_title.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));

            // Unlike the simple style, this timer starts even when millis is zero or negative;
            // CountDownTimer then calls onFinish at once, so an expired block banner asks for
            // removal as soon as its page is built.
            view.setTag(new CountDownTimer(millis, 1000) {
                public void onTick(long millisUntilFinished) {
                    DecimalFormat f = new DecimalFormat("00");

                    // Hours are not wrapped at 24. For millisUntilFinished 3725000: hour = 1, min
                    // = 62 % 60 = 2, sec = 3725 % 60 = 5.
                    long hour = (millisUntilFinished / 3600000) ;
                    long min = (millisUntilFinished / 60000) % 60 ;
                    long sec = (millisUntilFinished / 1000) % 60 ;

                    // The _0 fields take the ones digit and the _1 fields the tens digit, so 5
                    // seconds shows sec_1 "0" and sec_0 "5". At 100 hours or more, hours_1
                    // receives two digits, such as "10".
                    sec_0.setText(String.valueOf(sec % 10));
                    sec_1.setText(String.valueOf(sec / 10));
                    minute_0.setText(String.valueOf(min % 10));
                    minute_1.setText(String.valueOf(min / 10));
                    hours_0.setText(String.valueOf(hour % 10));
                    hours_1.setText(String.valueOf(hour / 10));
                }

                public void onFinish() {
                    // The fragment is looked up when the timer fires, so if the container no
                    // longer holds a DashboardFragment, nothing is removed.
                    Fragment currentFragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (currentFragment instanceof DashboardFragment) {
                        DashboardFragment dashboardFragment = (DashboardFragment) currentFragment;
                        // position is the value captured when this page was built. It may no
                        // longer match the list if entries were removed before this timer fired.
                        dashboardFragment.removeTimerBannerOnFinish(position,index);
                    }
                }
            }.start());
            // A null block style throws NullPointerException; any value other than "circle" gives
            // square tiles.
            if (arrayList.get(position).getTimerBlockStyle().equals("circle")) {
                sec_0.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_timer));
                sec_1.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_timer));
                minute_0.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_timer));
                minute_1.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_timer));
                hours_0.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_timer));
                hours_1.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_timer));
            } else {
                sec_0.setBackground(mActivity.getResources().getDrawable(R.drawable.square_timer));
                sec_1.setBackground(mActivity.getResources().getDrawable(R.drawable.square_timer));
                minute_0.setBackground(mActivity.getResources().getDrawable(R.drawable.square_timer));
                minute_1.setBackground(mActivity.getResources().getDrawable(R.drawable.square_timer));
                hours_0.setBackground(mActivity.getResources().getDrawable(R.drawable.square_timer));
                hours_1.setBackground(mActivity.getResources().getDrawable(R.drawable.square_timer));
            }

            // SRC_ATOP paints the background colour only where the tile drawable is opaque, so the
            // circle or square shape is kept while its colour is replaced.
            sec_0.getBackground().setColorFilter(Utils.getColor(mActivity, arrayList.get(position).getTimerBgColor(), true), PorterDuff.Mode.SRC_ATOP);
            sec_1.getBackground().setColorFilter(Utils.getColor(mActivity, arrayList.get(position).getTimerBgColor(), true), PorterDuff.Mode.SRC_ATOP);
            minute_0.getBackground().setColorFilter(Utils.getColor(mActivity, arrayList.get(position).getTimerBgColor(), true), PorterDuff.Mode.SRC_ATOP);
            minute_1.getBackground().setColorFilter(Utils.getColor(mActivity, arrayList.get(position).getTimerBgColor(), true), PorterDuff.Mode.SRC_ATOP);
            hours_0.getBackground().setColorFilter(Utils.getColor(mActivity, arrayList.get(position).getTimerBgColor(), true), PorterDuff.Mode.SRC_ATOP);
            hours_1.getBackground().setColorFilter(Utils.getColor(mActivity,arrayList.get(position).getTimerBgColor(), true), PorterDuff.Mode.SRC_ATOP);

            // The timer is added after all colours and backgrounds are set, so it appears fully
            // styled.
            akTimerView.addView(customTimerView);
        } else {
            // setting timer in simple style
            title.setVisibility(View.GONE);
            mCountdownView.setVisibility(View.GONE);
            akTimerView.setVisibility(View.VISIBLE);

            View customTimerView = Objects.requireNonNull(((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                    .inflate(R.layout.custom_timer_view_simple, null, false);

            TextView secs = customTimerView.findViewById(R.id.sec);
            TextView minute = customTimerView.findViewById(R.id.min);
            TextView hours = customTimerView.findViewById(R.id.hrs);
            TextView hours_label = customTimerView.findViewById(R.id.hrs_label);
            TextView minute_label = customTimerView.findViewById(R.id.min_label);
            TextView sec_label = customTimerView.findViewById(R.id.sec_label);
            TextView custom_title = customTimerView.findViewById(R.id.custom_timer_title);
            LinearLayout timerBg = customTimerView.findViewById(R.id.timerBg);
            custom_title.setVisibility(View.VISIBLE);
            custom_title.setText(arrayList.get(position).getTitle());

            secs.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));
            minute.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));
            hours.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));
            hours_label.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));
            minute_label.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));
            sec_label.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));
            custom_title.setTextColor(Utils.getColor(mActivity, arrayList.get(position).getTimerTxtColor(), false));

            timerBg.setBackgroundColor(Utils.getColor(mActivity, arrayList.get(position).getTimerBgColor(), true));

            // When the deadline has passed or failed to parse, no timer is created: the page has
            // no tag, the fields keep their layout text, and no removal is requested.
            if (millis > 0) {
                view.setTag(new CountDownTimer(millis, 1000) {
                    public void onTick(long millisUntilFinished) {
                        DecimalFormat f = new DecimalFormat("00");
                        long hour = (millisUntilFinished / 3600000) ;
                        long min = (millisUntilFinished / 60000) % 60 ;
                        long sec = (millisUntilFinished / 1000) % 60 ;

                        // Pads each value to two characters, so 3725000 ms shows "01", "02", "05";
                        // hours of 100 or more show three digits.
                        hours.setText(String.valueOf(hour < 0 ? "00" : hour < 10 ? "0" + hour : hour));
                        minute.setText(String.valueOf(min < 0 ? "00" : min < 10 ? "0" + min : min));
                        secs.setText(String.valueOf(sec < 0 ? "00" : sec < 10 ? "0" + sec : sec));
                    }

                    // Like the block style, this looks the fragment up at finish time and does
                    // nothing if the dashboard is no longer shown.
                    public void onFinish() {
                        Fragment currentFragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                        if (currentFragment instanceof DashboardFragment) {
                            DashboardFragment dashboardFragment = (DashboardFragment) currentFragment;
                            // Passes this page's position and the adapter's index, as the block
                            // style does.
                            dashboardFragment.removeTimerBannerOnFinish(position,index);
                        }
                    }
                }.start());
            }
            akTimerView.addView(customTimerView);
        }


        // Utils.setBackgroundColor is applied to the image view before Glide starts loading the
        // same URL into it.
        String url = arrayList.get(position).getFilepath();

        Utils.setBackgroundColor(mActivity, url, image);

        // thumbnail(0.1f) first shows a copy at a tenth of full size while the full image loads.
        Glide.with(mActivity)
                .setDefaultRequestOptions(Utils.getRequestOptions())
                .load(url)
                .thumbnail(0.1f)
                .into(image);


        // arrayList is read at click time with the captured position, so a shrunken list throws
        // IndexOutOfBoundsException, which the catch below prints instead of crashing.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Fragment currentFragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (currentFragment instanceof DashboardFragment) {
                        DashboardFragment dashboardFragment = (DashboardFragment) currentFragment;
                        dashboardFragment.manageTimerBannerClick(arrayList.get(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The page is attached here and returned as its own key, matching isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The CountDownTimer started for this page is cancelled along with removing the view.
        View page = (View) object;
        // The instanceof check skips pages whose simple-style deadline had passed, since those
        // never got a timer tag; cancelling the others stops their ticks and removal callbacks
        // after the page is gone.
        if (page.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) page.getTag()).cancel();
        }
        container.removeView(page);
    }
}
