/*
 * Declares the contact screen's MVP pair. The view can show a success dialog with the server's
 * message, and the presenter sends the four form fields to the server.
 */
package com.callazo.solucioneselectronica.ui.contactus;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface ContactusContract {

    interface ContactusView extends BaseView {
        void showSuccessDialog(String message);
    }

    interface ContactusPresenter extends BaseContract<ContactusView> {

        //api calls
        void contactUs(final String name, final String email, final String telephone, final String comment);
    }

}
