/*
 * An income screen. onCreate adds the back control and the title, initDo looks up the total-income
 * and available-income text views from the layout that getContentViewId names, and clicks are
 * passed to the base class before the local switch.
 */
package cn.pelletec.chat.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;

public class MyInComeActivity extends BaseActivity {


    private TextView totalIncome;
    private TextView availableIncome;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_income;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        totalIncome = findViewById(R.id.total_income);
        availableIncome = findViewById(R.id.available_income);

    }





    @Override
    public View getContentView() {
        return null;
    }


    /**
     * The base class's onCreate runs first, before the back control and the title are set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        setTitle("我的收益");

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){

        }
    }
}
