package com.example.boleme.ui.activity.customer;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.ui.widget.TouchImageView;
import com.example.boleme.utils.PictureUtils;

/**
 * 图片浏览：全屏左右翻看一组图片，可缩放，单击关闭.
 * <p>
 * Extras "img" (String[] of URLs) and "position" (the picture shown first). The pager carries the
 * shared-element name "test" that the callers start the scene transition with.
 */
public class PictureActivity extends BaseActivity {

    private static final String SHARED_ELEMENT_NAME = "test";

    @BindView(R.id.vp_picture)
    ViewPager vpPicture;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private String[] mImgs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        mImgs = getIntent().getStringArrayExtra(PictureUtils.KEY_IMG);
        if (mImgs == null) {
            mImgs = new String[0];
        }
        int position = getIntent().getIntExtra(PictureUtils.KEY_POSITION, 0);

        ViewCompat.setTransitionName(vpPicture, SHARED_ELEMENT_NAME);
        vpPicture.setAdapter(new PicturePagerAdapter());
        vpPicture.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNum(position);
            }
        });
        vpPicture.setCurrentItem(position);
        showNum(position);
    }

    /**
     * "2/5" for the second of five pictures; hidden for a single picture.
     */
    private void showNum(int position) {
        tvNum.setVisibility(mImgs.length > 1 ? View.VISIBLE : View.GONE);
        tvNum.setText((position + 1) + "/" + mImgs.length);
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImgs.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TouchImageView imageView = new TouchImageView(PictureActivity.this);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    supportFinishAfterTransition();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_img_default_rect);
            Glide.with(PictureActivity.this).load(mImgs[position]).apply(options).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
