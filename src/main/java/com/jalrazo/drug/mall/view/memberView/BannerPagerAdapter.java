/*
 * A horizontal pager adapter that builds one membership-level card per entry in the list it is
 * given. Each card gets its background drawable from that list. Its level label and colours come
 * from its page position. Each time a page is built, the member's growth value and stored level
 * are read from preferences and compared with that page's level. The page then shows a progress
 * bar toward the next level, or a note that the level is not yet reached or already passed.
 */
package com.jalrazo.drug.mall.view.memberView;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.membercenter.ActivityGrowthValueList;
import com.jalrazo.drug.mall.util.PreferenceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Drawable resource ids, one per page, each used as that page's background; the list size is
     * the page count.
     */
    private List<Integer> mData;
    private Context mContext;
    /**
     * Written in instantiateItem just before setProgressView reads it, so that call must follow
     * the preference read.
     */
    private int growthValue = 0;
    /**
     * Tip text colour per page position; with eight entries, positions 0 to 7 are the only ones
     * setProgressView can index.
     */
    private int[] tipColorRes = {R.color.member1_text, R.color.member2_text, R.color.member3_text,
            R.color.member4_text, R.color.member5_text, R.color.white, R.color.white, R.color.white};

    public BannerPagerAdapter(Context context, List<Integer> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(container.getContext(), R.layout.member_center_item, null);
        // Preferences are re-read for every page built, so a page shows the values current at the
        // time it is instantiated.
        growthValue = PreferenceUtils.getInt("growthValue", 0);
        String memberStoreLevel = PreferenceUtils.getString("memberStoreLevel", "");
        // Stays 0 when no level is stored, so every page then takes the "not reached" branch in
        // setProgressView.
        int mGrade = 0;
        if (!NullUtil.isStringEmpty(memberStoreLevel)) {
            // Drops the first character and parses the rest, so a stored value whose remainder is
            // "3" gives grade 3. A non-numeric remainder throws NumberFormatException.
            mGrade = Integer.parseInt(memberStoreLevel.substring(1));
        }
        RelativeLayout rl = view.findViewById(R.id.rl);
        TextView tv_grade = view.findViewById(R.id.tv_grade);
        TextView tv_dj = view.findViewById(R.id.tv_dj);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        ProgressBar progressBar = view.findViewById(R.id.progressBar_horizontal);

        // The page background is the drawable id at this position in the supplied list.
        rl.setBackgroundResource(mData.get(position));
        // The tip text on every page opens the growth value list screen, though it is hidden on
        // pages that do not match the member's grade.
        tv_tip.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ActivityGrowthValueList.class);
            mContext.startActivity(intent);
        });

        // Runs before the switch, which overrides tv_title's colour per position but keeps the
        // title text set here.
        setProgressView(mGrade, position, progressBar, tv_title, tv_tip);
        // Position p represents level p+1; each case sets the level label and paints the grade,
        // label and title in that level's colour.
        switch (position) {
            case 0:
                tv_grade.setText("Lv1");
                tv_dj.setText(".普通会员");
                tv_grade.setTextColor(mContext.getResources().getColor(R.color.member1_text));
                tv_dj.setTextColor(mContext.getResources().getColor(R.color.member1_text));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.member1_text));
                break;
            case 1:
                tv_grade.setText("Lv2");
                tv_dj.setText(".标准会员");
                tv_grade.setTextColor(mContext.getResources().getColor(R.color.member2_text));
                tv_dj.setTextColor(mContext.getResources().getColor(R.color.member2_text));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.member2_text));
                break;
            case 2:
                tv_grade.setText("Lv3");
                tv_dj.setText(".VIP会员");
                tv_grade.setTextColor(mContext.getResources().getColor(R.color.member3_text));
                tv_dj.setTextColor(mContext.getResources().getColor(R.color.member3_text));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.member3_text));
                break;
            case 3:
                tv_grade.setText("Lv4");
                tv_dj.setText(".五星会员");
                tv_grade.setTextColor(mContext.getResources().getColor(R.color.member4_text));
                tv_dj.setTextColor(mContext.getResources().getColor(R.color.member4_text));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.member4_text));
                break;
            case 4:
                tv_grade.setText("Lv5");
                tv_dj.setText(".金牌会员");
                tv_grade.setTextColor(mContext.getResources().getColor(R.color.member5_text));
                tv_dj.setTextColor(mContext.getResources().getColor(R.color.member5_text));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.member5_text));
                break;
            case 5:
                tv_grade.setText("Lv6");
                tv_dj.setText(".钻石会员");
                tv_grade.setTextColor(mContext.getResources().getColor(R.color.member6_text));
                tv_dj.setTextColor(mContext.getResources().getColor(R.color.member6_text));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.member6_text));
                break;
            case 6:
                tv_grade.setText("Lv7");
                tv_dj.setText(".超级会员");
                tv_grade.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_dj.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 7:
                tv_grade.setText("Lv8");
                tv_dj.setText(".至尊会员");
                tv_grade.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_dj.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
        // The inflated view had no parent, so it is attached here, and the same view is returned
        // as the page key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view returned by instantiateItem for this page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    /**
     * 设置进度条
     */
    private void setProgressView(int mGrade, int position, ProgressBar progressBar, TextView tv_title, TextView tv_tip) {
        // Tip colour is chosen before the branch, so it applies even on pages where the tip is
        // later hidden.
        tv_tip.setTextColor(mContext.getResources().getColor(tipColorRes[position]));
        // Only the page whose level equals the member's grade shows the progress bar and tip.
        // Lower and higher pages hide both and show a status title instead.
        if (mGrade == (position + 1)) {
            progressBar.setVisibility(View.VISIBLE);
            String msg = "";
            if (mGrade == 1) {
                // For grade 1 with growth value 1200, the tip reports 3001 - 1200 = 1801 still
                // needed, and the bar shows 1200 out of a max of 3000.
                msg = "当前成长值" + growthValue + "，升级Lv.2还差" + (3001 - growthValue) + " >";
                progressBar.setMax(3000);
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_v1));
            } else if (mGrade == 2) {
                // For grade 2 with growth value 4200, the tip reports 5001 - 4200 = 801 still
                // needed, and the bar shows 4200 of 5000.
                msg = "当前成长值" + growthValue + "，升级Lv.3还差" + (5001 - growthValue) + " >";
                progressBar.setMax(5000);
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_v2_layer));
            } else if (mGrade == 3) {
                msg = "当前成长值" + growthValue + "，升级Lv.4还差" + (10001 - growthValue) + " >";
                progressBar.setMax(10000);
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_v3));
            } else if (mGrade == 4) {
                msg = "当前成长值" + growthValue + "，升级Lv.5还差" + (20001 - growthValue) + " >";
                progressBar.setMax(20000);
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_v4));
            } else if (mGrade == 5) {
                msg = "当前成长值" + growthValue + "，升级Lv.6还差" + (50001 - growthValue) + " >";
                progressBar.setMax(50000);
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_v5));
            } else if (mGrade == 6) {
                msg = "当前成长值" + growthValue + "，升级Lv.7还差" + (100001 - growthValue) + " >";
                progressBar.setMax(100000);
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_v6));
            } else if (mGrade == 7) {
                // Here the remaining amount is computed from 250000 itself, while the lower grades
                // subtract from their max plus one.
                msg = "当前成长值" + growthValue + "，升级Lv.8还差" + (250000 - growthValue) + " >";
                progressBar.setMax(250000);
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_v7));
            } else if (mGrade == 8) {
                // The top grade shows only the current value, with no remaining amount, and reuses
                // grade 7's max and drawable.
                msg = "当前成长值" + growthValue;
                progressBar.setMax(250000);
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_v7));
            }
            // Progress is the raw growth value, so a value above the max fills the bar.
            progressBar.setProgress(growthValue);
            tv_tip.setText(msg);
            tv_title.setText("尊贵特权持有中");
        } else if (mGrade < (position + 1)) {
            tv_tip.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            tv_title.setText("您暂未达到该等级");
        } else if (mGrade > (position + 1)) {
            tv_tip.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            tv_title.setText("您已经超过该等级");
        }
    }
}
