/*
 * Fills a two-button dialog with the texts given to the constructor and forwards each button
 * click, with the dialog and the clicked view, to a listener the caller sets. The texts and the
 * optional right-label colour are copied into the views in onCreate, which runs on the first show.
 * The listeners are read at click time.
 */
package com.teltario.jbp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.teltario.jbp.R;

import app.databinding.DialogNormalTwoChoiceBinding;

/**
 * A title, a description and two buttons. Each button reports to its own listener with the
 * clicked view, whose id (dialog_normal_left_btn_label / dialog_normal_right_btn_label) tells the
 * buttons apart; the dialog stays open until a listener dismisses it.
 */
public class NormalTwoChoiceDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the dialog so a listener can dismiss it or read its tag and description.
     */
    public interface ChoiceClickListener {
        void onChoiceClick(NormalTwoChoiceDialog dialog, View view);
    }

    private final String title;
    private final String description;
    private final String leftLabel;
    private final String rightLabel;
    /**
     * A plain string, separate from View tags, kept only for callers; the dialog itself never
     * reads it.
     */
    private String tag;
    // 0 keeps the layout's colour.
    private int rightTextColorRes;
    private ChoiceClickListener leftClickListener;
    private ChoiceClickListener rightClickListener;

    public NormalTwoChoiceDialog(Context context, String title, String description, String leftLabel, String rightLabel) {
        super(context, R.style.default_customer_dialog);
        this.title = title;
        this.description = description;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogNormalTwoChoiceBinding binding = DialogNormalTwoChoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.dialogNormalTitle.setText(title);
        binding.dialogNormalDesc.setText(description);
        binding.dialogNormalLeftBtnLabel.setText(leftLabel);
        binding.dialogNormalRightBtnLabel.setText(rightLabel);
        // Applied only here, so setRightTextColor must be called before the dialog is first shown.
        if (rightTextColorRes != 0) {
            binding.dialogNormalRightBtnLabel.setTextColor(ContextCompat.getColor(getContext(), rightTextColorRes));
        }

        binding.dialogNormalLeftBtnLabel.setOnClickListener(this);
        binding.dialogNormalRightBtnLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A button without a listener does nothing, and the dialog stays open.
        if (v.getId() == R.id.dialog_normal_left_btn_label) {
            if (leftClickListener != null) {
                leftClickListener.onChoiceClick(this, v);
            }
        } else if (v.getId() == R.id.dialog_normal_right_btn_label) {
            if (rightClickListener != null) {
                rightClickListener.onChoiceClick(this, v);
            }
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Takes a colour resource id (e.g. R.color.x), applied to the right button label when the
     * dialog is shown.
     */
    public void setRightTextColor(int colorRes) {
        rightTextColorRes = colorRes;
    }

    /**
     * Can be set before or after showing, since onClick reads the field on each click.
     */
    public void setLeftClickListener(ChoiceClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(ChoiceClickListener listener) {
        rightClickListener = listener;
    }
}
