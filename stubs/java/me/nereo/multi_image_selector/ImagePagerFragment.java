/*
 * Stand-in for multi-image-selector's ImagePagerFragment (me.nereo.multi_image_selector): a
 * ViewPager of pictures (URLs or file paths, loaded with Glide) opened at a given index. The
 * listener receives the pager once the view exists.
 */
package me.nereo.multi_image_selector;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagePagerFragment extends Fragment {
    private static final String ARG_PATHS = "paths";
    private static final String ARG_INDEX = "index";

    private OnViewPagerListener onViewPagerListener;

    public static ImagePagerFragment newInstance(ArrayList<String> paths, int currentItem) {
        ImagePagerFragment fragment = new ImagePagerFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PATHS, paths);
        args.putInt(ARG_INDEX, currentItem);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.onViewPagerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ArrayList<String> paths = getArguments().getStringArrayList(ARG_PATHS);
        ViewPager viewPager = new ViewPager(inflater.getContext());
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object instantiateItem(ViewGroup pager, int position) {
                ImageView image = new ImageView(pager.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                pager.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(ImagePagerFragment.this).load(paths.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup pager, int position, Object object) {
                pager.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.setCurrentItem(getArguments().getInt(ARG_INDEX));
        if (onViewPagerListener != null) {
            onViewPagerListener.setViewPager(viewPager);
        }
        return viewPager;
    }

    public interface OnViewPagerListener {
        void setViewPager(ViewPager viewPager);
    }
}
