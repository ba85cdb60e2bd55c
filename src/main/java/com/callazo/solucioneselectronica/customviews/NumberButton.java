/*
 * Quantity stepper with subtract and add buttons around a numeric EditText, bounded by mMinBuy and
 * mMaxBuy. A tap changes the value by one. A long press starts UpdateCounter, which reposts itself
 * on mUpdateHandler and steps by ten until touch-up or cancel clears the auto flags. Every text
 * change, typed or set in code, runs onNumberInput, which clamps to the maximum and reports the
 * text to the OnValueChangeListener.
 */
package com.callazo.solucioneselectronica.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.CustomNumberButtonBinding;
import com.callazo.solucioneselectronica.utility.Utils;

public class NumberButton extends LinearLayout {

    CustomNumberButtonBinding binding;
    /**
     * By default there is no upper limit, and the subtract button stops at 0.
     */
    private int mMaxBuy = Integer.MAX_VALUE;
    private int mMinBuy = 0;
    private final Handler mUpdateHandler = new Handler();
    private UpdateCounter mUpdateCounter;
    private boolean mAutoIncrement;
    private boolean mAutoDecrement;

    public interface OnValueChangeListener {
        void onValueChanged(String value);
    }

    private OnValueChangeListener mValueChangeListener;

    public NumberButton(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    public NumberButton(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        binding = CustomNumberButtonBinding.inflate(LayoutInflater.from(context), this, true);
        //custom attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberButton);
        // Styleable indices as read here: 0 is button width, 1 is editable, 2 is text size and 3
        // is EditText width. -1 marks an attribute as unset, so the matching step below is
        // skipped.
        boolean editable = ta.getBoolean(1, true);
        int buttonWidth = ta.getInt(0, -1);
        int etWidth = ta.getInt(3, -1);
        int textSize = ta.getDimensionPixelSize(2, -1);
        ta.recycle();
        setEditable(editable);
        if (textSize > 0) {
            binding.numberEtCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (buttonWidth > 0) {
            // A single LayoutParams instance is shared by both buttons, each buttonWidth pixels
            // wide and full height.
            LayoutParams params = new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT);
            binding.numberBtnSubtract.setLayoutParams(params);
            binding.numberBtnAdd.setLayoutParams(params);
        }
        if (etWidth > 0) {
            LayoutParams params = new LayoutParams(etWidth, LayoutParams.MATCH_PARENT);
            binding.numberEtCount.setLayoutParams(params);
        }
        initListeners();
    }

    public void initListeners() {
        binding.numberBtnAdd.setOnClickListener(view -> {
            // true turns blank text into 1 before the comparison; with mMaxBuy 5 and text "5", the
            // tap shows the limit toast instead of setting 6.
            int currentValue = getNumber(true);
            if (currentValue < mMaxBuy) {
                updateEditTextValue(currentValue + 1);
            } else {
                showToastMsg(getContext().getString(R.string.qty_not_more_than) + mMaxBuy);
            }
        });

        binding.numberBtnSubtract.setOnClickListener(view -> {
            int currentValue = getNumber(true);
            // With mMinBuy 1 and value 1 nothing changes, so the value stops at the minimum.
            if (currentValue > mMinBuy) {
                updateEditTextValue(currentValue - 1);
            }
        });

        binding.numberEtCount.setOnClickListener(view -> {
            binding.numberEtCount.setSelection(binding.numberEtCount.getText().toString().length());
        });

        /** Long hold to automatically increment value **/
        binding.numberBtnAdd.setOnLongClickListener(view -> {
            // Returning false leaves the long press unconsumed, so the view still performs its
            // click on release and the tap handler adds one more.
            mAutoIncrement = true;
            mAutoDecrement = false;
            mUpdateCounter = new UpdateCounter();
            mUpdateHandler.post(mUpdateCounter);
            return false;
        });


        /** Long hold to automatically decrement value **/
        binding.numberBtnSubtract.setOnLongClickListener(view -> {
            mAutoDecrement = true;
            mAutoIncrement = false;
            mUpdateCounter = new UpdateCounter();
            mUpdateHandler.post(mUpdateCounter);
            return false;
        });

        /** Releasing a button stops the automatic counting **/
        OnTouchListener stopAutoCount = (view, event) -> {
            // The listener returns false so clicks and long presses are still handled; it only
            // reacts to up or cancel to stop the counter.
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mAutoIncrement = false;
                mAutoDecrement = false;
            }
            return false;
        };
        binding.numberBtnAdd.setOnTouchListener(stopAutoCount);
        binding.numberBtnSubtract.setOnTouchListener(stopAutoCount);

        /** Listens for number change in EditText I.e. key events and notify listener **/
        binding.numberEtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also fires for text set in code, so updateEditTextValue inside
                // onNumberInput re-enters the watcher once. false keeps blank text blank while the
                // user is typing.
                onNumberInput(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        binding.numberEtCount.setOnEditorActionListener((v, actionId, event) -> {
            // The Done key passes true, so blank or unparsable text becomes 1.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onNumberInput(true);
            }
            return false;
        });
    }

    private void setEditable(boolean editable) {
        if (editable) {
            binding.numberEtCount.setFocusable(true);
            // The no-argument DigitsKeyListener accepts digits only, with no sign or decimal
            // point.
            binding.numberEtCount.setKeyListener(new DigitsKeyListener());
        } else {
            binding.numberEtCount.setFocusable(false);
            binding.numberEtCount.setKeyListener(null);
        }
    }

    private void onNumberInput(boolean closingKeyboard) {
        int currentValue = getNumber(closingKeyboard);
        // Example: with mMaxBuy 5, typing "12" sets the text to "5" and shows a toast. The
        // re-entrant watcher then reports "5", and the line below reports "5" again.
        if (currentValue > mMaxBuy) {
            updateEditTextValue(mMaxBuy);
            showToastMsg(getContext().getString(R.string.max_buy_limit));
        }
        updateValue(binding.numberEtCount.getText().toString());
    }

    public int getNumber(boolean isClosingKeyboard) {
        int value = 0;
        try {
            // Zero or negative text is rewritten to 1 at once, even mid-typing. Unparsable text,
            // including numbers past the int range, yields 0 unless the keyboard is closing.
            if (Integer.parseInt(binding.numberEtCount.getText().toString()) > 0) {
                value = Integer.parseInt(binding.numberEtCount.getText().toString());
            } else {
                updateEditTextValue(1);
                value = 1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            if (isClosingKeyboard) {
                updateEditTextValue(1); //show 1 as value
                value = 1;
            }
        }

        return value;
    }

    public void setMaxBuy(int maxValue) {
        mMaxBuy = maxValue;
    }

    public void setMinBuy(int minValue) {
        mMinBuy = minValue;
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.mValueChangeListener = onValueChangeListener;
    }

    /**
     * Passes the raw EditText text, which can be blank while the user is typing.
     */
    public void updateValue(String newValue) {
        if (mValueChangeListener != null) {
            mValueChangeListener.onValueChanged(newValue);
        }
    }

    public void updateEditTextValue(int value) {
        // Putting the cursor at the end makes further typing append digits.
        binding.numberEtCount.setText(String.valueOf(value));
        binding.numberEtCount.setSelection(binding.numberEtCount.getText().toString().length());
    }

    /**
     * Repeats every loop pass in steps of 10 until the flag is cleared; releasing the button or
     * detaching the view clears both flags.
     */
    private class UpdateCounter implements Runnable {
        /**
         * Example: with mMaxBuy 25 and value 20, the step gives 30, and the text watcher then
         * clamps it to 25 with a toast. When decrementing, a value of 7 drops straight to mMinBuy.
         */
        public void run() {
            int value = getNumber(true);
            if (mAutoIncrement) {
                if (value < mMaxBuy) {
                    value += 10;
                } else {
                    value = mMaxBuy;
                }
                updateEditTextValue(value);
            } else if (mAutoDecrement) {
                if (value >= 10) {
                    value -= 10;
                } else {
                    value = mMinBuy;
                }
                updateEditTextValue(value);
            }
            // Removes any pending post of the current mUpdateCounter before reposting, so that
            // instance is queued at most once. post() runs it again on the next loop pass with no
            // delay.
            mUpdateHandler.removeCallbacks(mUpdateCounter);
            if (mAutoIncrement || mAutoDecrement) {
                mUpdateHandler.post(mUpdateCounter);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flags and the pending run stops the counter from updating a detached view.
        mAutoIncrement = false;
        mAutoDecrement = false;
        if (mUpdateCounter != null) {
            mUpdateHandler.removeCallbacks(mUpdateCounter);
        }
    }

    private void showToastMsg(String msg) {
        Utils.showToast(binding.numberEtCount.getContext(), msg);
    }
}
