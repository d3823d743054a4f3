/*
 * Dialog fragment for editing a whole-number quantity, with minus and plus buttons and confirm or
 * cancel. create stores the starting number and the callback on the instance. onCreateView
 * inflates the layout once, keeps it in rootView, and runs setupViews to fill the field and make
 * this class the click handler for all four buttons. Confirm parses the text and hands it to the
 * listener before dismissing, and onDismiss hides the keyboard.
 */
package com.valrovex.yipei.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.KeyboardUtils;

import app.startup.ToastUtil;

public class NumInputFragment extends DialogFragment implements View.OnClickListener {

    private EditText numInput;
    /**
     * Starting value shown in the field; set only by create.
     */
    private int initNum;
    private View rootView;

    public interface OnNumConfirmListener {
        public void onConfirm(int num);
    }

    /**
     * May be null; confirm then just closes.
     */
    private OnNumConfirmListener listener;

    public static NumInputFragment create(int initNum, OnNumConfirmListener listener) {
        NumInputFragment fragment = new NumInputFragment();
        fragment.listener = listener;
        fragment.initNum = initNum;
        return fragment;
    }

    private void setupViews() {
        // Runs from onCreateView, after DialogFragment has built its dialog, so getDialog() is
        // available here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        numInput = rootView.findViewById(R.id.in_num);
        numInput.setText("" + initNum);

        // Selects the whole number so the first keystroke replaces it instead of appending.
        numInput.setSelection(0, numInput.getText().toString().length());

        rootView.findViewById(R.id.c_negativeButton).setOnClickListener(this);
        rootView.findViewById(R.id.c_positiveButton).setOnClickListener(this);
        rootView.findViewById(R.id.iv_btn_add).setOnClickListener(this);
        rootView.findViewById(R.id.iv_btn_mius).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.c_negativeButton:
                dismiss();
                break;
            case R.id.c_positiveButton:
                String num = numInput.getText().toString();
                // Empty or unparsable text, including values beyond int range, shows a toast and
                // keeps the dialog open.
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.logInfo(getContext(), "");
                    return;
                }
                int value;
                try {
                    value = Integer.parseInt(num);
                } catch (Exception e) {
                    ToastUtil.logInfo(getContext(), "");
                    return;
                }
                if (listener != null) {
                    listener.onConfirm(value);
                }
                dismiss();
                break;
            case R.id.iv_btn_add:
                String numStr = numInput.getText().toString();
                if (TextUtils.isEmpty(numStr)) {
                    // An empty field becomes 1; unparsable text counts as 0, so plus also yields
                    // 1.
                    numInput.setText("" + 1);
                } else {
                    int n = 0;
                    try {
                        n = Integer.parseInt(numStr);
                    } catch (Exception e) {

                    }
                    numInput.setText("" + (n + 1));
                }

                numInput.setSelection(numInput.getText().toString().length());
                break;

            case R.id.iv_btn_mius:
                String numStr2 = numInput.getText().toString();
                if (TextUtils.isEmpty(numStr2)) {
                    numInput.setText("" + 1);
                } else {
                    int n = 1;
                    try {
                        n = Integer.parseInt(numStr2);
                    } catch (Exception e) {

                    }
                    // Minus never goes below 1: unparsable text keeps n at 1, and any value under
                    // 2, including zero or negatives, becomes 1; e.g. 5 becomes 4.
                    if (n < 2) {
                        numInput.setText("" + 1);
                    } else {
                        numInput.setText("" + (n - 1));
                    }
                }
                numInput.setSelection(numInput.getText().toString().length());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the inflated view when the fragment recreates its view, but setupViews still
        // reruns and resets the field to initNum.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_num_input, container, false);
        }
        setupViews();
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the soft keyboard left open by the field once the dialog closes.
        KeyboardUtils.hideKeyboard(getActivity());
        super.dismiss();
    }
}
