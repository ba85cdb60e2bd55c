package com.callazo.solucioneselectronica.ui.splash;

import com.callazo.solucioneselectronica.pojo.ModelSecureDetail;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

/**
 * An interface need to bind methods and variables that need to be used by both presenter and activity
 */
public interface SplashContract {
    /**
     * View callbacks the presenter uses to drive the splash flow.
     */
    interface SplashView extends BaseView {
        /**
         * leave splash screen
         */
        void leaveSplashScreen();

        /**
         * set store detail response
         */
        void setStoreDetailResponse();

        void checkForAndroid13NotificationPermission();


        void startAnimDrawable();

        void stopAnimDrawable();

        /**
         * Opens home from cached data when the network fails.
         */
        void goWithoutInternet();

        /**
         * Receives the isSecuredUrl value from the secure-site check; the presenter never sends
         * "-1".
         */
        void setSecuredUrlValue(String value);

        void showCallbackDialog(ModelSecureDetail modelSecureDetail);


    }

    interface SplashPresenter extends BaseContract<SplashView> {

        /**
         * This function is used to get store details
         */
        void getStoreDetails(boolean isSecureDetailNeed);

        /**
         * Checks the site status first and, on success, loads store details with the secured flag
         * it reports.
         */
        void getSecureSiteDetail();
        /**
         * register device
         */
        void registerDevice();
    }
}
