/*
 * Shows a dialog with a title and one input field. Confirm copies non-blank input into the
 * TextView passed in, while cancel leaves that TextView untouched; both hide the soft keyboard and
 * dismiss. The type string picks text or number input. The buttons and field are assigned only in
 * onCreate, so the public buttons stay null until the dialog is first shown.
 */
package com.teltario.jbp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltario.jbp.R;

public class CustomDialog extends Dialog implements View.OnClickListener{

    public Button confirm;
    public Button cancel;
    public String title;
    public String inputType;
    public Context context;
    private TextView textView;
    private EditText et_content;

    public CustomDialog(Context c, String t, String type, TextView textView) {
        super(c);
        this.title = t;
        this.textView = textView;
        this.inputType = type;
        this.context = c;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, and the findViewById calls after
        // it, since they look up views in this layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        confirm = (Button) findViewById(R.id.custom_dialog_btn_confirm);
        cancel = (Button) findViewById(R.id.custom_dialog_btn_cancel);
        et_content = (EditText) findViewById(R.id.custom_dialog_et_content);
        TextView tv_title = (TextView) findViewById(R.id.custom_dialog_title);
        ImageView iv_delete = (ImageView) findViewById(R.id.custom_dialog_delete);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        tv_title.setText(title);

        // Any type other than "text" or "phone" keeps the layout's own input type; the type must
        // not be null, because a switch on a null String throws NullPointerException.
        switch (inputType) {

            case "text":
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "phone":
                et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.custom_dialog_btn_confirm:
                // Whitespace-only input leaves the target's text unchanged; otherwise the
                // untrimmed text is copied.
                if (!et_content.getText().toString().trim().equals("")){
                    textView.setText(et_content.getText().toString());
                }
                //收起键盘
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hiding the keyboard is skipped when no input method manager is returned.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
                }

                dismiss();
                break;
            case R.id.custom_dialog_btn_cancel:
                //收起键盘
                InputMethodManager imm_cancel = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm_cancel != null) {
                    imm_cancel.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
                }
                dismiss();
                break;
            case R.id.custom_dialog_delete:
                // The delete icon only clears the field and keeps the dialog open.
                et_content.setText("");
                break;
        }
    }
}
