/*
 * Gives typed access to a card-payment form: a LinearLayout root containing cancel and submit
 * buttons, month and year spinners, a save-card checkbox, a nested credit-card LinearLayout, three
 * text fields and a TextView. The inflate overloads produce the view tree and pass it to bind, and
 * bind can also be called alone. bind checks ten children in declaration order, throws on the
 * first missing one, and otherwise hands all of them to the private constructor, so no field is
 * ever null.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class LayoutPaymentCardBinding implements ViewBinding {
  /**
   * This is the outer container; creditCardLayout below is a separate LinearLayout nested inside
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Spinner cardMonthSpinner;

  @NonNull
  public final Spinner cardYearSpinner;

  @NonNull
  public final CheckBox cbSaveCard;

  /**
   * Nested group inside the root, kept as a field so callers can act on the card section as a
   * whole, for example to show or hide it.
   */
  @NonNull
  public final LinearLayout creditCardLayout;

  @NonNull
  public final EditText etCardCcn;

  @NonNull
  public final EditText etCardName;

  @NonNull
  public final EditText etCardNum;

  @NonNull
  public final TextView tvCVN;

  /**
   * Private, so the only way in is bind, after every view has been found.
   */
  private LayoutPaymentCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull Spinner cardMonthSpinner,
      @NonNull Spinner cardYearSpinner, @NonNull CheckBox cbSaveCard,
      @NonNull LinearLayout creditCardLayout, @NonNull EditText etCardCcn,
      @NonNull EditText etCardName, @NonNull EditText etCardNum, @NonNull TextView tvCVN) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.cardMonthSpinner = cardMonthSpinner;
    this.cardYearSpinner = cardYearSpinner;
    this.cbSaveCard = cbSaveCard;
    this.creditCardLayout = creditCardLayout;
    this.etCardCcn = etCardCcn;
    this.etCardName = etCardName;
    this.etCardNum = etCardNum;
    this.tvCVN = tvCVN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached tree without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false still sizes the root's layout params for that
    // parent while leaving it unattached.
    View root = inflater.inflate(R.layout.layout_payment_card, parent, false);
    // addView is called only on request, and then parent must not be null or it throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // If both spinners are missing, cardMonthSpinner is reported because it is checked first; the
    // order of these steps therefore decides the message.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardMonthSpinner;
      Spinner cardMonthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardMonthSpinner == null) {
        break missingId;
      }

      id = R.id.cardYearSpinner;
      Spinner cardYearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardYearSpinner == null) {
        break missingId;
      }

      id = R.id.cbSaveCard;
      // A view with this id but another type, such as a Switch in place of a CheckBox, fails with
      // ClassCastException rather than the missing-view message.
      CheckBox cbSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (cbSaveCard == null) {
        break missingId;
      }

      id = R.id.creditCardLayout;
      LinearLayout creditCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLayout == null) {
        break missingId;
      }

      id = R.id.etCardCcn;
      EditText etCardCcn = ViewBindings.findChildViewById(rootView, id);
      if (etCardCcn == null) {
        break missingId;
      }

      id = R.id.etCardName;
      EditText etCardName = ViewBindings.findChildViewById(rootView, id);
      if (etCardName == null) {
        break missingId;
      }

      id = R.id.etCardNum;
      EditText etCardNum = ViewBindings.findChildViewById(rootView, id);
      if (etCardNum == null) {
        break missingId;
      }

      id = R.id.tvCVN;
      TextView tvCVN = ViewBindings.findChildViewById(rootView, id);
      if (tvCVN == null) {
        break missingId;
      }

      // Only succeeds when the layout's root element is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new LayoutPaymentCardBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          cardMonthSpinner, cardYearSpinner, cbSaveCard, creditCardLayout, etCardCcn, etCardName,
          etCardNum, tvCVN);
    }
    // getResourceName gives the id's full name, so the exception points to the exact view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
