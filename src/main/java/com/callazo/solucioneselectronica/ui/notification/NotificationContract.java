/*
 * Declares the interfaces for the notification screen. The view receives the results of
 * single-item, clear-all and read actions, and the presenter takes those requests and returns
 * notification lists.
 */
package com.callazo.solucioneselectronica.ui.notification;

import com.callazo.solucioneselectronica.pojo.ModelNotification;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface NotificationContract {

    interface NotificationView extends BaseView {
        void setupResponse(ModelNotification modelNotification, int position);

        void setupClearNotificationResponse(ModelStatus modelStatus);

        void readNotification(ModelNotification modelNotification);

        void handleNotification(ModelNotification modelNotification);

        void notifyAdapter();
    }

    interface NotificationPresenter extends BaseContract<NotificationView> {

        void setReadStatus(ModelNotification modelNotification);

        ArrayList<ModelNotification> getNotification(final ArrayList<ModelNotification> newList);

        ArrayList<ModelNotification> getAllNotification(final ArrayList<ModelNotification> newList);

        void clearAllNotification(boolean isClear);

        /**
         * Takes the item together with its list position, the same pair that setupResponse on the
         * view accepts.
         */
        void deleteNotification(ModelNotification notification, int position);
    }
}
