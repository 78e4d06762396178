/*
 * Shows two tabbed invite lists, one for followed users (type 2) and one for fans (type 3), with
 * each page an InviteListFragment. initDo builds the type list, hands it to an
 * InviteTypePagerAdapter, attaches that adapter to the ViewPager and links the TabLayout so tab
 * titles come from getPageTitle. The string given to setData is copied into each page's arguments
 * only when the adapter generates that page, so it must be set before pages are created.
 */
package cn.pelletec.chat.module.club.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFragment;
import com.pingan.baselibs.pagerfragment.BaseFragmentPagerAdapter;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.dalretec.modellib.data.model.club.ClubInviteTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendFragment extends BaseFragment {

    /**
     * Filled by InviteFriendFragment_ViewBinding from the layout ids.
     */
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.pager)
    public ViewPager pager;

    public InviteTypePagerAdapter pagerAdapter;
    public List<ClubInviteTypeInfo> types;
    /**
     * Passed unchanged to every page under the key "data", where InviteListFragment sends it as
     * the first argument of inviteFriend.
     */
    public String data;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_invite_friend;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void initDo() {
        // The child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new InviteTypePagerAdapter(getActivity(), getChildFragmentManager());
        types = new ArrayList<>();
        types.add(new ClubInviteTypeInfo(2, "关注"));
        types.add(new ClubInviteTypeInfo(3, "粉丝"));

        pagerAdapter.setData(types);
        pager.setAdapter(pagerAdapter);
        // The limit equals the tab count, here 2, so both pages stay alive and neither is rebuilt
        // when the user switches tabs.
        pager.setOffscreenPageLimit(types.size());
        pagerAdapter.notifyDataSetChanged();
        // Must follow setAdapter, because the tabs are created from the adapter's page titles.
        tabLayout.setupWithViewPager(pager);
    }

    public void setData(String data){
        this.data = data;
    }

    @Override
    public void initView() {

    }


    public class InviteTypePagerAdapter extends BaseFragmentPagerAdapter<ClubInviteTypeInfo> {


        public InviteTypePagerAdapter(FragmentActivity activity, FragmentManager fm) {
            super(activity, fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            ClubInviteTypeInfo info = getData(position);
            return info.title;
        }

        @Override
        public Fragment generateFragment(int position, ClubInviteTypeInfo data) {
            Bundle bundle = new Bundle();
            // The page reads "type" to choose its source: 2 loads followed users and 3 loads fans.
            bundle.putInt("type", data.type);

            bundle.putString("data", InviteFriendFragment.this.data);

            return BasePagerFragment.newInstance(InviteFriendFragment.this.getActivity(), InviteListFragment.class, bundle, true);
        }
    }
}
