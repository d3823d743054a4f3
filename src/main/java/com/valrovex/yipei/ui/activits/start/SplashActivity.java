package com.valrovex.yipei.ui.activits.start;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.login.LoginActivity;

/**
 * Launcher. BaseActivity sends every screen here while the user type is unset: this sets it, then
 * opens the home screen when a token is stored, else the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp app = MyApp.getInstance();
        // Set before any other screen opens, since BaseActivity sends screens here while the type
        // is unset.
        app.setUserType(2);
        if (app.isLoggedIn()) {
            MainActivity.start(this, 0);
        } else {
            LoginActivity.start(this);
        }
        // Finished so Back from the next screen does not return here.
        finish();
    }
}
