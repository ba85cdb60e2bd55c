/*
 * Sends profile, password and logout requests through VolleyRestCall and turns each response into
 * local preference updates and view changes. updateProfileCall, changeProfile and changePassword
 * return early when no view is attached and then show a progress dialog. Every callback checks the
 * view again, because it may detach while a request is in flight. Responses go through
 * parseSuccessStatusResponse. A ModelStatus whose status is true updates the stored name, image
 * and subscription; a false status shows an error dialog. updateProfileCall chains into logoutUser
 * when the email changes. changeProfile and changePassword clear the session and open login for
 * credential changes.
 */
package com.callazo.solucioneselectronica.ui.userprofile;

import android.app.Activity;
import android.graphics.Color;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

public class UserProfilePresenter extends
    BasePresenter<UserProfileContract.UserProfileView> implements
    UserProfileContract.UserProfilePresenter {

  /**
   * stringBitmap is not sent to the server; it is written to preferences only after a successful
   * response.
   */
  @Override
  public void updateProfileCall(String customerId, String fName, String lName, String email,
      String stringBitmap, boolean subscribe) {
    if (getView() == null) {
      return;
    }

    getView().showProgressDialog(getContext().getString(R.string.processing), false);
    new VolleyRestCall(getContext()).updateProfileCall(
        customerId, fName, lName, email, subscribe, new VolleyCallback() {
          @Override
          public void onSuccess(String response) {
            if (getView() == null) {
              return;
            }

            VolleyResponseParser parser = new VolleyResponseParser(getContext());
            // Only a ModelStatus result is acted on in this callback.
            Object o = parser.parseSuccessStatusResponse(response);
            if (o instanceof ModelStatus) {
              ModelStatus model = (ModelStatus) o;
              if (model.isStatus()) {
                getPreference().setProfileImage(stringBitmap);
                getPreference().setUserProfileInfo(fName, lName, "");
                getPreference().setSubscribed(subscribe);

                // For example, fName "Ana" and lName "Diaz" give "Welcome, Ana Diaz!".
                String welcomeText = "Welcome, " + fName + " " + lName + "!";
                getPreference().setWelcomeText(welcomeText);
                getView().setupDetails();
                // When the presenter's context is HomeActivity, that activity's presenter also
                // refreshes its details.
                if(getContext() instanceof HomeActivity) {
                  ((HomeActivity)getContext()).getPresenter().setUpDetail();
                }

                if (!model.getMessage().isEmpty()) {
                  getView().showToast(model.getMessage());
                }
                // A submitted email that differs from the stored one starts logoutUser, and the
                // progress dialog stays up while that request runs; only an unchanged email hides
                // it here.
                if (!email.equals(getPreference().getEmailId())) {
                  logoutUser(email);
                } else {
                  getView().hideLoadingDialog();
                }
              } else {
                String defaultMsg = getContext().getString(R.string.try_again_alert_msg);
                // The server's message is preferred; an empty message falls back to the generic
                // retry text.
                String emailMessage = !model.getMessage().isEmpty() ? model.getMessage()
                    : defaultMsg;
                // The progress dialog is hidden before the error dialog is shown.
                getView().hideLoadingDialog();
                // The context must be an Activity, or this cast throws ClassCastException.
                DialogUtils.showErrorDialog((Activity) getContext(),
                    getContext().getString(R.string.alert), emailMessage,
                    Color.parseColor(getPreference().getSecondaryColor()));
              }
            }
          }

          @Override
          public void onFailure(VolleyError error) {
            if (getView() == null) {
              return;
            }

            // Every network failure gets the same generic retry message; the VolleyError itself is
            // not inspected.
            getView().hideLoadingDialog();
            DialogUtils.showErrorDialog((Activity) getContext(),
                getContext().getString(R.string.alert),
                getContext().getString(R.string.try_again_alert_msg),
                Color.parseColor(getPreference().getSecondaryColor()));
          }
        });
  }

  /**
   * Works like updateProfileCall but also sends action and the three password fields. The image is
   * again only stored locally, and what follows success depends on action.
   */
  @Override
  public void changeProfile(String customerId, String firstName, String lastName, String action,
      String email, String stringBitmap, boolean subscribe, String currentPass, String newPass,
      String confirmPass) {
    if (getView() == null) {
      return;
    }

    getView().showProgressDialog(getContext().getString(R.string.processing), false);
    new VolleyRestCall(getContext()).changeProfile(customerId, firstName, lastName, action, email,
        subscribe, currentPass, newPass, confirmPass, new VolleyCallback() {
          @Override
          public void onSuccess(String response) {
            if (getView() == null) {
              return;
            }

            VolleyResponseParser parser = new VolleyResponseParser(getContext());
            Object o = parser.parseSuccessStatusResponse(response);
            if (o instanceof ModelStatus) {
              ModelStatus model = (ModelStatus) o;
              if (model.isStatus()) {
                getPreference().setProfileImage(stringBitmap);
                getPreference().setUserProfileInfo(firstName, lastName, "");
                getPreference().setSubscribed(subscribe);

                String welcomeText = "Welcome, " + firstName + " " + lastName + "!";
                getPreference().setWelcomeText(welcomeText);
                getView().setupDetails();
                if(getContext() instanceof HomeActivity) {
                  ((HomeActivity)getContext()).getPresenter().setUpDetail();
                }

                if (!model.getMessage().isEmpty()) {
                  getView().showToast(model.getMessage());
                }
                // The three credential-related actions share one branch that clears preferences
                // and opens login; any other action string only hides the progress dialog.
                switch (action){
                  case "change_email":
                  case "change_password":
                  case "all":
                    getPreference().logout();
                    getView().startLoginActivity();
                    break;

                  default:
                    getView().hideLoadingDialog();
                }
              } else {
                String defaultMsg = getContext().getString(R.string.try_again_alert_msg);
                String emailMessage = !model.getMessage().isEmpty() ? model.getMessage()
                    : defaultMsg;
                // The server message, or the retry text when it is empty, is shown in an error
                // dialog.
                DialogUtils.showErrorDialog((Activity) getContext(),
                    getContext().getString(R.string.alert), emailMessage,
                    Color.parseColor(getPreference().getSecondaryColor()));
              }
            }
          }

          @Override
          public void onFailure(VolleyError error) {
            if (getView() == null) {
              return;
            }

            getView().hideLoadingDialog();
            DialogUtils.showErrorDialog((Activity) getContext(),
                getContext().getString(R.string.alert),
                getContext().getString(R.string.try_again_alert_msg),
                Color.parseColor(getPreference().getSecondaryColor()));
          }
        });
  }

  /**
   * Starts no progress dialog and does not check the view before the request. When reached from
   * updateProfileCall, the dialog shown there is still visible.
   */
  @Override
  public void logoutUser(final String email) {
    new VolleyRestCall(getContext()).performLogout(new VolleyCallback() {
      @Override
      public void onSuccess(String response) {
        if (getView() == null) {
          return;
        }

        VolleyResponseParser parser = new VolleyResponseParser(getContext());
        Object o = parser.parseSuccessStatusResponse(response);
        if (o instanceof ModelStatus) {
          ModelStatus model = (ModelStatus) o;
          if (model.isStatus()) {
            getPreference().setChengedEmailId(email);
            getPreference().logout();
            // Login opens only after the user taps the positive button; the negative handler does
            // nothing.
            DialogUtils.showSingleCallBackAlertDialog((Activity) getContext(), getContext().getString(
                R.string.caution_dialog_title), getContext().getString(R.string.email_change_logout_dialog_msg),
                Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
              @Override
              public void onPositiveClick() {
                getView().startLoginActivity();
              }

              @Override
              public void onNegativeClick() {

              }
            });
          } else {
            getView().hideLoadingDialog();
          }
        } else if (o instanceof Boolean) {
          boolean extensionEnabled = (boolean) o;
          if (!extensionEnabled) {
            Functions.showExtensionDisabled((Activity) getContext());
          }
        } else if (o == null) {
          VolleyErrorHelper.getMessage((Activity)getContext(), null);
        }
      }

      @Override
      public void onFailure(VolleyError error) {
        if (getView() == null) {
          return;
        }

        getView().hideLoadingDialog();
        DialogUtils.showErrorDialog((Activity) getContext(),
            getContext().getString(R.string.alert),
            getContext().getString(R.string.try_again_alert_msg),
            Color.parseColor(getPreference().getSecondaryColor()));
      }
    });
  }

  /**
   * The server message is toasted on success. The session is then cleared and login opened, so the
   * user must sign in again.
   */
  @Override
  public void changePassword(String currentPass, String newPass, String confirmPass) {
    if (getView() == null) {
      return;
    }

    getView().showProgressDialog(getContext().getString(R.string.processing), false);
    new VolleyRestCall(getContext()).changePassword(
        currentPass, newPass, confirmPass, new VolleyCallback() {
          @Override
          public void onSuccess(String response) {
            if (getView() == null) {
              return;
            }

            VolleyResponseParser parser = new VolleyResponseParser(getContext());
            Object o = parser.parseSuccessStatusResponse(response);
            if (o instanceof ModelStatus) {
              ModelStatus model = (ModelStatus) o;
              if (model.isStatus()) {
                getView().hideLoadingDialog();
                getView().showToast(model.getMessage());
                getPreference().logout();
                getView().startLoginActivity();
              } else {
                // On a false status the server message is shown as it is, without the
                // empty-message fallback that the profile methods use.
                DialogUtils.showSimpleDialog((Activity) getContext(),
                    getContext().getString(R.string.alert), model.getMessage(),
                    Color.parseColor(getPreference().getSecondaryColor()));
              }
            } else if (o instanceof Boolean) {
              boolean extensionEnabled = (boolean) o;
              if (!extensionEnabled) {
                Functions.showExtensionDisabled((Activity) getContext());
              }
            } else if (o == null) {
              VolleyErrorHelper.getMessage((Activity)getContext(), null);
            }
          }

          @Override
          public void onFailure(VolleyError error) {
            if (getView() == null) {
              return;
            }

            // A failure only hides the progress dialog; unlike the other requests, no error dialog
            // is shown.
            getView().hideLoadingDialog();
          }
        });
  }
}
