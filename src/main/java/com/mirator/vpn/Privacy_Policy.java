package com.mirator.vpn;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy, opened from Menu.
 */
public class Privacy_Policy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MenuTest expects this layout's root to hold the policy text as its first child.
        setContentView(R.layout.privacy_policy);
    }
}
