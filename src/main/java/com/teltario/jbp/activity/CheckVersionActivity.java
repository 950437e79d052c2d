/*
 * Shows the installed version name, with a test suffix when AppConfig2.testMode is set, and lets
 * the user start a manual update check by tapping the check row. The update work lives in the
 * UpgradeUtil singleton: onStop cancels it, and when an install-permission screen returns,
 * onActivityResult resumes either the download or the install, depending on the request code.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.teltario.jbp.AppConfig2;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.util.UpgradeUtil;

import app.databinding.ActivityCheckVersionBinding;

/**
 * 
 * Class description: 
 * An activity for user to check upgrade of application.
 * 
 */
public class CheckVersionActivity extends BaseActivity<ActivityCheckVersionBinding> {
    

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	private void initData() {
		
	}

	@Override
	public void onResume() {
		super.onResume();

	}
	
	@Override
	protected void onStop() {
		// Cancelled before super.onStop so that no update keeps running once the screen is hidden.
		UpgradeUtil.getInstance(this).cancelUpdate();
		super.onStop();
	}

	private void showVersionName() {
		String currentVersion = AppContext.getInstance2().getVersionName();
		if (AppConfig2.testMode) {
			// For example, version 1.2.0 in test mode is formatted as "1.2.0 test".
			viewBinding.versionText.setText(String.format(getString(R.string.activity_login_version), currentVersion + " " + "test"));
		} else {
			viewBinding.versionText.setText(String.format(getString(R.string.activity_login_version), currentVersion));
		}
	}

	private void bindClickListener() {
		viewBinding.checkNewVersionRow.setOnClickListener(this);
	}
	
	/**
	 * check new version
	 */
	public void checkForUpdate() {
		UpgradeUtil.getInstance(this).checkVersionManually();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only the request code decides the next step: download if permission was asked for before
		// downloading, install if it was asked for before installing.
		switch(requestCode) {
		case UpgradeUtil.REQUEST_INSTALL_PERMISSION_BEFORE_DOWNLOAD:
			UpgradeUtil.getInstance(this).downloadApk();
			break;
		case UpgradeUtil.REQUEST_INSTALL_PERMISSION_BEFORE_INSTALL:
			UpgradeUtil.getInstance(this).installApk();
			break;
            
		}
	}


	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.rl_check_new_version) {
			checkForUpdate();
		}
	}

    @Override
    public void loadData() {

    }


    @Override
    public void initView() {
        setupNavBar("", Color.BLACK, Color.WHITE, R.drawable.btn_back_black);
        bindClickListener();
        showVersionName();
        initData();

    }

    @Override
    public ActivityCheckVersionBinding getBinding() {
        return ActivityCheckVersionBinding.inflate(getLayoutInflater());
    }

    

}
