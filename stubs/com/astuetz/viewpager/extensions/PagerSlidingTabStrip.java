/*
 * Stand-in for PagerSlidingTabStrip (com.astuetz viewpager extensions), which no
 * registry reachable here serves: a small working replacement with only the members
 * BeFit calls. A tab per page title of the pager's adapter; a tap shows that page,
 * the current tab is marked, and page changes reach the listener that was set.
 */
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    private int mTextColor = Color.BLACK;
    private int mTextSize = 12;
    private final Paint mIndicatorPaint = new Paint();

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.setOnPageChangeListener(this);

        removeAllViews();
        // With no adapter on the pager, this stub fails on a null adapter, while the library's
        // setViewPager checks first and throws IllegalStateException.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    public void setTextColorResource(int resId) {
        mTextColor = getResources().getColor(resId);
        updateTabs();
    }

    public void setTextSize(int textSizePx) {
        mTextSize = textSizePx;
        updateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageListener = listener;
    }

    private void updateTabs() {
        int current = mPager == null ? 0 : mPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(mTextColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setSelected(i == current);
            tab.setTypeface(null, i == current ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // underline under the current tab
        View current = mPager == null ? null : getChildAt(mPager.getCurrentItem());
        if (current != null) {
            mIndicatorPaint.setColor(mTextColor);
            // The underline here takes the text colour and jumps from tab to tab, unlike the
            // library, which has its own indicator colour and slides the indicator while the pager
            // scrolls.
            canvas.drawRect(current.getLeft(), getHeight() - 4, current.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs();
        if (mDelegatePageListener != null) {
            mDelegatePageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mDelegatePageListener != null) {
            mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mDelegatePageListener != null) {
            mDelegatePageListener.onPageScrollStateChanged(state);
        }
    }
}
