/*
 * Shows the current user's own posts: one BlogListFragment created with type "myblog" and autoLoad
 * set, placed in the container. A right-side title-bar action opens BlogNewsActivity and ignores
 * fast repeated taps.
 */
package cn.pelletec.chat.module.blogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;

import util.ClickUtils;

public class BlogMineActivity extends BaseActivity {

	public BlogListFragment listFragment;

	@Override
	public int getContentViewId() {
		return R.layout.activity_blog_mine;
	}

	@Override
	public void initDo() {}

	@Override
    public void initView() {
        setBack();
        setTitle("我的动态");
        getTitleBar().addRightAction(R.drawable.btn_vip_notify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(BlogMineActivity.this, BlogNewsActivity.class));
            }
        });

        Bundle arg = new Bundle();
        arg.putString("type", "myblog");
        arg.putBoolean("autoLoad", true);
        // The "type" value becomes the fragment's blogType, which it sends with every load
        // request.
        listFragment = (BlogListFragment) BasePagerFragment.newInstance(this, BlogListFragment.class, arg, true);
        getSupportFragmentManager().beginTransaction().add(R.id.container, listFragment).commit();
    }

}
