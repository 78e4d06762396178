// Stand-in for the NetEase NIM demo's robot profile screen: the robot's account.
package com.netease.nim.demo.contact.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class RobotProfileActivity extends Activity {

    private static final String EXTRA_ACCOUNT = "account";

    public static void start(Context context, String account) {
        context.startActivity(new Intent(context, RobotProfileActivity.class).putExtra(EXTRA_ACCOUNT, account));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra(EXTRA_ACCOUNT));
        setContentView(view);
    }
}
