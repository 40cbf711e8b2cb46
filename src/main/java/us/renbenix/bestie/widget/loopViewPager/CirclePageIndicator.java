/*
 * Draws one circle for each page of the attached pager's adapter, plus a filled circle over the
 * current page. As the pager's page-change listener, it moves the filled circle by page and offset
 * while scrolling when linkage is on, or only on page selection when linkage is off. It forwards
 * every callback to the listener set here. Its measured width grows with the page count and the
 * radius.
 */
package us.renbenix.bestie.widget.loopViewPager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import us.renbenix.bestie.widget.R;

/**
 * A row of marks, one a page of a view pager, the current page's filled. Linked to the pager's
 * scroll, the filled mark slides along with it; else it jumps when a page is selected. The
 * pager's page changes are passed on to the listener given here.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Protected so that a subclass can reset it in its constructor. Measuring and drawing both
     * read it, so it sets the marks' spacing as well as their size.
     */
    protected float mRadius;
    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private float mPageOffset;
    private boolean mLinkage = true;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
        mFillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, 0xFFFFFFFF));
        mPagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, 0x66FFFFFF));
        mRadius = a.getDimension(R.styleable.CirclePageIndicator_radius,
                getResources().getDimension(R.dimen.indicator_size) / 2);
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Detaches from the old pager so that its scrolls no longer move the marks.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int item) {
        // Needs setViewPager first; the mark jumps to the page with no offset.
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        mPageOffset = 0;
        invalidate();
    }

    /**
     * @param linkage true to slide the current mark with the pager's scroll
     */
    public void setLinkage(boolean linkage) {
        mLinkage = linkage;
        invalidate();
    }

    private int getCount() {
        // Zero without a pager or adapter; the view then measures to its padding only and draws
        // nothing.
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mLinkage) {
            // While linked, the mark follows position and offset, so at offset 0.5 from page 1 the
            // filled mark stands halfway to page 2.
            mCurrentPage = position;
            mPageOffset = positionOffset;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (!mLinkage) {
            mCurrentPage = position;
            mPageOffset = 0;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Marks of diameter 2r with a gap of 2r between them take 4r per page, less one gap: 3
        // pages of radius 4 give 40 px. The max keeps zero pages at zero width.
        int width = (int) Math.ceil(Math.max(0, count * 4 - 2) * mRadius) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Marks stand one diameter apart, the row centred in the view.
        float step = 4 * mRadius;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()
                - (count * step - 2 * mRadius)) / 2 + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            drawPage(canvas, left + i * step, cy);
        }
        // Drawn after all the marks so that it covers them; page 1 at offset 0.5 lands at 34 +
        // 1.5*16 = 58 in the example above.
        drawCurrent(canvas, left + (mCurrentPage + mPageOffset) * step, cy);
    }

    protected void drawPage(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, mRadius, mPagePaint);
    }

    protected void drawCurrent(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, mRadius, mFillPaint);
    }
}
