/*
 * Scales the focused ViewPager page up to 1.1 and its neighbour toward 1.0 while the user drags,
 * so the centred card looks raised. The constructor registers the instance as the pager's
 * page-change listener, so onPageScrolled runs on every drag frame; enableScaling turns the effect
 * on or off and animates the current page when the state flips. Page views come from the adapter's
 * getItem(...).getView(), and a fragment whose view is still null is skipped. The other three
 * callbacks are empty.
 */
package com.norvenia.jiayou.common;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager mViewPager;
    /**
     * Offset from the previous onPageScrolled call, compared with the new one to tell the drag
     * direction.
     */
    private float mLastOffset;
    /**
     * Starts false, so no page is scaled until enableScaling(true) is called.
     */
    private boolean mScalingEnabled;
    private FragmentPagerAdapter mAdapter;

    public ShadowTransformer(ViewPager viewPager, FragmentPagerAdapter adapter) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }


    /**
     * Animates the current card only when the state flips: true to false shrinks it to 1.0, false
     * to true grows it to 1.1, and passing the same value again only reassigns the flag. An empty
     * adapter returns early without storing the flag.
     */
    public void enableScaling(boolean enable) {
        if(mAdapter.getCount() <= 0){
            return;
        }
        if (mScalingEnabled && !enable) {
            // shrink main card
            View currentCard = mAdapter.getItem(mViewPager.getCurrentItem()).getView();
            if (currentCard != null) {
                currentCard.animate().scaleY(1);
                currentCard.animate().scaleX(1);
            }
        } else if (!mScalingEnabled && enable) {
            // grow main card
            View currentCard = mAdapter.getItem(mViewPager.getCurrentItem()).getView();
            if (currentCard != null) {
                currentCard.animate().scaleY(1.1f);
                currentCard.animate().scaleX(1.1f);
            }
        }

        mScalingEnabled = enable;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // A falling offset, e.g. from 0.6 to 0.4, means the drag is moving back toward
            // position.
            boolean isSlidingLeft = mLastOffset > positionOffset;
            int baseFirst;
            int baseSecond;
            float slideOffset;
            // Both branches give the same result: page position gets 1 + 0.1 × (1 −
            // positionOffset) and page position+1 gets 1 + 0.1 × positionOffset; at offset 0.3
            // that is 1.07 and 1.03.
            if (isSlidingLeft) {
                baseFirst = position + 1;
                baseSecond = position;
                slideOffset = 1f - positionOffset;
            } else {
                baseFirst = position;
                baseSecond = position + 1;
                slideOffset = positionOffset;
            }

        // On the last page position+1 is past the end, so the method returns without scaling and
        // without updating mLastOffset.
        if(baseFirst > mAdapter.getCount() - 1 || baseSecond > mAdapter.getCount() - 1){
            return;
        }

            View first = mAdapter.getItem(baseFirst).getView();
           if (first != null && mScalingEnabled) {
                // slideOffset 0 gives the full 1.1 scale and slideOffset 1 gives 1.0.
                float scale = (float) (1 + 0.1 * (1 - slideOffset));
                first.setScaleX(scale);
                first.setScaleY(scale);
          }

            View second = mAdapter.getItem(baseSecond).getView();
          if (second != null && mScalingEnabled) {
                // The mirror of the first page: slideOffset 0.3 gives 1.03.
                float scale = (float) (1 + 0.1 * slideOffset);
                second.setScaleX(scale);
                second.setScaleY(scale);
          }

            // Stored even while scaling is off, so the drag direction is already right when
            // scaling is turned on.
            mLastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Left empty; scaling is driven by onPageScrolled instead.
     */
    @Override
    public void transformPage(View view, float position) {
    }
}
