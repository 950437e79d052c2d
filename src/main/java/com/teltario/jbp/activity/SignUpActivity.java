/*
 * Entry screen for sign-up, offering three buttons that each open a different sign-up screen:
 * boss, not boss or personal. It sets up a black-on-white nav bar and clears the inherited
 * loginRequired flag.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;

import app.databinding.ActivitySignUpBinding;

public class SignUpActivity extends BaseActivity<ActivitySignUpBinding> {
    private void openBossSignUp() {
        Intent intent = new Intent(this, SignUpBossActivity.class);
        startActivity(intent);
    }

    private void openNotBossSignUp() {
        Intent intent = new Intent(this, SignUpNotBossActivity.class);
        startActivity(intent);
    }

    private void openPersonalSignUp() {
        Intent intent = new Intent(this, SignUpPersonalActivity.class);
        startActivity(intent);
    }

    private void bindClickListeners() {
        viewBinding.tvBoss.setOnClickListener(this);
        viewBinding.tvNotBoss.setOnClickListener(this);
        viewBinding.tvPersonal.setOnClickListener(this);
    }

    @Override
    public ActivitySignUpBinding getBinding() {
        return ActivitySignUpBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {
        // Clears the loginRequired flag inherited from BaseActivity; this screen loads no other
        // data.
        loginRequired = false;
    }

    @Override
    public void initView() {
        setupNavBar(getString(R.string.activity_sign_title), Color.BLACK, Color.WHITE, R.drawable.btn_back_black);
        this.bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each button id maps to exactly one sign-up screen; any other id is ignored.
        if (id == R.id.tv_boss) {
            openBossSignUp();
        } else if (id == R.id.tv_not_boss) {
            openNotBossSignUp();
        } else if (id == R.id.tv_personal) {
            openPersonalSignUp();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
