/*
 * Runs the notification screen's server calls through VolleyRestCall, parses the replies with
 * VolleyResponseParser and reports the outcome to the view. Each callback returns at once if the
 * view is gone and otherwise hides the loading dialog. It touches the view further only when
 * parsing gives the expected type and, for status calls, when that status is true.
 * getAllNotification appends into the list the caller passes in, and the fragment's adapter reads
 * that same list. Failures show the error message when loading; for the other calls they only log.
 */
package com.callazo.solucioneselectronica.ui.notification;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelNotification;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

public class NotificationPresenter extends BasePresenter<NotificationContract.NotificationView> implements NotificationContract.NotificationPresenter {

    @Override
    public ArrayList<ModelNotification> getNotification(ArrayList<ModelNotification> alResponseNotifications) {
        ArrayList<ModelNotification> alNotifications = new ArrayList<>();

        for (int i = 0; i < alResponseNotifications.size(); i++) {
            ModelNotification modelNotification = alResponseNotifications.get(i);
            if (!modelNotification.getType().equals("order_status")) {
                alNotifications.add(modelNotification);
            }
        }

        return alNotifications;
    }

    @Override
    public ArrayList<ModelNotification> getAllNotification(final ArrayList<ModelNotification> alNotifications) {
        // The request runs asynchronously, so the return below happens before any response and
        // gives back the same list object, which is filled later.
        new VolleyRestCall(getContext()).getAllNotification(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Object object = new VolleyResponseParser(getContext()).parseNotificationResponse(response);
                // Any other parsed result leaves the view unchanged except for the hidden dialog.
                if (object instanceof ArrayList<?>) {

                    ArrayList<ModelNotification> alResponseNotifications = (ArrayList<ModelNotification>) object;
                    // Appends without clearing first, so items already in the list stay and the
                    // new ones follow them.
                    alNotifications.addAll(alResponseNotifications);
                    if (!alNotifications.isEmpty()) {
                        getView().hideNoDataLayout();
                        getView().notifyAdapter();
                    } else {
                        getView().showNoDataLayout();
                    }
                }

            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                // On failure the empty-state view is hidden as well, and the error message is
                // shown against the context cast to Activity.
                getView().hideNoDataLayout();
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(),error);
            }
        });
        return alNotifications;
    }

    @Override
    public void deleteNotification(final ModelNotification modelNotification, final int pos) {
        // The false flag deletes only this notification. On a true status, setupResponse removes
        // it at pos.
        new VolleyRestCall(getContext()).deleteNotification(false, modelNotification, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (object instanceof ModelStatus) {
                    ModelStatus modelStatus = (ModelStatus) object;
                    if (modelStatus.isStatus()) {
                        getView().setupResponse(modelNotification, pos);
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Utils.showLog(error.toString());
            }
        });
    }

    @Override
    public void clearAllNotification(boolean deleteAllNotification) {
        // Returns early when there is no view, because the progress dialog below needs one.
        if (getView()==null)return;
        getView().showProgressDialog(getContext().getString(R.string.loading), false);

        // The true flag asks the server to delete every notification, so an empty
        // ModelNotification is passed in place of a specific item.
        new VolleyRestCall(getContext()).deleteNotification(deleteAllNotification, new ModelNotification(), new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (object instanceof ModelStatus) {
                    ModelStatus modelStatus = (ModelStatus) object;
                    if (modelStatus.isStatus()) {
                        getView().setupClearNotificationResponse(modelStatus);
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Utils.showLog(error.toString());
            }
        });

    }

    @Override
    public void setReadStatus(final ModelNotification modelNotification) {
        // Navigation happens only if the server reports a true status. A false status or a failure
        // leaves the item unread and the screen already closed.
        new VolleyRestCall(getContext()).setReadStatus(modelNotification, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (object instanceof ModelStatus) {
                    ModelStatus modelStatus = (ModelStatus) object;
                    if (modelStatus.isStatus()) {
                        getView().readNotification(modelNotification);
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Utils.showLog(error.toString());
            }
        });
    }


}
