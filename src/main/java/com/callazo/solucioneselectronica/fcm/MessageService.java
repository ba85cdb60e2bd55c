/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed token is saved to user preferences and,
 * while the device is not yet registered, sent to the backend. A data message's "message" entry is
 * parsed into a ModelNotification, filtered by the user's notification switches and posted as a
 * system notification. Posting fills one Notification.Builder per message, using a channel on
 * Android O and later and setting sound and priority directly before that. It then either loads an
 * image asynchronously and posts from the loader callbacks, or posts a big-text notification at
 * once, with a tap opening DummyActivity that carries the ModelNotification as the "notification"
 * extra.
 */
package com.callazo.solucioneselectronica.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelNotification;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.dummy.DummyActivity;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;
import com.wnafee.vector.compat.ResourcesCompat;

import java.util.Objects;

public class MessageService extends FirebaseMessagingService{
    private static final String TAG = "FCM-MessageService";

    /**
     * Called by Firebase when the registration token changes; the new token goes straight to
     * sendRegistrationToServer.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d(TAG, "Refreshed token: " + s);
        sendRegistrationToServer(s);
    }

    /**
     * Stores the token every time, then calls the backend only while the registered flag is false.
     * The flag is set from the status of a response that parses to a ModelStatus. Any other parse
     * result leaves the flag unchanged, and a network failure is only logged, so a later token
     * refresh tries again.
     */
    private void sendRegistrationToServer(final String device_token) {
        final UserPreferences preferences = new UserPreferences(getApplicationContext());
        preferences.setDeviceToken(device_token);

        if (!preferences.isDeviceRegistered()){
            new VolleyRestCall(getApplicationContext()).registerDevice(new VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    Object model = new VolleyResponseParser(getApplicationContext()).parseSuccessStatusResponse(result);
                    if (model instanceof ModelStatus){
                        ModelStatus status = (ModelStatus) model;
                        preferences.setDeviceRegistered(status.isStatus());
                    }
                }

                @Override
                public void onFailure(VolleyError error) {
                    Log.d("FCM Failure: ", error.toString());
                }
            });
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Only the data payload drives notifications. Its "message" entry goes to the parser, and
        // a data map without that key passes null, since Map.get returns null for a missing key.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            String notificationData = remoteMessage.getData().get("message");
            Log.d(TAG, "Notification Data: " + notificationData);
            parseNotificationData(notificationData);
        }

        // A notification payload is only logged here; no notification is built from it.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Posts nothing while the master switch is off. With it on, types other than "order" and
     * "category_offers" (compared ignoring case) always post, while those two also need their own
     * switch. Example: type "product" posts with both sub-switches off, while "Order" posts only
     * if order notifications are enabled.
     */
    private void parseNotificationData(String notificationData) {
        if (new UserPreferences(getApplicationContext()).isAllNotificationEnable()) {
            ModelNotification notification = new VolleyResponseParser(getApplicationContext()).getNotificationObject(notificationData);

            if (!notification.getType().equalsIgnoreCase("category_offers") && !notification.getType().equalsIgnoreCase("order")) {
                sendNotification(getApplicationContext(), notification);
            } else {
                if (notification.getType().equalsIgnoreCase("order") && new UserPreferences(getApplicationContext()).isOrderNotificationEnabled()) {
                    sendNotification(getApplicationContext(), notification);
                } else if (notification.getType().equalsIgnoreCase("category_offers") && new UserPreferences(getApplicationContext()).isOfferNotificationEnabled()) {
                    sendNotification(getApplicationContext(), notification);
                }
            }
        }
    }

    /**
     * Builds and posts the notification for one message. notificationID, from getUniqueId, is the
     * PendingIntent request code. Each intent also gets the current time in milliseconds as its
     * action, so intents for different messages don't compare equal and each keeps its own extra
     * instead of matching an earlier PendingIntent. The id given to notify comes separately from
     * Functions.getRandomIntNo.
     */
    private void sendNotification(final Context mContext, final ModelNotification data) {
        final UserPreferences userPreferences = new UserPreferences(mContext);

        // The theme colour string must be in a form Color.parseColor accepts, such as "#RRGGBB",
        // or this throws IllegalArgumentException before anything is posted; the same string is
        // parsed again for setColor below.
        ResourcesCompat.getDrawable(mContext, R.mipmap.ic_launcher)
                .setColorFilter(new PorterDuffColorFilter(Color.parseColor(userPreferences.getThemeColor())
                        , PorterDuff.Mode.MULTIPLY));

        final int notificationID = getUniqueId(data);

        // The default sound is attached only in the pre-Android-O branch; from O on, the channel's
        // settings apply instead.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final Notification.Builder mBuilder;
        // From Android O on, a notification must belong to a channel, so the high-importance
        // channel is created before the builder that names its id. Creating it again for later
        // messages with the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String channelId = "MagemobAppBuilder_Channel_Id";
            NotificationChannel channel = new NotificationChannel(channelId, "MagemobAppBuilder_channel", NotificationManager.IMPORTANCE_HIGH);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(channel);
            }

            // The builder is final because the image loader callbacks capture it and finish
            // configuring it after loadImage has returned.
            mBuilder = new Notification.Builder(getApplicationContext(), channelId)
                    .setSmallIcon(R.drawable.ic_notification_transparent)
                    .setTicker(data.getTitle())
                    .setContentTitle(data.getTitle())
                    .setContentText(data.getMessage())
                    .setChannelId(channelId)
                    .setAutoCancel(true)
                    .setColor(Color.parseColor(userPreferences.getThemeColor()));

            // With an image URL, the notification is posted only from the image loader's
            // callbacks, with the text style on failure. If loading is cancelled, nothing is shown.
            if (data.getImageUrl() != null && !data.getImageUrl().isEmpty()) {
                ImageLoader.getInstance().loadImage(data.getImageUrl(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        postTextFallback(mContext, mBuilder, data, notificationID);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        // On success the bitmap becomes the expanded picture and the message its
                        // summary, while the title and text set on the builder above still serve
                        // the collapsed view.
                        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
                        bigPictureStyle.setBigContentTitle(data.getTitle());
                        bigPictureStyle.setSummaryText(data.getMessage());
                        bigPictureStyle.bigPicture(loadedImage);
                        mBuilder.setStyle(bigPictureStyle);
                        Intent dummyIntent = new Intent(getApplicationContext(), DummyActivity.class);
                        dummyIntent.putExtra("notification", data);
                        dummyIntent.setPackage(getApplicationContext().getPackageName());
                        dummyIntent.setAction(Long.toString(System.currentTimeMillis()));
                        // FLAG_IMMUTABLE needs no version check here, because this whole branch
                        // runs only on Android O or later.
                        PendingIntent dummyPendingIntent = PendingIntent.getActivity(mContext, notificationID, dummyIntent, PendingIntent.FLAG_IMMUTABLE);
                        mBuilder.setContentIntent(dummyPendingIntent);

                        Objects.requireNonNull((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(Functions.getRandomIntNo(1, 50), mBuilder.build());
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            } else {
                // Without an image, the full message goes into the expanded view and the
                // notification is posted at once, without waiting on any callback.
                Notification.BigTextStyle bigText = new Notification.BigTextStyle();
                bigText.bigText(data.getMessage());
                bigText.setBigContentTitle(data.getTitle());
                bigText.setSummaryText(data.getTitle());
                mBuilder.setStyle(bigText);
                Intent dummyIntent = new Intent(getApplicationContext(), DummyActivity.class);
                dummyIntent.putExtra("notification", data);
                dummyIntent.setPackage(getApplicationContext().getPackageName());
                dummyIntent.setAction(Long.toString(System.currentTimeMillis()));
                // With SINGLE_TOP plus CLEAR_TOP, a tap on an already running DummyActivity clears
                // the activities above it and delivers the intent to that instance rather than
                // creating a new one.
                dummyIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent dummyPendingIntent = PendingIntent.getActivity(mContext, notificationID, dummyIntent, PendingIntent.FLAG_IMMUTABLE);
                mBuilder.setContentIntent(dummyPendingIntent);
                Objects.requireNonNull((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(Functions.getRandomIntNo(10, 50), mBuilder.build());
            }
        } else {
            // Before Android O there are no channels, so sound, vibration pattern and priority are
            // set on the builder itself.
            mBuilder = new Notification.Builder(getApplicationContext())
                    .setAutoCancel(true)
                    .setContentTitle(data.getTitle())
                    .setSmallIcon(R.drawable.ic_notification_transparent)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentText(data.getMessage());

            mBuilder.setColor(Color.parseColor(userPreferences.getThemeColor()));
            mBuilder.setPriority(Notification.PRIORITY_HIGH);

            // An empty vibration pattern is passed; any exception here is printed and building
            // carries on.
            try {
                mBuilder.setVibrate(new long[]{});
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Same asynchronous image path as the Android O branch, so the same posting rules
            // apply.
            if (data.getImageUrl() != null && !data.getImageUrl().isEmpty()) {
                ImageLoader.getInstance().loadImage(data.getImageUrl(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        postTextFallback(mContext, mBuilder, data, notificationID);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {


                        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
                        bigPictureStyle.setBigContentTitle(data.getTitle());
                        bigPictureStyle.setSummaryText(data.getMessage());
                        bigPictureStyle.bigPicture(loadedImage);
                        mBuilder.setStyle(bigPictureStyle);

                        Intent dummyIntent = new Intent(getApplicationContext(), DummyActivity.class);
                        dummyIntent.putExtra("notification", data);
                        dummyIntent.setPackage(getApplicationContext().getPackageName());
                        dummyIntent.setAction(Long.toString(System.currentTimeMillis()));
                        PendingIntent dummyPendingIntent;
                        // FLAG_IMMUTABLE exists only from Android M, so older versions use
                        // FLAG_UPDATE_CURRENT, which replaces the extras of a matching
                        // PendingIntent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            dummyPendingIntent = PendingIntent.getActivity(mContext, notificationID, dummyIntent, PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            dummyPendingIntent = PendingIntent.getActivity(mContext, notificationID, dummyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        mBuilder.setContentIntent(dummyPendingIntent);

                        Objects.requireNonNull((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(Functions.getRandomIntNo(1, 50), mBuilder.build());
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            } else {
                Notification.BigTextStyle bigText = new Notification.BigTextStyle();
                bigText.bigText(data.getMessage());
                bigText.setBigContentTitle(data.getTitle());
                bigText.setSummaryText(data.getTitle());
                mBuilder.setStyle(bigText);

                // The big-text path raises priority to PRIORITY_MAX, above the PRIORITY_HIGH set
                // for every pre-O message.
                mBuilder.setPriority(Notification.PRIORITY_MAX);

                Intent dummyIntent = new Intent(getApplicationContext(), DummyActivity.class);
                dummyIntent.putExtra("notification", data);
                // NEW_TASK is added here on top of the two flags used in the Android O text path.
                dummyIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                dummyIntent.setAction(Long.toString(System.currentTimeMillis()));
                dummyIntent.setPackage(getApplicationContext().getPackageName());

                PendingIntent dummyPendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dummyPendingIntent = PendingIntent.getActivity(mContext, notificationID, dummyIntent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    dummyPendingIntent = PendingIntent.getActivity(mContext, notificationID, dummyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                mBuilder.setContentIntent(dummyPendingIntent);
                Objects.requireNonNull((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(Functions.getRandomIntNo(10, 50), mBuilder.build());
            }
        }

    }

    /**
     * Posts a big-text notification on the builder already filled by sendNotification, so title,
     * colour and either the channel or the pre-O sound and priority stay as set there; only the
     * style and tap intent are added. Both version branches call it when the image fails to load.
     */
    private void postTextFallback(Context mContext, Notification.Builder mBuilder, ModelNotification data, int notificationID) {
        Notification.BigTextStyle bigText = new Notification.BigTextStyle();
        bigText.bigText(data.getMessage());
        bigText.setBigContentTitle(data.getTitle());
        bigText.setSummaryText(data.getTitle());
        mBuilder.setStyle(bigText);
        Intent dummyIntent = new Intent(getApplicationContext(), DummyActivity.class);
        dummyIntent.putExtra("notification", data);
        dummyIntent.setPackage(getApplicationContext().getPackageName());
        dummyIntent.setAction(Long.toString(System.currentTimeMillis()));
        // Same version rule as in sendNotification: FLAG_IMMUTABLE from Android M,
        // FLAG_UPDATE_CURRENT before.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        mBuilder.setContentIntent(PendingIntent.getActivity(mContext, notificationID, dummyIntent, flags));
        Objects.requireNonNull((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(Functions.getRandomIntNo(10, 50), mBuilder.build());
    }

    /**
     * Maps the type, matched exactly and case-sensitively, to a request code: "product" 1,
     * "category_offers" 2, "order_status" 3, "offer" and "other" both 4, anything else 0. So
     * "order", which parseNotificationData accepts, gets 0, as does "Category_Offers". A null type
     * makes the string switch throw NullPointerException.
     */
    private int getUniqueId(ModelNotification notification) {
        switch (notification.getType()) {
            case "order_status":
                return 3;
            case "offer":
                return 4;
            case "product":
                return 1;
            case "category_offers":
                return 2;
            case "other":
                return 4;
            default:
                return 0;
        }
    }
}
