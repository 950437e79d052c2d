/*
 * Lets the signed-in user edit their profile and sends any changes to the server when the screen
 * is closed. loadData fills the gender wheel and copies the session's UserLocal into the bound
 * text views. The name and email dialogs, the date picker, the gender panel and the phone-change
 * screen then work on those views, so the views hold the pending values. On closeActivity the
 * views are read back into the name, gender, email and birthday fields, compared with the session
 * and validated, and only a real, valid change reaches StoreApi.editUserInfo. The response handler
 * hides the blocking overlay and closes the screen on success or transport failure, but keeps it
 * open when the server returns a nonzero code.
 */
package com.teltario.jbp.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.LocalShopEntity;
import com.teltario.jbp.bean.UserLocal;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.CameraImageHelper;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.view.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;

import com.loopj.android.http.TextHttpResponseHandler;

import api.StoreApi;
import app.databinding.ActivityPersonalInfoBinding;

public class PersonalInfoActivity extends BaseActivity<ActivityPersonalInfoBinding> {

    /**
     * Request code that links openChangePhone to onActivityResult; a result is accepted only when
     * it comes back with this code.
     */
    public static final int          REQUEST_CHANGE_PHONE = 10;

    /**
     * Holds the birthday being picked: onDateSet writes the choice here before updateBirthdayField
     * checks it, and showDatePicker opens on its date. It starts at the current moment, so the
     * picker first opens on today.
     */
    Calendar                    calendar       = Calendar.getInstance(Locale.CHINA);
    /**
     * Day-precision parser used by isDateNotAfter, so the time of day never affects the
     * comparison.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Localized gender labels shown in the wheel; applySelectedGender indexes this list with the
     * wheel's selected position, so its order must match the items given to loopView.
     */
    ArrayList<String> genderOptions;
    public void showNameDialog() {
        // The dialog is handed nameText, the same view closeActivity later reads the name from.
        CustomDialog nameDialog = new CustomDialog(this, getString(R.string.activity_personal_info_input_name), "text", viewBinding.nameText);
        nameDialog.show();
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based like Calendar.MONTH, so it is stored without adjustment.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateBirthdayField();
        }
    };

    /**
     * Shows the chosen birthday only when it is not after today; a future date leaves the field
     * unchanged and shows a toast. Both dates are compared as day-precision text, so picking today
     * is accepted. A parse failure is printed and also leaves the field unchanged.
     */
    public void updateBirthdayField() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = sdf.format(new Date(System.currentTimeMillis()));
        String time = StringUtils.sharedDateFormat.format(calendar.getTime());

        try {
            if (isDateNotAfter(time, nowTime))
            {
                viewBinding.birthdayText.setText(StringUtils.sharedDateFormat.format(calendar.getTime()));
            }
            else
            {
                BaseApplication.showToastText("日期选择不正确");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true when the first yyyy-MM-dd date is earlier than or equal to the second; a
     * difference of zero milliseconds counts as not after. Text that does not parse throws, which
     * updateBirthdayField catches.
     */
    public boolean isDateNotAfter(String s, String e) throws Exception {

        Date      start = dateFormat.parse(s);
        Date      end   = dateFormat.parse(e);
        return start.getTime() - end.getTime() < 0 || start.getTime() - end.getTime() == 0;

    }

    /**
     * Opens on the date held in calendar, which onDateSet has already overwritten even when the
     * choice was rejected, so reopening starts from the last pick.
     */
    public void showDatePicker() {
        new DatePickerDialog(this, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void showEmailDialog() {
        CustomDialog emailDialog = new CustomDialog(this, getString(R.string.activity_personal_info_input_email), "text", viewBinding.emailText);
        emailDialog.show();
    }

    /**
     * The overlay is made clickable so taps on it are consumed instead of reaching the rows
     * beneath while the wheel is up.
     */
    public void showGenderPanel() {
        viewBinding.overlay.setVisibility(View.VISIBLE);
        viewBinding.overlay.setClickable(true);
        viewBinding.sexSelector.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the wheel's current label into sexText and closes the panel. The wheel holds the
     * localized labels, which closeActivity maps back to male or female before sending.
     */
    public void applySelectedGender() {
        int position = viewBinding.loopView.getSelectedItem();
        String selectedItem = genderOptions.get(position);
        if (selectedItem.equals("male")) {
            viewBinding.sexText.setText(R.string.activity_personal_info_male);
        } else if (selectedItem.equals("female")) {
            viewBinding.sexText.setText(R.string.activity_personal_info_female);
        }
        else {
            viewBinding.sexText.setText(selectedItem);
        }
        viewBinding.overlay.setVisibility(View.GONE);
        viewBinding.overlay.setClickable(false);
        viewBinding.sexSelector.setVisibility(View.GONE);
    }

    /**
     * Cancel path: closes the panel without touching sexText. The same three steps end
     * applySelectedGender and the outside-tap branch of dispatchTouchEvent.
     */
    public void hideGenderPanel() {
        viewBinding.overlay.setVisibility(View.GONE);
        viewBinding.overlay.setClickable(false);
        viewBinding.sexSelector.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Shows a full-screen, focusable popup inflated from the given layout. The first and second
     * rows start the image picker with modes 1 and 0, the fourth row only dismisses, and each row
     * closes the popup after its action.
     */
    private void showAvatarPopup(View view, int layoutId) {
        View         popupView = getLayoutInflater().inflate(layoutId, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);

        View firstRow, secondRow, fourthRow;

        firstRow=   popupView.findViewById(R.id.tr_first);
        secondRow = popupView.findViewById(R.id.tr_second);
        fourthRow = popupView.findViewById(R.id.tr_fourth);

        firstRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraImageHelper.startImagePicker(1, PersonalInfoActivity.this);
                popupWindow.dismiss();
            }
        });

        secondRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraImageHelper.startImagePicker(0, PersonalInfoActivity.this);
                popupWindow.dismiss();
            }
        });

        fourthRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Routes the rows and both gender-panel buttons to onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        viewBinding.nameRow.setOnClickListener(this);
        viewBinding.sexRow.setOnClickListener(this);
        viewBinding.birthdayRow.setOnClickListener(this);
        viewBinding.emailRow.setOnClickListener(this);
        viewBinding.phoneRow.setOnClickListener(this);
        viewBinding.cancelText.setOnClickListener(this);
        viewBinding.confirmText.setOnClickListener(this);
    }


    /**
     * Copies the session user into the views. Stored values male and female become the localized
     * labels; any other value is shown as it is. The store name row appears only when actor is
     * "2", and is filled from the first store only when the list is not empty.
     */
    private void fillUserInfo(UserLocal userLocal) {

        viewBinding.avatarImage.setImageURI(userLocal.getHeadimg());
        this.viewBinding.nameText.setText(userLocal.getName().trim());

        if (userLocal.getGender().equals("male")) {
            this.viewBinding.sexText.setText(R.string.activity_personal_info_male);
        } else if (userLocal.getGender().equals("female")) {
            this.viewBinding.sexText.setText(R.string.activity_personal_info_female);
        }
        else {
            this.viewBinding.sexText.setText(userLocal.getGender());
        }
        this.viewBinding.birthdayText.setText(userLocal.getBirthday());
        this.viewBinding.emailText.setText(userLocal.getEmail());
        this.viewBinding.phoneText.setText(userLocal.getPhoneNum());
        if (userLocal.getActor().equals("2")) {
            this.viewBinding.storeNameContainer.setVisibility(View.VISIBLE);
            if (userLocal.getStores().size() > 0)
                this.viewBinding.storeNameText.setText(((LocalShopEntity) userLocal.getStores().get(0)).getName());
        }
    }

    @Override
    public void loadData() {
        // Male is added first and female second; the wheel starts at position 0 and does not wrap,
        // so position 0 means male.
        genderOptions = new ArrayList<>();
        genderOptions.add(getResources().getString(R.string.activity_personal_info_male));
        genderOptions.add(getResources().getString(R.string.activity_personal_info_female));

        viewBinding.loopView.setItems(genderOptions);
        viewBinding.loopView.setInitPosition(0);
        viewBinding.loopView.setNotLoop();

        // Runs after the wheel is set up. The values shown here come from the same session object
        // that closeActivity compares against.
        fillUserInfo(AppContext.getInstance2().getUserLocal());
    }

    @Override
    public ActivityPersonalInfoBinding getBinding() {
        return ActivityPersonalInfoBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initView() {
        this.setTitle2(getString(R.string.activity_personal_info_title));
        bindClickListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ChangePhoneActivity hands back the new number: the session and the screen use it from now on.
        if (requestCode == REQUEST_CHANGE_PHONE && resultCode == RESULT_OK && data != null) {
            AppContext.setPhoneNum(data.getStringExtra("phoneNum"));
            viewBinding.phoneText.setText(AppContext.getPhoneNum());
        }
    }

    /**
     * When a finger lifts outside the gender panel's hit rectangle, the panel and overlay are
     * closed as if cancelled. The event is passed on to super in every case, so normal touch
     * handling still runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_UP){
            View v = viewBinding.sexSelector;
            if (v.getVisibility() == View.VISIBLE) {
                Rect r = new Rect();
                v.getHitRect(r);
                // Taps inside the panel, such as on its confirm or cancel button, leave it open
                // here and are handled by onClick.
                boolean b = r.contains((int) ev.getX(), (int) ev.getY());
                if (!b) {
                    viewBinding.sexSelector.setVisibility(View.GONE);
                    viewBinding.overlay.setVisibility(View.GONE);
                    viewBinding.overlay.setClickable(false);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void  openChangePhone()
    {
        startActivityForResult(new Intent(this, ChangePhoneActivity.class), REQUEST_CHANGE_PHONE);
    }

    /**
     * Reports true when the system has an active network of any kind; a null context counts as
     * offline.
     */
    public boolean isNetworkAvailable(Context context)
    {
        if (context == null)
        {
            return false;
        }
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    public static boolean isValidEmail(String email)
    {
        return email.matches("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}");
    }

    /**
     * Saves on the way out. Offline, the screen simply closes and the edits are dropped. If all
     * four values equal the session's, it closes without a request. Otherwise the first failing
     * check shows a toast and returns, leaving the screen open for correction; only when every
     * check passes is the request sent, and closing is then left to the response handler.
     */
    @Override
    public void closeActivity()
    {
        if (!isNetworkAvailable(this))
        {
            super.closeActivity();
            return;
        }

        // Only the name is trimmed before comparing and sending; email and birthday go as shown,
        // while the emptiness checks below trim their own copies.
        name = viewBinding.nameText.getText().toString().trim();

        gender = viewBinding.sexText.getText().toString();
        // A label other than the two localized ones is kept as shown, matching how fillUserInfo
        // displays unknown stored values.
        if(gender.trim().equals(getString(R.string.activity_personal_info_male)))
            gender = "male";
        else if (gender.trim().equals(getString(R.string.activity_personal_info_female)))
            gender = "female";

        email = viewBinding.emailText.getText().toString();

        birthday = viewBinding.birthdayText.getText().toString();

        UserLocal userLocal = AppContext.getInstance2().getUserLocal();
        // Comparison comes before validation, so an unchanged profile closes even if a stored
        // field is empty.
        if (userLocal.getName().equals(name) &&
            userLocal.getGender().equals(gender) &&
                userLocal.getEmail().equals(email) &&
                userLocal.getBirthday().equals(birthday)) {
            super.closeActivity();
            return;
        }

        if(name.trim().equals(""))
        {
            BaseApplication.showToastRes(R.string.activity_personal_info_name_null_error);
            return;
        }
        if(gender.trim().equals(""))
        {
            BaseApplication.showToastRes(R.string.activity_personal_info_gender_null_error);
            return;
        }
        if(email.trim().equals(""))
        {
            BaseApplication.showToastRes(R.string.activity_personal_info_email_null_error);
            return;
        }
        if(!isValidEmail(email))
        {
            BaseApplication.showToastRes(R.string.activity_personal_info_email_format_error);
            return;
        }
        if(birthday.trim().equals(""))
        {
            BaseApplication.showToastRes(R.string.activity_personal_info_birthday_null_error);
            return;
        }

        // The overlay covers the screen while the request runs; each path in modifyPersonalHandler
        // hides it again.
        this.viewBinding.allOverlay.setVisibility(View.VISIBLE);
        this.modifyPersonalInfoInvoke();
    }

    /// Only service request
    String name;
    String gender;
    String email;
    String birthday;
    /**
     * Sends the fields closeActivity has just set, together with the session's photo file and
     * phone number, so it depends on those fields being filled first.
     */
    public void modifyPersonalInfoInvoke()
    {
        StoreApi.editUserInfo(AppContext.photoFile, AppContext.getPhoneNum(), name, gender, email, birthday, modifyPersonalHandler);
    }

    /**
     * Parses the edit response. The status field is itself JSON array text and is parsed a second
     * time; the code in its first element decides the outcome.
     */
    private final TextHttpResponseHandler modifyPersonalHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {

            String jsonUTF8 = stripBom(response);

            try{
                JSONObject jsonObject = JSON.parseObject(jsonUTF8);
                String status = jsonObject.getString("status");
                JSONArray jsonArray = JSON.parseArray(status);

                // An empty status array is turned into an exception so it ends in the same
                // toast-and-hide path as malformed JSON.
                if (jsonArray.size() == 0)
                {
                    throw new Exception(PersonalInfoActivity.this.getString(R.string.error_message_service_response_format));
                }

                JSONObject jsonObjectResult = jsonArray.getJSONObject(0);
                Integer code = jsonObjectResult.getInteger("code");
                // A missing code unboxes to a NullPointerException here and also lands in the
                // catch block. A nonzero code shows the server message and keeps the screen open
                // so the user can try again.
                if(code != 0){
                    String msg = jsonObjectResult.getString("msg");
                    // The assignment also stores this activity in ActivityErrorHandler's static
                    // field before showError runs.
                    ActivityErrorHandler.showError(ActivityErrorHandler.personalInfoActivity = PersonalInfoActivity.this, code, msg, "PersonalInfoActivity", "modifyPersonalInfoInvoke");
                }
                else
                {
                    BaseApplication.showToastRes(R.string.activity_personal_info_modify_success);
                    // Calls BaseActivity's closeActivity directly; going through this class's
                    // override would run the comparison and submission again.
                    PersonalInfoActivity.super.closeActivity();
                }
                viewBinding.allOverlay.setVisibility(View.GONE);
            }catch(Exception ex){
                AppLogger.error("PersonalInfoActivity:", ex.toString());
                BaseApplication.showToastText("0x013," + ex.getMessage());
                viewBinding.allOverlay.setVisibility(View.GONE);
                return;
            }
        }
        // On a transport failure the error is reported and the screen closes anyway, so the edits
        // are not saved.
        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("PersonalInfoActivity => modifyPersonalHandler", statusCode, throwable);
            viewBinding.allOverlay.setVisibility(View.GONE);
            PersonalInfoActivity.super.closeActivity();
        }
    };

    /**
     * Each row id opens its editor; the cancel and confirm ids belong to the gender panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_personal_info_rl_name:
                showNameDialog();
                break;
            case R.id.activity_personal_info_rl_sex:
                showGenderPanel();
                break;
            case R.id.activity_personal_info_rl_birthday:
                showDatePicker();
                break;
            case R.id.activity_personal_info_rl_email:
                showEmailDialog();
                break;
            case R.id.activity_personal_info_rl_phone:
                openChangePhone();
                break;
            case R.id.activity_personal_info_tv_cancel:
                hideGenderPanel();
                break;
            case R.id.activity_personal_info_tv_confirm:
                applySelectedGender();
                break;
        }
    }
}
