/*
 * Shows up to six lucky cards as tabs, each with its own panel, and lets the user get or open the
 * selected card through StoreApi requests. A load request fills the card fields from the reply's
 * content object, keyed by the ID_ constants. refreshCards then redraws every panel, picks a
 * default selection if there is none and shows only the selected panel. A button tap sets busy and
 * sends a get or open request for selectedCard; a zero status code triggers a full reload, and a
 * successful open also plays a particle effect and later posts a message that opens the prize
 * dialog. The three reply handlers parse the status array the same way and report failures through
 * ActivityErrorHandler or a toast.
 */
package com.teltario.jbp.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.LuckyCardInfo;
import com.loopj.android.http.TextHttpResponseHandler;
import com.plattysoft.leonids.ParticleSystem;

import api.StoreApi;
import app.databinding.LuckyCardBinding;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * The activity itself is passed as the click listener for every tab and button, so all taps arrive
 * in onClick. getBinding, initView and loadData are the hooks this class fills for BaseActivity.
 */
public class LuckyCardActivity extends BaseActivity<LuckyCardBinding> {
    /**
     * Read from AppContext in onCreate and sent as the first argument of every StoreApi request.
     */
    private String userToken;
    /**
     * Cleared by both callbacks of the get and open handlers but not by the load handler. While it
     * is true, onClick ignores button taps as well as tab taps.
     */
    private boolean busy;

    /**
     * Handles the reply to the get request sent by applyLuckyCardInvoke. The status field holds a
     * JSON array as a string, and only its first object's code and msg are read; code 0 means
     * success, after which every card is reloaded so the panel shows the new status.
     */
    private final TextHttpResponseHandler applyHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("LuckyCardActivity => applyLuckyCardHandler", i, throwable);
            // Cleared after the failure is reported, so the buttons and tabs respond again.
            setBusy(false);
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            // The reply text passes through stripBom before it is parsed as JSON.
            String data = stripBom(s);

            // busy is cleared before parsing, so a malformed reply that throws below still
            // releases the buttons and tabs.
            setBusy(false);
            try {
                JSONObject result = JSON.parseObject(data);
                JSONArray statusArray = JSON.parseArray(result.getString("status"));
                // An empty array throws with the format message, which the catch below turns into
                // a toast, as does any other parse error or missing field.
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusObject = statusArray.getJSONObject(0);
                // getInteger yields null when code is absent, and unboxing that null in the
                // comparison below throws, which also ends in the toast.
                Integer errorCode = statusObject.getInteger("code");

                if (errorCode == 0) {
                    getLuckyCardsInfoInvoke();
                } else {
                    String errorMessage = statusObject.getString("msg");
                    // The assignment inside the argument list stores this activity in
                    // ActivityErrorHandler's static field before showError receives it. The last
                    // two strings name the handler class and the request for the error report.
                    ActivityErrorHandler.showError(ActivityErrorHandler.luckyCardActivity = LuckyCardActivity.this, errorCode, errorMessage, "LuckyCardActivity", "applyLuckyCardInvoke");
                }
            } catch (Exception e) {
                // Each handler uses a different prefix (0x060 here, 0x061 for open, 0x05f for
                // load), so the toast shows which reply failed.
                BaseApplication.showToastText("0x060," + e.getMessage());
            }
        }
    };
    /**
     * Handles the reply to openLuckyCardInvoke and parses the status exactly as applyHandler does.
     */
    private final TextHttpResponseHandler openHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("LuckyCardActivity => openLuckyCardHandler", i, throwable);
            setBusy(false);
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            String data = stripBom(s);

            setBusy(false);
            try {
                JSONObject result = JSON.parseObject(data);
                JSONArray statusArray = JSON.parseArray(result.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusObject = statusArray.getJSONObject(0);
                Integer errorCode = statusObject.getInteger("code");

                if (errorCode == 0) {
                    // The reload is asynchronous, so playConfettiEffect below reads selectedCard
                    // before any new card objects arrive.
                    getLuckyCardsInfoInvoke();
                    playConfettiEffect();
                } else {
                    String errorMessage = statusObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.luckyCardActivity = LuckyCardActivity.this, errorCode, errorMessage, "LuckyCardActivity", "openLuckyCardInvoke");
                }
            } catch (Exception e) {
                BaseApplication.showToastText("0x061," + e.getMessage());
            }
        }
    };
    /**
     * Handles the reply to getLuckyCardsInfoInvoke. It is the only handler that reads the content
     * field and rebuilds the card state.
     */
    private final TextHttpResponseHandler loadHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            // The loading dialog shown by getLuckyCardsInfoInvoke is dismissed first in both
            // callbacks, before anything that could throw.
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("LuckyCardActivity => getLuckyCardsInfoHandler", i, throwable);
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            dismissLoadingDialog();

            String data = stripBom(s);

            try {
                JSONObject result = JSON.parseObject(data);
                JSONArray statusArray = JSON.parseArray(result.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusObject = statusArray.getJSONObject(0);
                Integer errorCode = statusObject.getInteger("code");

                if (errorCode == 0) {
                    // content is a JSON object keyed by the ID_ constants, and each value is one
                    // card's JSON. An absent key gives null and leaves that card field unchanged,
                    // so a card missing from a later reply keeps its earlier object.
                    JSONObject content = JSON.parseObject(result.getString("content"));
                    String wufuStr = content.getString(ID_WUFU);
                    String mainboardStr = content.getString(ID_MAINBOARD);
                    String graphicsStr = content.getString(ID_GRAPHICS);
                    String displayerStr = content.getString(ID_DISPLAYER);
                    String electricStr = content.getString(ID_ELECTRIC);
                    String peripheralStr = content.getString(ID_PERIPHERAL);

                    if (wufuStr != null) {
                        wufuCard = JSON.parseObject(wufuStr, LuckyCardInfo.class);
                        // The id is set from the key after parsing, so refreshTabSelection and
                        // onClick can match each card against the ID_ constants whatever id the
                        // card JSON carried.
                        wufuCard.setId(ID_WUFU);
                    }
                    if (mainboardStr != null) {
                        mainboardCard = JSON.parseObject(mainboardStr, LuckyCardInfo.class);
                        mainboardCard.setId(ID_MAINBOARD);
                    }
                    if (graphicsStr != null) {
                        graphicsCard = JSON.parseObject(graphicsStr, LuckyCardInfo.class);
                        graphicsCard.setId(ID_GRAPHICS);
                    }
                    if (displayerStr != null) {
                        displayerCard = JSON.parseObject(displayerStr, LuckyCardInfo.class);
                        displayerCard.setId(ID_DISPLAYER);
                    }
                    if (electricStr != null) {
                        electricCard = JSON.parseObject(electricStr, LuckyCardInfo.class);
                        electricCard.setId(ID_ELECTRIC);
                    }
                    if (peripheralStr != null) {
                        peripheralCard = JSON.parseObject(peripheralStr, LuckyCardInfo.class);
                        peripheralCard.setId(ID_PERIPHERAL);
                    }

                    // Exceptions thrown while redrawing also land in the catch below, for example
                    // from an empty percent list or from a zero target in updateProgress.
                    refreshCards();
                } else {
                    String errorMessage = statusObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.luckyCardActivity = LuckyCardActivity.this, errorCode, errorMessage, "LuckyCardActivity", "getLuckyCardsInfoInvoke");
                }
            } catch (Exception e) {
                BaseApplication.showToastText("0x05f," + e.getMessage());
            }
        }
    };
    /**
     * One field per card, each null until a load reply contains that card; refreshCards hides the
     * tab of every card that is null.
     */
    private LuckyCardInfo wufuCard;
    private LuckyCardInfo mainboardCard;
    private LuckyCardInfo graphicsCard;
    private LuckyCardInfo displayerCard;
    private LuckyCardInfo electricCard;
    private LuckyCardInfo peripheralCard;
    /**
     * The card whose panel is shown, set by refreshCards when it is null and by tab taps. A reload
     * replaces the card fields with new objects but keeps this reference, which is why selection
     * is compared by id; its id is also what the get and open requests send.
     */
    private LuckyCardInfo selectedCard;

    private static final int CARD_COUNT = 5;

    /**
     * These strings serve as the keys of the content object in the load reply, as the ids stored
     * on each parsed card and as the ids sent with get and open requests.
     */
    public static final String ID_WUFU = "2025120900000000";
    public static final String ID_MAINBOARD = "2025120900000001";
    public static final String ID_GRAPHICS = "2025120900000002";
    public static final String ID_DISPLAYER = "2025120900000003";
    public static final String ID_ELECTRIC = "2025120900000004";
    public static final String ID_PERIPHERAL = "2025120900000005";

    /**
     * Called from initView, once the binding exists. No listener is registered here for a wufu
     * button.
     */
    private void bindTabListeners() {
        viewBinding.wfTab.setOnClickListener(this);
        viewBinding.zbTab.setOnClickListener(this);
        viewBinding.xkTab.setOnClickListener(this);
        viewBinding.xsqTab.setOnClickListener(this);
        viewBinding.jdsTab.setOnClickListener(this);
        viewBinding.wsTab.setOnClickListener(this);
        // The get/open button of each card: applyCardStatus leaves it clickable only for NOT_GET and CAN_OPEN.
        viewBinding.zbButtonImage.setOnClickListener(this);
        viewBinding.xkButtonImage.setOnClickListener(this);
        viewBinding.xsqButtonImage.setOnClickListener(this);
        viewBinding.jdsButtonImage.setOnClickListener(this);
        viewBinding.wsButtonImage.setOnClickListener(this);
    }

    /**
     * Draws one dot row. The label reads name, two spaces, then per/target. progress scales per to
     * tenths of target by integer division, so the same thresholds serve every target. Targets 1
     * to 4 hide the unused dots and pick a fill routine for that many dots; any target above 4
     * uses all five.
     */
    private void updateProgress(LuckyCardInfo.Percent percent, TextView descText, ImageView[] dotImages) {
        int per = percent.getPer();
        int target = percent.getTarget();

        descText.setText(percent.getName() + "  " + per + "/" + target);

        // progress in tenths of the target
        int progress = percent.getPer() * 10 / percent.getTarget();

        ImageView dot1 = dotImages[0];
        ImageView dot2 = dotImages[1];
        ImageView dot3 = dotImages[2];
        ImageView dot4 = dotImages[3];
        ImageView dot5 = dotImages[4];

        // For example, per 2 and target 3 give 20 / 3 = 6, so fillGraphicsPips marks the first dot
        // finished and the second with the current-step image. A zero target throws
        // ArithmeticException in the division before any branch is reached.
        if (target == 1) {
            dot2.setVisibility(View.GONE);
            dot3.setVisibility(View.GONE);
            dot4.setVisibility(View.GONE);
            dot5.setVisibility(View.GONE);
            fillOnePip(progress, dotImages);
        } else if (target == 2) {
            dot3.setVisibility(View.GONE);
            dot4.setVisibility(View.GONE);
            dot5.setVisibility(View.GONE);
            fillMainboardPips(progress, dotImages);
        } else if (target == 3) {
            dot4.setVisibility(View.GONE);
            dot5.setVisibility(View.GONE);
            fillGraphicsPips(progress, dotImages);
        } else if (target == 4) {
            dot5.setVisibility(View.GONE);
            fillFourPips(progress, dotImages);
        } else if (target > 4) {
            fillFivePips(progress, dotImages);
        }
    }

    /**
     * Reads only the first Percent entry of the card, and an empty list throws
     * IndexOutOfBoundsException, which the load handler's catch turns into a toast.
     */
    private void updatePeripheralProgress() {
        LuckyCardInfo.Percent percent = peripheralCard.getPercent().get(0);
        ImageView[] dotImages = new ImageView[5];
        dotImages[0] = viewBinding.wsPercent1Image;
        dotImages[1] = viewBinding.wsPercent2Image;
        dotImages[2] = viewBinding.wsPercent3Image;
        dotImages[3] = viewBinding.wsPercent4Image;
        dotImages[4] = viewBinding.wsPercent5Image;
        updateProgress(percent, viewBinding.wsPercent, dotImages);
    }

    /**
     * Same steps as updatePeripheralProgress, applied to the graphics card's first Percent and its
     * five xk dots.
     */
    private void updateGraphicsProgress() {
        LuckyCardInfo.Percent percent = graphicsCard.getPercent().get(0);
        ImageView[] dotImages = new ImageView[5];
        dotImages[0] = viewBinding.xkPercent1Image;
        dotImages[1] = viewBinding.xkPercent2Image;
        dotImages[2] = viewBinding.xkPercent3Image;
        dotImages[3] = viewBinding.xkPercent4Image;
        dotImages[4] = viewBinding.xkPercent5Image;
        updateProgress(percent, viewBinding.xkPercent, dotImages);
    }

    /**
     * Same steps for the displayer card's first Percent and its xsq dots.
     */
    private void updateDisplayerProgress() {
        LuckyCardInfo.Percent percent = displayerCard.getPercent().get(0);
        ImageView[] dotImages = new ImageView[5];
        dotImages[0] = viewBinding.xsqPercent1Image;
        dotImages[1] = viewBinding.xsqPercent2Image;
        dotImages[2] = viewBinding.xsqPercent3Image;
        dotImages[3] = viewBinding.xsqPercent4Image;
        dotImages[4] = viewBinding.xsqPercent5Image;
        updateProgress(percent, viewBinding.xsqPercent, dotImages);
    }

    /**
     * Same steps for the mainboard card's first Percent and its zb dots.
     */
    private void updateMainboardProgress() {
        LuckyCardInfo.Percent percent = mainboardCard.getPercent().get(0);
        ImageView[] dotImages = new ImageView[5];
        dotImages[0] = viewBinding.zbPercent1Image;
        dotImages[1] = viewBinding.zbPercent2Image;
        dotImages[2] = viewBinding.zbPercent3Image;
        dotImages[3] = viewBinding.zbPercent4Image;
        dotImages[4] = viewBinding.zbPercent5Image;
        updateProgress(percent, viewBinding.zbPercent, dotImages);
    }

    /**
     * The what code of the message posted by playConfettiEffect; onDestroy removes pending
     * messages by this code.
     */
    private static final int MSG_SHOW_PRIZE = 5000;
    /**
     * Created with no Looper argument while the activity is being constructed, so it is bound to
     * the main thread's Looper and showPrizeDialog runs there. msg.obj carries the prize value as
     * a String.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_PRIZE:
                    showPrizeDialog((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * The dialog cannot be cancelled, so back presses and outside taps are ignored and only the
     * close view dismisses it.
     */
    private void showPrizeDialog(String jiFenValue) {
        final Dialog showDialog = new Dialog(this, R.style.gameCardDialog);
        showDialog.setContentView(R.layout.animate_dialog);
        showDialog.setCanceledOnTouchOutside(false);
        showDialog.setCancelable(false);

        TextView jiFen = (TextView) showDialog.findViewById(R.id.tvJiFen);
        // The prize placeholder is filled with the opened card's points.
        jiFen.setText(String.format(getString(R.string.activity_store_lucky_card_dialog_prize), jiFenValue));
        View closeView = showDialog.findViewById(R.id.v_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showDialog != null && showDialog.isShowing()) {
                    showDialog.dismiss();
                }
            }
        });


        if (!showDialog.isShowing()) {
            showDialog.show();

            // The width is the screen width minus 150 px, and the height keeps a 61:83 ratio. On a
            // 1080 px wide screen that gives 930 px by 930 * 83 / 61 = 1265 px after integer
            // division. These layout values are applied after show().
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = showDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = dm.widthPixels - 150;
            params.height = (dm.widthPixels - 150) * 83 / 61;
            showDialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Emits particles from the mainboard icon view whichever card was opened, then schedules the
     * prize dialog. The message is delivered 3000 + 2500 = 5500 ms later and carries the jiFen
     * value that selectedCard holds when the message is built.
     */
    private void playConfettiEffect() {
        int minAngle = 225;
        int maxAngle = 315;
        long duration = 500;
        long emittingDuration = 3000;

        ImageView emitter = viewBinding.zbIconImage;
        ParticleSystem particleSystem = new ParticleSystem(this, 500, R.drawable.img_luck, 4000);
        // On screen coordinates the 225 to 315 degree range fans the particles upward, and the
        // acceleration at 90 degrees pulls them back down.
        particleSystem.setSpeedModuleAndAngleRange(0.05f, 0.4f, minAngle, maxAngle)
                .setRotationSpeed(60)
                .setFadeOut(duration)
                .setAcceleration(0.0003f, 90)
                .emit(emitter, 48, 8, (int) emittingDuration);

        // show the opened card's prize once the particles are done (tabs may switch meanwhile)
        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(MSG_SHOW_PRIZE, selectedCard.getJiFen()), emittingDuration + 2500);
    }

    /**
     * Redraws everything from the card fields. Each present card's panel is refreshed and its tab
     * shown; each null card's tab is hidden. A new default is picked only when selectedCard is
     * null, so an existing selection survives a reload. If every field is null, selectedCard stays
     * null and refreshTabSelection hides every panel.
     */
    private void refreshCards() {
        if (wufuCard != null) {
            refreshWufuCard();
            viewBinding.wfTab.setVisibility(View.VISIBLE);
        } else {
            viewBinding.wfTab.setVisibility(View.GONE);
        }

        // 主板
        if (mainboardCard != null) {
            refreshMainboardCard();
            viewBinding.zbTab.setVisibility(View.VISIBLE);
        } else {
            viewBinding.zbTab.setVisibility(View.GONE);
        }

        // 显卡
        if (graphicsCard != null) {
            refreshGraphicsCard();
            viewBinding.xkTab.setVisibility(View.VISIBLE);
        } else {
            viewBinding.xkTab.setVisibility(View.GONE);
        }

        // 显示器
        if (displayerCard != null) {
            refreshDisplayerCard();
            viewBinding.xsqTab.setVisibility(View.VISIBLE);
        } else {
            viewBinding.xsqTab.setVisibility(View.GONE);
        }

        // 电源
        if (electricCard != null) {
            refreshElectricCard();
            viewBinding.jdsTab.setVisibility(View.VISIBLE);
        } else {
            viewBinding.jdsTab.setVisibility(View.GONE);
        }

        // 外设
        if (peripheralCard != null) {
            refreshPeripheralCard();
            viewBinding.wsTab.setVisibility(View.VISIBLE);
        } else {
            viewBinding.wsTab.setVisibility(View.GONE);
        }

        // 更新选中状态（优先选中存在的卡）
        if (selectedCard == null) {
            if (wufuCard != null) {
                selectedCard = wufuCard;
            } else if (mainboardCard != null) {
                selectedCard = mainboardCard;
            } else if (graphicsCard != null) {
                selectedCard = graphicsCard;
            } else if (displayerCard != null) {
                selectedCard = displayerCard;
            } else if (electricCard != null) {
                selectedCard = electricCard;
            } else if (peripheralCard != null) {
                selectedCard = peripheralCard;
            }
        }

        refreshTabSelection();
    }

    /**
     * Each block compares selectedCard's id with one constant. Because the ids differ, exactly one
     * tab gets its selected background and one container is visible. With no selection, every
     * container is hidden and the tab backgrounds are left as they were.
     */
    private void refreshTabSelection() {
        if (selectedCard == null) {
            viewBinding.wfContainer.setVisibility(View.GONE);
            viewBinding.zbContainer.setVisibility(View.GONE);
            viewBinding.xkContainer.setVisibility(View.GONE);
            viewBinding.xsqContainer.setVisibility(View.GONE);
            viewBinding.jdsContainer.setVisibility(View.GONE);
            viewBinding.wsContainer.setVisibility(View.GONE);
            return;
        }

        if (selectedCard.getId().equals(ID_WUFU)) {
            viewBinding.wfTab.setBackgroundResource(R.drawable.tab_wufu_select);
            viewBinding.wfContainer.setVisibility(View.VISIBLE);
        } else {
            viewBinding.wfTab.setBackgroundResource(R.drawable.tab_wufu_unselect);
            viewBinding.wfContainer.setVisibility(View.GONE);
        }

        if (selectedCard.getId().equals(ID_MAINBOARD)) {
            viewBinding.zbTab.setBackgroundResource(R.drawable.tab_mainboard_select);
            viewBinding.zbContainer.setVisibility(View.VISIBLE);
        } else {
            viewBinding.zbTab.setBackgroundResource(R.drawable.tab_mainboard_unselect);
            viewBinding.zbContainer.setVisibility(View.GONE);
        }

        if (selectedCard.getId().equals(ID_GRAPHICS)) {
            viewBinding.xkTab.setBackgroundResource(R.drawable.tab_graphics_select);
            viewBinding.xkContainer.setVisibility(View.VISIBLE);
        } else {
            viewBinding.xkTab.setBackgroundResource(R.drawable.tab_graphics_unselect);
            viewBinding.xkContainer.setVisibility(View.GONE);
        }

        if (selectedCard.getId().equals(ID_DISPLAYER)) {
            viewBinding.xsqTab.setBackgroundResource(R.drawable.tab_displayer_select);
            viewBinding.xsqContainer.setVisibility(View.VISIBLE);
        } else {
            viewBinding.xsqTab.setBackgroundResource(R.drawable.tab_displayer_unselect);
            viewBinding.xsqContainer.setVisibility(View.GONE);
        }

        if (selectedCard.getId().equals(ID_ELECTRIC)) {
            viewBinding.jdsTab.setBackgroundResource(R.drawable.tab_electric_select);
            viewBinding.jdsContainer.setVisibility(View.VISIBLE);
        } else {
            viewBinding.jdsTab.setBackgroundResource(R.drawable.tab_electric_unselect);
            viewBinding.jdsContainer.setVisibility(View.GONE);
        }

        if (selectedCard.getId().equals(ID_PERIPHERAL)) {
            viewBinding.wsTab.setBackgroundResource(R.drawable.tab_peripheral_select);
            viewBinding.wsContainer.setVisibility(View.VISIBLE);
        } else {
            viewBinding.wsTab.setBackgroundResource(R.drawable.tab_peripheral_unselect);
            viewBinding.wsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Three-dot fill used for target 3. With target 3, per 1 gives progress 3 and the first dot is
     * current. Per 2 gives 6: first dot finished, second current. Per 3 gives 10: two dots
     * finished, third current. A dot below its threshold is not touched and keeps the image it
     * already had.
     */
    private void fillGraphicsPips(int progress, ImageView[] dotImages) {
        ImageView dot1 = dotImages[0];
        ImageView dot2 = dotImages[1];
        ImageView dot3 = dotImages[2];

        if (progress >= 3) {
            if (progress < 6) {
                dot1.setImageResource(R.drawable.img_pac_man_percent);
            } else {
                dot1.setImageResource(R.drawable.dot_finish);
            }
        }
        if (progress >= 6) {
            if (progress < 10) {
                dot2.setImageResource(R.drawable.img_pac_man_percent);
            } else {
                dot2.setImageResource(R.drawable.dot_finish);
            }
        }
        if (progress == 10) {
            dot3.setImageResource(R.drawable.img_pac_man_percent);
        }
    }

    /**
     * Two-dot fill used for target 2. Per 1 gives progress 5, so the first dot is current. Per 2
     * gives 10, so the first dot is finished and the second is current.
     */
    private void fillMainboardPips(int progress, ImageView[] dotImages) {
        ImageView dot1 = dotImages[0];
        ImageView dot2 = dotImages[1];

        if (progress >= 5) {
            if (progress < 10) {
                dot1.setImageResource(R.drawable.img_pac_man_percent);
            } else {
                dot1.setImageResource(R.drawable.dot_finish);
            }
        }
        if (progress == 10) {
            dot2.setImageResource(R.drawable.img_pac_man_percent);
        }
    }

    /**
     * Sets the visibility and clickability of one card's views from its status. The prize and
     * people texts are hidden for every status. The progress views show only for HAS_GET,
     * CAN_OPEN, NOT_SHINE and HAS_SHINE, and HAS_OPEN hides the button. A null status makes the
     * enum switch throw NullPointerException, which the load handler's catch receives.
     */
    private void applyCardStatus(LuckyCardInfo.LuckyCardStatus cardStatus, ViewGroup percentGridLayout, TextView prizeText, ImageView buttonImage, TextView peopleText) {
        switch (cardStatus) {
            case NOT_START:
                percentGridLayout.setVisibility(View.GONE);
                prizeText.setVisibility(View.GONE);
                buttonImage.setImageResource(R.drawable.button_card_not_start);
                buttonImage.setVisibility(View.VISIBLE);
                // setClickable(false) overrides the clickability that setOnClickListener gave the
                // button in bindTabListeners, so a tap on this status reaches no handler.
                buttonImage.setClickable(false);
                peopleText.setVisibility(View.GONE);
                break;
            case NOT_GET:
                percentGridLayout.setVisibility(View.GONE);
                prizeText.setVisibility(View.GONE);
                buttonImage.setImageResource(R.drawable.button_card_get);
                buttonImage.setVisibility(View.VISIBLE);
                buttonImage.setClickable(true);
                peopleText.setVisibility(View.GONE);
                break;
            case HAS_GET:
                percentGridLayout.setVisibility(View.VISIBLE);
                prizeText.setVisibility(View.GONE);
                buttonImage.setImageResource(R.drawable.button_card_got);
                buttonImage.setVisibility(View.VISIBLE);
                buttonImage.setClickable(false);
                peopleText.setVisibility(View.GONE);
                break;
            case CAN_OPEN:
                percentGridLayout.setVisibility(View.VISIBLE);
                prizeText.setVisibility(View.GONE);
                buttonImage.setImageResource(R.drawable.button_card_open);
                buttonImage.setVisibility(View.VISIBLE);
                buttonImage.setClickable(true);
                peopleText.setVisibility(View.GONE);
                break;
            case NOT_SHINE:
                percentGridLayout.setVisibility(View.VISIBLE);
                prizeText.setVisibility(View.GONE);
                buttonImage.setImageResource(R.drawable.button_card_overdue);
                buttonImage.setVisibility(View.VISIBLE);
                buttonImage.setClickable(false);
                peopleText.setVisibility(View.GONE);
                break;
            case HAS_SHINE:
                percentGridLayout.setVisibility(View.VISIBLE);
                prizeText.setVisibility(View.GONE);
                buttonImage.setImageResource(R.drawable.button_card_shine);
                buttonImage.setVisibility(View.VISIBLE);
                buttonImage.setClickable(false);
                peopleText.setVisibility(View.GONE);
                break;
            case HAS_OPEN:
                percentGridLayout.setVisibility(View.GONE);
                prizeText.setVisibility(View.GONE);
                // Hidden and unclickable, so an opened card offers no further request.
                buttonImage.setVisibility(View.GONE);
                buttonImage.setClickable(false);
                peopleText.setVisibility(View.GONE);
                break;
        }
    }

    private LuckyCardInfo buildCardInfo(int type) {
        LuckyCardInfo info = new LuckyCardInfo();
        info.setIsDL("false");
        info.setIsGet("false");

        LuckyCardInfo.Percent percent = new LuckyCardInfo.Percent();
        percent.setName("进度");

        switch (type) {
            case 0:
                info.setInfo("五福已集齐，等待2/17日后开奖，共赢5000万积分！");
                info.setJiFen("10000");
                info.setButtonStatus(2);
                info.setTotalPeople("100");
                percent.setTarget("3");
                percent.setPer("1");
                break;
            case 1:
                info.setInfo("活动期间内扫码指定型号主板，有效扫码累计3Pcs，即可点亮福卡，集齐5张福卡，即可瓜分一千万积分");
                info.setJiFen("10000");
                info.setButtonStatus(5);
                info.setTotalPeople("100");
                percent.setTarget("3");
                percent.setPer("1");
                break;
            case 2:
                info.setInfo("分活动期间内扫码指定型号显卡，分活动期间内扫码指定型号显卡，分活动期间内扫码指定型号显卡，有效扫码累计2Pcs，即可点亮福卡，集齐5张福卡，即可瓜分两千万积");
                info.setJiFen("20000");
                info.setButtonStatus(1);
                info.setTotalPeople("200");
                percent.setTarget("2");
                percent.setPer("1");
                break;
            case 3:
                info.setInfo("即可瓜分三千万积分");
                info.setJiFen("30000");
                info.setButtonStatus(3);
                info.setTotalPeople("300");
                percent.setTarget("2");
                percent.setPer("2");
                break;
            case 4:
                info.setInfo("活动期间内扫码指定型号主板，有效扫码累计3Pcs，即可点亮福卡，集齐5张福卡，即可瓜分四千万积分");
                info.setJiFen("40000");
                info.setButtonStatus(6);
                info.setTotalPeople("400");
                percent.setTarget("3");
                percent.setPer("2");
                break;
            case 5:
                info.setInfo("活动期间内扫码指定型号主板，有效扫码累计3Pcs，即可点亮福卡，集齐5张福卡，即可瓜分五千万积分");
                info.setJiFen("50000");
                info.setButtonStatus(7);
                info.setTotalPeople("500");
                percent.setTarget("2");
                percent.setPer("1");
                break;
            default:
                break;
        }

        List<LuckyCardInfo.Percent> percentList = new ArrayList<LuckyCardInfo.Percent>();
        percentList.add(percent);
        info.setPercentList(percentList);
        return info;
    }

    /**
     * Set true by a button tap until its reply arrives, so the guard in onClick blocks tab taps
     * meanwhile.
     */
    private void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Unlike the panels with dot rows, the electric card shows its progress as up to three
     * labelled items drawn by refreshElectricProgress, and its status drives jdsPercentGrid.
     */
    private void refreshElectricCard() {
        if (electricCard == null) {
            return;
        }
        applyCardStatus(
                electricCard.getButtonStatus(),
                viewBinding.jdsPercentGrid,
                viewBinding.jdsPrize,
                viewBinding.jdsButtonImage,
                viewBinding.jdsPeople
        );

        viewBinding.autoJdsDesc.setText(electricCard.getInfo());
        refreshElectricProgress();
        // The prize and people templates each take one argument: the card's jiFen and totalPeople
        // strings.
        viewBinding.jdsPrize.setText(String.format(getString(R.string.activity_store_lucky_card_prize), electricCard.getJiFen()));
        viewBinding.jdsPeople.setText(String.format(getString(R.string.activity_store_lucky_card_people), electricCard.getTotalPeople()));
    }

    /**
     * The wufu card has no status-driven button. Only its icon reflects the status, unlit for
     * NOT_SHINE and lit for every other status, and its info text fills fwPrizeText.
     */
    private void refreshWufuCard() {
        if (wufuCard == null) {
            return;
        }
        if (wufuCard.getButtonStatus() == LuckyCardInfo.LuckyCardStatus.NOT_SHINE) {
            viewBinding.wfIconImage.setImageResource(R.drawable.img_card_unlit);
        } else {
            viewBinding.wfIconImage.setImageResource(R.drawable.img_card_lit);
        }

        viewBinding.fwPrizeText.setText(wufuCard.getInfo());
    }

    /**
     * Same sequence as the other dot-row panels: status first, then the description, the dot row,
     * and the prize and people texts.
     */
    private void refreshPeripheralCard() {
        if (peripheralCard == null) {
            return;
        }
        applyCardStatus(
                peripheralCard.getButtonStatus(),
                viewBinding.wsPercentLayout,
                viewBinding.wsPrize,
                viewBinding.wsButtonImage,
                viewBinding.wsPeople
        );

        viewBinding.autoWsDesc.setText(peripheralCard.getInfo());
        updatePeripheralProgress();
        viewBinding.wsPrize.setText(String.format(getString(R.string.activity_store_lucky_card_prize), peripheralCard.getJiFen()));
        viewBinding.wsPeople.setText(String.format(getString(R.string.activity_store_lucky_card_people), peripheralCard.getTotalPeople()));
    }

    private void refreshGraphicsCard() {
        if (graphicsCard == null) {
            return;
        }
        applyCardStatus(
                graphicsCard.getButtonStatus(),
                viewBinding.xkPercentLayout,
                viewBinding.xkPrize,
                viewBinding.xkButtonImage,
                viewBinding.xkPeople
        );

        viewBinding.autoXkDesc.setText(graphicsCard.getInfo());
        updateGraphicsProgress();
        viewBinding.xkPrize.setText(String.format(getString(R.string.activity_store_lucky_card_prize), graphicsCard.getJiFen()));
        viewBinding.xkPeople.setText(String.format(getString(R.string.activity_store_lucky_card_people), graphicsCard.getTotalPeople()));
    }

    private void refreshDisplayerCard() {
        if (displayerCard == null) {
            return;
        }
        applyCardStatus(
                displayerCard.getButtonStatus(),
                viewBinding.xsqPercentLayout,
                viewBinding.xsqPrize,
                viewBinding.xsqButtonImage,
                viewBinding.xsqPeople
        );

        viewBinding.autoXsqDesc.setText(displayerCard.getInfo());
        updateDisplayerProgress();
        viewBinding.xsqPrize.setText(String.format(getString(R.string.activity_store_lucky_card_prize), displayerCard.getJiFen()));
        viewBinding.xsqPeople.setText(String.format(getString(R.string.activity_store_lucky_card_people), displayerCard.getTotalPeople()));
    }

    private void refreshMainboardCard() {
        if (mainboardCard == null) {
            return;
        }
        applyCardStatus(
                mainboardCard.getButtonStatus(),
                viewBinding.zbPercentLayout,
                viewBinding.zbPrize,
                viewBinding.zbButtonImage,
                viewBinding.zbPeople
        );

        viewBinding.autoZbDesc.setText(mainboardCard.getInfo());
        updateMainboardProgress();
        viewBinding.zbPrize.setText(String.format(getString(R.string.activity_store_lucky_card_prize), mainboardCard.getJiFen()));
        viewBinding.zbPeople.setText(String.format(getString(R.string.activity_store_lucky_card_people), mainboardCard.getTotalPeople()));
    }

    /**
     * Five-dot fill used for any target above 4, stepping one dot every 2 tenths. With target 5,
     * per 3 gives progress 6: dots one and two finished, dot three current. With target 10, per 1
     * gives progress 1 and marks nothing, since the first threshold is 2.
     */
    private void fillFivePips(int progress, ImageView[] dotImages) {
        ImageView dot1 = dotImages[0];
        ImageView dot2 = dotImages[1];
        ImageView dot3 = dotImages[2];
        ImageView dot4 = dotImages[3];
        ImageView dot5 = dotImages[4];

        if (progress >= 2) {
            if (progress < 4) {
                dot1.setImageResource(R.drawable.img_pac_man_percent);
            } else {
                dot1.setImageResource(R.drawable.dot_finish);
            }
        }
        if (progress >= 4) {
            if (progress < 6) {
                dot2.setImageResource(R.drawable.img_pac_man_percent);
            } else {
                dot2.setImageResource(R.drawable.dot_finish);
            }
        }
        if (progress >= 6) {
            if (progress < 8) {
                dot3.setImageResource(R.drawable.img_pac_man_percent);
            } else {
                dot3.setImageResource(R.drawable.dot_finish);
            }
        }
        if (progress >= 8) {
            if (progress < 10) {
                dot4.setImageResource(R.drawable.img_pac_man_percent);
            } else {
                dot4.setImageResource(R.drawable.dot_finish);
            }
        }
        if (progress == 10) {
            dot5.setImageResource(R.drawable.img_pac_man_percent);
        }
    }

    /**
     * Four-dot fill for target 4. The thresholds 2, 5 and 7 match what per 1, 2 and 3 give in
     * tenths (10/4, 20/4, 30/4), and per 4 gives 10. Per 3, for example, gives 7: dots one and two
     * finished, dot three current.
     */
    private void fillFourPips(int progress, ImageView[] dotImages) {
        ImageView dot1 = dotImages[0];
        ImageView dot2 = dotImages[1];
        ImageView dot3 = dotImages[2];
        ImageView dot4 = dotImages[3];

        if (progress >= 2) {
            if (progress < 5) {
                dot1.setImageResource(R.drawable.img_pac_man_percent);
            } else {
                dot1.setImageResource(R.drawable.dot_finish);
            }
        }
        if (progress >= 5) {
            if (progress < 7) {
                dot2.setImageResource(R.drawable.img_pac_man_percent);
            } else {
                dot2.setImageResource(R.drawable.dot_finish);
            }
        }
        if (progress >= 7) {
            if (progress < 10) {
                dot3.setImageResource(R.drawable.img_pac_man_percent);
            } else {
                dot3.setImageResource(R.drawable.dot_finish);
            }

        }
        if (progress == 10) {
            dot4.setImageResource(R.drawable.img_pac_man_percent);
        }
    }

    /**
     * For target 1 the single dot is marked only at progress 10, that is, when per is 1.
     */
    private void fillOnePip(int progress, ImageView[] dotImages) {
        ImageView dot1 = dotImages[0];

        if (progress == 10) {
            dot1.setImageResource(R.drawable.img_pac_man_percent);
        }
    }

    /**
     * Labels up to three items from the electric card's percent list. Each gets the finished
     * background once per reaches target: per 3 with target 3 is finished, per 2 with target 3 is
     * not. Entries after the third are ignored, and with fewer entries the remaining labels are
     * left untouched.
     */
    private void refreshElectricProgress() {
        int count = electricCard.getPercent().size();
        LuckyCardInfo.Percent percent;

        if (count > 0) {
            percent = electricCard.getPercent().get(0);
            viewBinding.jdsPercent1.setText(percent.getName());
            if (percent.getPer() >= percent.getTarget()) {
                viewBinding.jdsPercent1.setBackgroundResource(R.drawable.core_item_finish_bg);
            } else {
                viewBinding.jdsPercent1.setBackgroundResource(R.drawable.core_item_unfinished_bg);
            }
        }
        if (count > 1) {
            percent = electricCard.getPercent().get(1);
            viewBinding.jdsPercent2.setText(percent.getName());
            if (percent.getPer() >= percent.getTarget()) {
                viewBinding.jdsPercent2.setBackgroundResource(R.drawable.core_item_finish_bg);
            } else {
                viewBinding.jdsPercent2.setBackgroundResource(R.drawable.core_item_unfinished_bg);
            }
        }
        if (count > 2) {
            percent = electricCard.getPercent().get(2);
            viewBinding.jdsPercent3.setText(percent.getName());
            if (percent.getPer() >= percent.getTarget()) {
                viewBinding.jdsPercent3.setBackgroundResource(R.drawable.core_item_finish_bg);
            } else {
                viewBinding.jdsPercent3.setBackgroundResource(R.drawable.core_item_unfinished_bg);
            }
        }
    }

    /**
     * Requests the get action for selectedCard, which must be non-null. onClick calls it only for
     * a NOT_GET button after setting busy, and applyHandler clears busy when the reply arrives.
     */
    public void applyLuckyCardInvoke() {
        StoreApi.obtainFuka(userToken, selectedCard.getId(), applyHandler);
    }

    @Override
    public LuckyCardBinding getBinding() {
        return LuckyCardBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {
        // Loading is just the card request. Until its reply arrives the card fields stay null, and
        // onClick ignores every tap.
        getLuckyCardsInfoInvoke();
    }

    /**
     * Shows the loading dialog before the request, and loadHandler dismisses it in both callbacks.
     * Also called after each successful get or open to reload every card.
     */
    public void getLuckyCardsInfoInvoke() {
        showLoadingDialog(getString(R.string.load));
        StoreApi.getFuka(userToken, loadHandler);
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_store_lucky_card_title));
        bindTabListeners();
    }

    /**
     * Every tap is ignored until a load has set selectedCard. A tab tap switches the selection
     * only when not busy and when that tab is not already selected. refreshCards hides the tab of
     * a null card, so the field assigned here is non-null whenever that tab can be tapped.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (selectedCard != null) {
            if (id == R.id.v_tab_wf) {
                if (!busy && !selectedCard.getId().equals(ID_WUFU)) {
                    selectedCard = wufuCard;
                    refreshTabSelection();
                }
            } else if (id == R.id.v_tab_zb) {
                if (!busy && !selectedCard.getId().equals(ID_MAINBOARD)) {
                    selectedCard = mainboardCard;
                    refreshTabSelection();
                }
            } else if (id == R.id.v_tab_xk) {
                if (!busy && !selectedCard.getId().equals(ID_GRAPHICS)) {
                    selectedCard = graphicsCard;
                    refreshTabSelection();
                }
            } else if (id == R.id.v_tab_xsq) {
                if (!busy && !selectedCard.getId().equals(ID_DISPLAYER)) {
                    selectedCard = displayerCard;
                    refreshTabSelection();
                }
            } else if (id == R.id.v_tab_jds) {
                if (!busy && !selectedCard.getId().equals(ID_ELECTRIC)) {
                    selectedCard = electricCard;
                    refreshTabSelection();
                }
            } else if (id == R.id.v_tab_ws) {
                if (!busy && !selectedCard.getId().equals(ID_PERIPHERAL)) {
                    selectedCard = peripheralCard;
                    refreshTabSelection();
                }
            } else if (view instanceof ImageView && !busy) {
                // A card's button: get the card, or open it once collected (the last load's status).
                LuckyCardInfo card = view == viewBinding.zbButtonImage ? mainboardCard : view == viewBinding.xkButtonImage ? graphicsCard
                        : view == viewBinding.xsqButtonImage ? displayerCard : view == viewBinding.jdsButtonImage ? electricCard : peripheralCard;
                // The button is matched by identity, and any other ImageView falls through to
                // peripheralCard. Only NOT_GET and CAN_OPEN leave a button clickable, so any
                // status other than NOT_GET leads to an open. The request itself sends
                // selectedCard's id, not card's.
                setBusy(true);
                if (card.getButtonStatus() == LuckyCardInfo.LuckyCardStatus.NOT_GET) {
                    applyLuckyCardInvoke();
                } else {
                    openLuckyCardInvoke();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The token and busy flag are set before super.onCreate, so they are in place if the base
        // class starts a request while it runs.
        userToken = AppContext.getInstance2().getCurrentStoreId();
        busy = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Drops any prize message still pending from playConfettiEffect, so the dialog is not
        // built for a destroyed activity.
        messageHandler.removeMessages(MSG_SHOW_PRIZE);
        super.onDestroy();
    }

    public void openLuckyCardInvoke() {
        // Requests the open action for selectedCard. openHandler clears busy and, on success,
        // reloads the cards and plays the particle effect.
        StoreApi.openFuka(userToken, selectedCard.getId(), openHandler);
    }
}
