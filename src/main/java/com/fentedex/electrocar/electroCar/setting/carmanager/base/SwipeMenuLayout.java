/*
 * Keeps a row whose first child is content laid out at its measured width, with a second child
 * placed just past its right edge as a hidden menu. Scrolling the view horizontally, between
 * scrollX 0 (closed) and mSwipeWidth (menu fully shown), slides the menu in. onInterceptTouchEvent
 * takes horizontal drags beyond the touch slop away from children. onTouchEvent then drags with
 * scrollBy, clamped by isChildNeedScroll. On release, scrollByVelocityX flings or scrollToEdage
 * snaps to the nearer end, animated by an OverScroller that computeScroll steps frame by frame.
 * isMenuOpened records the end state chosen when a settle starts, not the current scroll position.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

public class SwipeMenuLayout extends ViewGroup {
    private int mSwipeWidth;
    private boolean isMenuOpened;
    private int mTouchSlop;
    private boolean mSwipeEnable = true;
    private float mDownX;
    private float mDownY;

    private float mLastMotionX;
    private float mLastMotionY;
    private VelocityTracker mVelocityTracker;
    private int mMaxVelocity;
    private int mMinVelocity;

    public SwipeMenuLayout(Context context) {
        super(context);
        init(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private boolean isBeingDrag;

    private OverScroller mScroller;

    private void init(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        mScroller = new OverScroller(context);
        mTouchSlop = viewConfiguration.getScaledTouchSlop();

        mMaxVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        mMinVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            int childHeight = 0;
            int childWidth = this.getMeasuredWidth();

            if (this.getChildCount() <= 0) {
                this.setMeasuredDimension(childWidth, childHeight);
            } else {
                final View childView = this.getChildAt(0);
                this.measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                childHeight = childView.getMeasuredHeight();

                for (int i = 1; i < this.getChildCount(); ++i) {
                    View v = this.getChildAt(i);
                    ViewGroup.LayoutParams params = v.getLayoutParams();

                    if (null != params) {
                        params.height = childHeight;
                    }

                    this.measureChild(v, widthMeasureSpec, heightMeasureSpec);
                }

                this.setMeasuredDimension(childView.getMeasuredWidth(), childHeight);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean flag, int left, int top, int right, int bottom) {
        if (this.getChildCount() > 0) {
            View childView = this.getChildAt(0);
            int childViewLeft = this.getPaddingLeft();
            int childViewTop = this.getPaddingTop();
            int childViewRight = childViewLeft + childView.getMeasuredWidth();
            int childViewBottom = childViewTop + childView.getMeasuredHeight();

            childView.layout(childViewLeft, childViewTop, childViewRight, childViewBottom);

            //adjust swipe menu
            if (this.getChildCount() > 1) {
                childView = this.getChildAt(1);
                // mSwipeWidth is only known after layout; until then it is 0, so opening or
                // clamping before the first layout scrolls to 0.
                mSwipeWidth = childView.getMeasuredWidth();

                childViewLeft = childViewRight;
                childViewRight = childViewRight + childView.getMeasuredWidth();
                childViewBottom = childViewTop + childView.getMeasuredHeight();

                childView.layout(childViewLeft, childViewTop, childViewRight, childViewBottom);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);

        if (!isSwipeEnable()) {
            return intercept;
        }

        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();

                //record last x y
                mLastMotionX = mDownX;
                mLastMotionY = mDownY;

                intercept = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float y = ev.getY();
                float dx = Math.abs(x - mDownX);
                float dy = Math.abs(y - mDownY);

                // Only a move wider than the slop and more horizontal than vertical is taken over;
                // vertical drags stay with the list.
                intercept = dx > mTouchSlop && dx > dy;
                break;
            }

            case MotionEvent.ACTION_UP: {
                intercept = false;
                if (isMenuOpened()) {
                    float x = ev.getX();

                    // Touch x is in view coordinates, so the visible menu covers width -
                    // mSwipeWidth to width. For example, with width 1080 and menu 240, an up at x
                    // 500 closes the menu and is consumed so the content gets no click, while x
                    // 900 reaches the menu.
                    if (x < this.getWidth() - mSwipeWidth) {
                        smoothCloseMenu();
                        intercept = true;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                intercept = false;

                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            }

            default:
                break;
        }

        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isSwipeEnable()) {
            return super.onTouchEvent(event);
        }

        obtainVelocityTracker(event);

        final float x = event.getX();
        final float y = event.getY();
        final int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mLastMotionX = x;
                mLastMotionY = y;
                // A down on an open row is consumed with press feedback cleared, so the gesture
                // can close or drag the menu instead of pressing the content.
                if (isMenuOpened) {
                    setPressed(false);
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (!mSwipeEnable) {
                    break;
                }

                // dx is measured from the last handled point, and that point only advances once
                // dragging, so the slop test adds up the whole distance from the down.
                float dx = x - mLastMotionX;
                float dy = y - mLastMotionY;

                if (!isBeingDrag) {
                    final float diffX = Math.abs(dx);
                    final float diffY = Math.abs(dy);
                    if (diffX > mTouchSlop && diffX > diffY) {
                        isBeingDrag = true;
                    }
                }

                if (isBeingDrag) {
                    final int diffX = (int) dx;
                    //adjust swipe layout
                    if (isChildNeedScroll(diffX))
                        scrollBy(-diffX, 0);

                    mLastMotionX = x;
                    mLastMotionY = y;
                }

                if (isBeingDrag) {
                    setPressed(false);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                isBeingDrag = false;
                // Velocity is in pixels per second, capped at the platform's maximum fling
                // velocity.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                scrollByVelocityX(mVelocityTracker.getXVelocity());
                releaseVelocityTracker();

                // After a drag, or while the menu is open, the up is turned into a cancel before
                // reaching View, so no click fires on release.
                if (Math.abs(mDownX - x) > mTouchSlop || Math.abs(mDownY - y) > mTouchSlop || isMenuOpened()) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(event);
                    return true;
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                isBeingDrag = false;
                mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                scrollByVelocityX(mVelocityTracker.getXVelocity());
                releaseVelocityTracker();
                break;
            }

            default:
                break;
        }

        // Clickable rows keep the normal press and click handling; others consume the event so
        // later events of the gesture still arrive.
        if (isClickable()) {
            return super.onTouchEvent(event);
        }

        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's position and posts another redraw until the animation
        // ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Returns whether scrollBy may apply dxChange as is, snapping to an end when the step would
     * pass it. With menu 240 and scrollX 200, dxChange -60 would reach 260, so it snaps to 240 and
     * marks the menu open. With scrollX 50, dxChange 80 snaps to 0 and marks it closed.
     */
    private boolean isChildNeedScroll(int dxChange) {
        final int oldScrollX = this.getScrollX();
        if (dxChange > 0) {
            if (oldScrollX <= 0) {
                return false;
            }

            if (dxChange - oldScrollX > 0) {
                scrollTo(0, 0);
                isMenuOpened = false;
                return false;
            }
        } else {
            if (oldScrollX >= mSwipeWidth) {
                return false;
            }

            if (oldScrollX - dxChange > mSwipeWidth) {
                scrollTo(mSwipeWidth, 0);
                isMenuOpened = true;
                return false;
            }
        }

        return true;
    }

    private void scrollByVelocityX(float velocityX) {
        final int oldScrollX = this.getScrollX();
        // A fling counts only above the minimum fling speed and with at least a third of the menu
        // showing. With menu 240 and scrollX 60, any speed falls through to scrollToEdage, which
        // closes it because 60 is under 120.
        if (Math.abs(velocityX) > mMinVelocity && oldScrollX >= mSwipeWidth / 3) {
            // Positive velocity means the finger moved right, so the menu animates shut.
            if (velocityX > 0) {
                if (oldScrollX > 0) {
                    // scroll to gone
                    mScroller.startScroll(oldScrollX, 0, -oldScrollX, 0, computeScrollDuration(oldScrollX, velocityX));
                    isMenuOpened = false;
                    invalidate();
                }
            } else {
                if (oldScrollX < mSwipeWidth) {
                    // scroll show
                    final int dx = mSwipeWidth - oldScrollX;
                    mScroller.startScroll(oldScrollX, 0, dx, 0, computeScrollDuration(dx, velocityX));
                    isMenuOpened = true;
                    invalidate();
                }
            }
            return;
        }

        scrollToEdage(oldScrollX);
    }

    private void scrollToEdage(int oldScrollX) {
        // Already at an end, only the flag is updated and no animation starts.
        if (oldScrollX == 0) {
            isMenuOpened = false;
            return;
        }

        if (oldScrollX == mSwipeWidth) {
            isMenuOpened = true;
            return;
        }

        if (oldScrollX >= mSwipeWidth / 2) {
            //show
            final int dx = mSwipeWidth - oldScrollX;
            mScroller.startScroll(oldScrollX, 0, dx, 0, computeScrollDuration(dx, 0));
            isMenuOpened = true;
        } else {
            //hide
            mScroller.startScroll(oldScrollX, 0, -oldScrollX, 0, computeScrollDuration(oldScrollX, 0));
            isMenuOpened = false;
        }

        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Resetting on detach makes a recycled or reattached row start closed.
        closeMenu();
    }

    private void obtainVelocityTracker(MotionEvent event) {
        if (null == mVelocityTracker) {
            mVelocityTracker = VelocityTracker.obtain();
        }

        mVelocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (null != mVelocityTracker) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Scales the duration from the distance and the speed and caps it at MAX_SCROLLER_DURATION.
     * With width 1000 and dx 240 at velocity 0, pageDelta is 0.24 and the duration is 124 ms. At
     * velocity 2000, distance is about 500 + 500 × sin(-0.26 × 0.471) ≈ 439, giving 4 × 219 = 876,
     * cut to 300.
     */
    private int computeScrollDuration(int dx, float velocity) {
        final int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final int halfWidth = width / 2;
        final float distanceRatio = Math.min(1f, 1.0f * Math.abs(dx) / width);
        final float distance = halfWidth + halfWidth * distanceInfluenceForSnapDuration(distanceRatio);
        final int duration;
        final float absVelocity = Math.abs(velocity);
        if (absVelocity > 0) {
            duration = 4 * Math.round(1000 * Math.abs(distance / absVelocity));
        } else {
            final float pageDelta = (float) Math.abs(dx) / width;
            duration = (int) (100 * (pageDelta + 1));
        }

        return Math.min(duration, MAX_SCROLLER_DURATION);
    }

    private float distanceInfluenceForSnapDuration(float f) {
        // The ratio runs 0 to 1, so the centred value runs -0.5 to 0.5 and the sine adjusts the
        // base half width by a small amount either way.
        f -= 0.5f; // center the values about 0.
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }

    public static final int MAX_SCROLLER_DURATION = 300;// ms


    public boolean isMenuOpened() {
        // Also reports open when the view has been scrolled to exactly the menu width, with
        // mSwipeWidth above zero, even if the flag was not set.
        return isMenuOpened || (getScrollX() > 0 && getScrollX() == mSwipeWidth);
    }

    /**
     * The flag is set when the animation starts, so isMenuOpened already reports closed while the
     * menu is still sliding.
     */
    public void smoothCloseMenu() {
        final int oldScrollX = this.getScrollX();
        mScroller.startScroll(oldScrollX, 0, -oldScrollX, 0, computeScrollDuration(oldScrollX, 0));
        invalidate();
        isMenuOpened = false;
    }

    public void closeMenu() {
        // Jumps with no animation, unlike smoothCloseMenu.
        scrollTo(0, 0);
        isMenuOpened = false;
    }

    public void openMenu() {
        scrollTo(mSwipeWidth, 0);
        isMenuOpened = true;
    }

    public void smoothOpenMenu() {
        final int oldScrollX = this.getScrollX();
        final int dx = mSwipeWidth - oldScrollX;
        mScroller.startScroll(oldScrollX, 0, dx, 0, computeScrollDuration(dx, 0));
        invalidate();
        isMenuOpened = true;
    }

    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    /**
     * When false, both touch handlers fall back to plain ViewGroup behaviour, and the menu can
     * only be moved through the open and close methods.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }
}
