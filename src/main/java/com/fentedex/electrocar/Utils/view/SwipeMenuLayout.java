/*
 * Turns a row into a swipe-to-reveal view. The first child is the content and the second child is
 * a menu placed just past its right edge. A horizontal drag changes the layout's own scrollX
 * between 0 (closed) and mSwipeWidth (menu fully shown). On release, the finger velocity and the
 * current offset decide whether to snap open or closed, using an OverScroller that computeScroll
 * advances frame by frame. onLayout must run before any swipe, because that is where mSwipeWidth
 * is taken from the menu's measured width. The isMenuOpened flag is shared by touch handling,
 * snapping and the public open/close methods.
 */
package com.fentedex.electrocar.Utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

public class SwipeMenuLayout extends ViewGroup {
    /**
     * Upper bound in milliseconds for every animated snap; computeScrollDuration clamps its result
     * to this value.
     */
    public static final int MAX_SCROLLER_DURATION = 300;

    /**
     * Set only on ACTION_DOWN in onInterceptTouchEvent; the ACTION_UP check in onTouchEvent
     * measures total finger travel from this point.
     */
    private float mDownX;
    private float mDownY;

    /**
     * Becomes true once horizontal travel passes the touch slop and exceeds the vertical travel;
     * reset on ACTION_UP and ACTION_CANCEL.
     */
    private boolean isBeingDrag;
    private int mTouchSlop;

    /**
     * Updated on every move while dragging, so each scrollBy applies only the step since the
     * previous event.
     */
    private float mLastMotionX;
    private float mLastMotionY;

    /**
     * Drives the animated snaps; its positions are applied in computeScroll.
     */
    private OverScroller mScroller;
    /**
     * Obtained lazily for each gesture and recycled on ACTION_UP or ACTION_CANCEL, so the next
     * gesture starts with fresh samples.
     */
    private VelocityTracker mVelocityTracker;
    private int mMaxVelocity;
    private int mMinVelocity;

    //当前Menu是否开启
    private boolean isMenuOpened;

    //右侧侧滑开启总宽度
    private int mSwipeWidth;
    /**
     * Defaults to true; when false, both touch handlers hand the event straight to ViewGroup.
     */
    private boolean mSwipeEnable = true;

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

    private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mScroller = new OverScroller(context);
        mTouchSlop = configuration.getScaledTouchSlop();

        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In UNSPECIFIED height mode the first child's height defines the row, and every later
        // child is forced to that height so the menu matches the content.
        int mode = MeasureSpec.getMode(heightMeasureSpec);

        if (mode == MeasureSpec.UNSPECIFIED) {

            // Only used when there are no children, where it keeps the previously measured width
            // (0 before the first pass).
            int width = getMeasuredWidth();
            if (getChildCount() <= 0) {
                setMeasuredDimension(width, 0);
                return;
            }
            View view = getChildAt(0);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            int height = view.getMeasuredHeight();

            //根据第一个子View的高度来设置其他子View的高度
            for (int i = 1; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                ViewGroup.LayoutParams params = childView.getLayoutParams();
                if (params != null) {
                    // This overwrites the child's layout params, so the forced height persists in
                    // later measure passes.
                    params.height = height;
                }
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            }
            // The layout takes the content child's size, so the menu child lies outside its own
            // bounds until scrolled in.
            setMeasuredDimension(view.getMeasuredWidth(), view.getMeasuredHeight());
        } else {
            // Otherwise the size comes from the parent's specs, and all children are measured with
            // those same specs.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With no children nothing is placed, and mSwipeWidth keeps its last value (0 if never
        // laid out).
        if (getChildCount() <= 0) return;
        View view = getChildAt(0);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        view.layout(left, top, right, bottom);
        if (getChildCount() > 1) {
            View menuView = getChildAt(1);
            // The menu's width is the whole scroll range; it is only refreshed when a second child
            // exists, and any children after the second are not laid out.
            mSwipeWidth = menuView.getMeasuredWidth();
            // The menu sits directly right of the content. For example, with content 1080 wide and
            // a menu 300 wide, the menu spans x 1080 to 1380 and is fully shown at scrollX 300.
            menuView.layout(right, top, right + menuView.getMeasuredWidth(), top + menuView.getMeasuredHeight());
        }
    }

    //父View控制事件拦截
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = super.onInterceptTouchEvent(ev);

        //是否可侧滑
        if (!isSwipeEnable()) {
            return flag;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // DOWN is never intercepted, so children still receive it; the start point is
                // recorded for both handlers.
                flag = false;
                mDownX = mLastMotionX = ev.getX();
                mDownY = mLastMotionY = ev.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Steal the gesture only for a mostly horizontal move. With slop 8, dx 20 and dy 5
                // intercept, while dx 20 and dy 25 leave it to the child.
                flag = dx > mTouchSlop && dx > dy;
                break;
            }
            case MotionEvent.ACTION_UP: {
                flag = false;
                //当Menu打开，侧滑View时直接拦截侧滑View的子View事件
                if (isMenuOpened() && ev.getX() < getWidth() - mSwipeWidth) {
                    smoothCloseMenu();
                    flag = true;
                }
                break;
            }
            //取消时停止滚动动画
            case MotionEvent.ACTION_CANCEL: {
                flag = false;
                // The scroll stays wherever the aborted animation stopped; it is not snapped to an
                // edge here.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            }
        }

        return flag;
    }

    /**
     * 滑动相关计算
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //是否可以侧滑
        if (!isSwipeEnable()) {
            return super.onTouchEvent(event);
        }

        // Every event, DOWN included, is fed to the tracker so a velocity can be computed at
        // release.
        obtainVelocityTracker(event);
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mLastMotionX = x;
                mLastMotionY = y;
                //如果是打开状态，直接拦截，将子View事件cancle
                if (isMenuOpened) {
                    setPressed(false);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mSwipeEnable) {
                    float diffX = x - mLastMotionX;
                    float diffY = y - mLastMotionY;
                    // Until the drag starts, mLastMotionX still holds the DOWN point, so the slop
                    // test uses total travel from there.
                    if (!isBeingDrag) {
                        if (Math.abs(diffX) > mTouchSlop && Math.abs(diffX) > Math.abs(diffY)) {
                            isBeingDrag = true;
                        }
                    }
                    if (isBeingDrag) {
                        // A finger moving right gives a positive tx, and scrollBy(-tx) lowers
                        // scrollX toward closed; a leftward move opens the menu.
                        int tx = (int) diffX;
                        if (isChildNeedScroll(tx)) {
                            scrollBy(-tx, 0);
                        }
                        mLastMotionX = x;
                        mLastMotionY = y;
                    }
                    // Consuming moves during a drag keeps this view receiving the gesture and
                    // suppresses the press highlight.
                    if (isBeingDrag) {
                        setPressed(false);
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancel is resolved like a release, snapping by velocity, so the menu is never
                // left half open.
                isBeingDrag = false;
                // Velocity is in pixels per second, capped at the platform's maximum fling
                // velocity.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                float vX = mVelocityTracker.getXVelocity();
                scrollByVelocityX(vX);
                releaseVelocityTracker();
                break;
            }

            case MotionEvent.ACTION_UP: {

                isBeingDrag = false;
                mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                float vX = mVelocityTracker.getXVelocity();
                scrollByVelocityX(vX);
                releaseVelocityTracker();
                //if move too small , then let the event to launch click action
                if (Math.abs(mDownX - x) > mTouchSlop || Math.abs(mDownY - y) > mTouchSlop || this.isMenuOpened()) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(event);
                    return true;
                }
                break;
            }
        }
        // A non-clickable layout still returns true so it keeps getting the rest of the gesture.
        if (isClickable()) {
            return super.onTouchEvent(event);
        } else {
            return true;
        }

    }

    @Override
    public void computeScroll() {
        // While an animation runs, each frame applies the scroller position and posts another
        // redraw, which calls this method again.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 判断Scroller滑动范围是否可以滑动
     */
    private boolean isChildNeedScroll(int diffX) {
        // Returns false at a limit, and snaps to the edge when the step would overshoot. For
        // example, sx 50 with diffX 80 jumps to 0 (closed), and sx 250 with diffX -80 and menu 300
        // jumps to 300 (open).
        int sx = getScrollX();

        if (diffX > 0) {
            //getScroller Left
            if (sx <= 0) {
                return false;
            }
            if (diffX - sx > 0) {
                scrollTo(0, 0);
                isMenuOpened = false;
                return false;
            }
        } else {
            //getScroller Right
            if (sx >= mSwipeWidth) {
                return false;
            }
            if (sx - diffX > mSwipeWidth) {
                scrollTo(mSwipeWidth, 0);
                isMenuOpened = true;
                return false;
            }
        }
        return true;
    }

    private void scrollByVelocityX(float velocityX) {
        int scrollX = getScrollX();

        // A fling counts only above the minimum velocity and at least a third open; with menu 300
        // that means scrollX of 100 or more. A rightward fling closes and a leftward one opens.
        if (Math.abs(velocityX) > mMinVelocity && scrollX >= mSwipeWidth / 3) {
            if (velocityX > 0) {
                if (scrollX > 0) {
                    mScroller.startScroll(scrollX, 0, -scrollX, 0, computeScrollDuration(scrollX, velocityX));
                    isMenuOpened = false;
                    invalidate();
                }
            } else {
                if (scrollX < mSwipeWidth) {
                    mScroller.startScroll(scrollX, 0, mSwipeWidth - scrollX, 0, computeScrollDuration(mSwipeWidth - scrollX, velocityX));
                    isMenuOpened = true;
                    invalidate();
                }
            }
            // Inside the fling branch, a fling toward the edge already reached starts nothing and
            // leaves isMenuOpened unchanged.
            return;
        }

        //otherwise scroll to the nearest edge
        scrollToEdage(scrollX);
    }

    /**
     * 滑动到边界
     */
    private void scrollToEdage(int scrollX) {
        // Exactly at an edge only the flag is synced; no animation is needed.
        if (scrollX == 0) {
            isMenuOpened = false;
            return;
        } else if (scrollX == mSwipeWidth) {
            isMenuOpened = true;
            return;
        }
        // Snaps to the nearer edge. With menu 300, scrollX 150 opens and 149 closes; the flag is
        // set when the animation starts, not when it ends.
        if (scrollX >= mSwipeWidth / 2) {
            mScroller.startScroll(scrollX, 0, mSwipeWidth - scrollX, 0, computeScrollDuration(mSwipeWidth - scrollX, 0));
            isMenuOpened = true;
        } else {
            mScroller.startScroll(scrollX, 0, -scrollX, 0, computeScrollDuration(scrollX, 0));
            isMenuOpened = false;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching jumps shut without animation, so a reattached view starts closed.
        closeMenu();
    }

    //计算速度
    private void obtainVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    //回收
    private void releaseVelocityTracker() {
        if (null != mVelocityTracker) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * 计算Scller平滑滚动的时间
     */
    private int computeScrollDuration(int dx, float velocityX) {
        // The duration is based on the inner width. With width 1000 and dx 300 at zero velocity,
        // the result is (0.3 + 1) × 100 = 130 ms. At velocity 2000, distance is about 453 and 4 ×
        // round(226.5) = 904, clamped to 300.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int halfWidth = width / 2;
        float distanceRatio = Math.min(1f, 1.0f * Math.abs(dx) / width);
        float distance = halfWidth + halfWidth * distanceInfluenceForSnapDuration(distanceRatio);
        int duration;
        velocityX = Math.abs(velocityX);
        if (velocityX > 0) {
            duration = 4 * Math.round(1000 * Math.abs(distance / velocityX));

        } else {
            float pageDelta = (float) Math.abs(dx) / width;
            duration = (int) ((pageDelta + 1) * 100);
        }
        duration = Math.min(duration, MAX_SCROLLER_DURATION);
        return duration;
    }

    /**
     * Maps a ratio in 0..1 onto sin over ±0.236 rad, giving about -0.233..0.233. The distance in
     * computeScrollDuration therefore stays between roughly 0.77 and 1.23 of half the width.
     */
    private float distanceInfluenceForSnapDuration(float f) {
        f -= 0.5f;
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }

    /**
     * 当前Menu是否开启
     */
    public boolean isMenuOpened() {
        // Also true when scrolled exactly to the menu width, and during an opening animation,
        // since the flag is set at its start.
        return isMenuOpened || getScrollX() > 0 && getScrollX() == mSwipeWidth;
    }

    public void smoothCloseMenu() {
        int sx = getScrollX();
        // Animates from the current offset back to 0 and clears the flag at once.
        mScroller.startScroll(sx, 0, -sx, 0, computeScrollDuration(sx, 0));
        invalidate();
        isMenuOpened = false;
    }

    public void closeMenu() {
        // Jumps to closed with no animation.
        scrollTo(0, 0);
        isMenuOpened = false;
    }

    public void openMenu() {
        // Uses mSwipeWidth from the last layout, which is 0 before the first layout.
        scrollTo(mSwipeWidth, 0);
        isMenuOpened = true;
    }

    public void smoothOpenMenu() {
        int sx = getScrollX();
        mScroller.startScroll(sx, 0, mSwipeWidth - sx, 0, computeScrollDuration(mSwipeWidth - sx, 0));
        invalidate();
        isMenuOpened = true;
    }

    /**
     * 是否可以侧滑
     */
    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    /**
     * Read at the start of each touch event, so it takes effect from the next event.
     */
    public void setSwipeEnable(boolean mSwipeEnable) {
        this.mSwipeEnable = mSwipeEnable;
    }
}
