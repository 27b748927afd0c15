package com.pelvivel.jk.weather.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;

/**
 * The launcher screen: hosts the app's tab, the user center.
 */
public class MainActivity extends AppCompatActivity {
    /** Page id of the tab shown now; a tab saves it as its source page before taking it over. */
    public static String currentSelectTab = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment, and replacing it again would
        // create a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new UserCenterFragment())
                    .commit();
        }
    }
}
