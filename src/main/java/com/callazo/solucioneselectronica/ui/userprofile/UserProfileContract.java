/*
 * Sets out how the profile screen and its presenter talk. The presenter sends profile, password
 * and logout requests. It calls setupDetails to redraw the stored details, or startLoginActivity
 * once the session is cleared.
 */
package com.callazo.solucioneselectronica.ui.userprofile;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface UserProfileContract {

  interface UserProfileView extends BaseView {
      void setupDetails();

    void startLoginActivity();
  }

  interface UserProfilePresenter extends BaseContract<UserProfileView> {
    void updateProfileCall (String customerId, String fName, String lName, String email, String stringBitmap, boolean subscribe);
    /**
     * For action, "change_email", "change_password" and "all" end the session after success; any
     * other value keeps the user signed in.
     */
    void changeProfile(String customerId, String firstName, String lastName, String action, String email, String stringBitmap,
        boolean subscribe, String currentPass, String newPass, String confirmPass);

    void changePassword(String currentPass, String newPass, String confirmPass);

    void logoutUser(final String email);
  }

}
