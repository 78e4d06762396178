/*
 * Grid adapter for a post's picture URLs. It sizes every cell from the picture count and marks
 * cells with a play icon while a video URL is set. Each constructor calls computeItemSize once to
 * fix the cell width and height. updateData swaps the URL and the list without resizing the cells.
 */
package cn.pelletec.chat.module.blogs;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.yunxin.nertc.nertcvideocall.R;

import io.realm.RealmList;

import java.util.List;

import appcontext.AppContextHolder;
import image.ImageLoader;
import utils.DensityUtils;

public class BlogPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public String mVideoUrl;
    public int mItemWidth;
    public int mItemHeight;

    public BlogPicAdapter(int picSize) {
        super(R.layout.blog_pic_item);
        computeItemSize(picSize);
    }

    /**
     * Only setPictures and getPictures use this list; the grid's rows come from the adapter's own
     * data.
     */
    public List<String> pictures;
    public BlogPicAdapter(String videoUrl, int picSize, RealmList<String> data) {
        super(R.layout.blog_pic_item, data);
        mVideoUrl = videoUrl;
        computeItemSize(picSize);
    }

    public void updateData(String videoUrl, List<String> data) {
        mVideoUrl = videoUrl;
        setNewData(data);
    }


    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        // Every cell gets the same fixed size from computeItemSize.
        ivPic.setLayoutParams(new RelativeLayout.LayoutParams(mItemWidth, mItemHeight));
        ImageLoader.loadRoundedImage(item, ivPic, 5);
        // The play icon shows only while a video URL is set.
        helper.setGone(R.id.iv_play, !TextUtils.isEmpty(mVideoUrl));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 计算图片尺寸
     */
    public final void computeItemSize(int picSize) {
        // Several pictures share the screen width, less 72dp and a 5dp gap between cells, in
        // square cells. On a 1080px screen at density 3 with 3 pictures, the width is (1080 - 30 -
        // 216) / 3 = 278px. One or zero pictures give a cell half the screen wide and 1.4 times as
        // tall, which is 540 by 756px.
        if (picSize > 1) {
            mItemWidth = (DensityUtils.screenWidth - DensityUtils.dp2px(AppContextHolder.getContext(), 5) * (picSize - 1) - DensityUtils.dp2px(AppContextHolder.getContext(), 72)) / picSize;
            mItemHeight = mItemWidth;
        } else {
            mItemWidth = (int) (DensityUtils.screenWidth * 0.5f);
            mItemHeight = (int) (mItemWidth * 1.4f);
        }
    }

    public void setPictures(List<String> pictures){
        this.pictures = pictures;
    }
    public List<String> getPictures() {
        return pictures;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }
}
