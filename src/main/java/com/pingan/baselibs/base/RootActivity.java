package com.pingan.baselibs.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common root of the app's activities (BaseActivity and the live-room activities).
 */
public class RootActivity extends AppCompatActivity {
}
