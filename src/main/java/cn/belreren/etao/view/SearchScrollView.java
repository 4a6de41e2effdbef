/*
 * Adds a rubber-band effect to a ScrollView. While dragging at the top or bottom edge, the first
 * child is scrolled by a damped share of the finger movement. On release, a handler moves it back
 * to zero in small steps every 5 ms. The first child is captured in onFinishInflate, and touches
 * skip the effect when there is no child.
 */
package cn.belreren.etao.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class SearchScrollView extends ScrollView {
    // 触摸时的y坐标
    private float lastY;
    // 自动滑动的 偏移量
    private int flingOffset = 0;
    // 是否在滑动中
    private boolean flinging = false;

    /**
     * Amount subtracted from flingOffset on each handler tick. It is a tenth of the starting
     * offset, or 1 in that offset's sign when the tenth rounds to 0.
     */
    private int flingStep = 0;

    // 第一个子控件，在头部 content或内容，跨度值height或长度
    private View content;

    Context context;
    /**
     * ScrollView有一个孩子节点 View content
     *
     * @param context
     * @param attrs
     */
    public SearchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    // 构造
    public SearchScrollView(Context context) {
        super(context);
        this.context = context;
    }
    // 构造
    public SearchScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    /**start 先执行 onInterceptTouchEvent,True ,再执行onTouchEvent*/
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // 处理论滑动事件
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Seeds lastY so that the first ACTION_MOVE in handleTouch measures from the press
            // point.
            lastY = e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * 设置流畅滑动效果
     *
     * @param e
     */
    private void handleTouch(MotionEvent e) {
        // 移动距离
        int dy;
        // 触摸事件类型
        int action = e.getAction();
        switch (action) {
            // 滑动时
            case MotionEvent.ACTION_MOVE: {
                // 获得当前y坐标
                float y = e.getY();
                // 滑动距离
                dy = (int) (lastY - y);
                // Updated on every move, so dy is the change since the previous move event, not
                // since the press.
                lastY = y;
                // 当前位置是否为边界
                if (isAtEdge()) {
                    // 禁用自动滑动，重置参数
                    int scrollY = content.getScrollY();
                    // The child only follows the drag while its own scroll stays strictly between
                    // -300 and 300.
                    if (!(scrollY >= 300 || scrollY <= -300)) {
                        // 控制移动时的上下偏移
                        dy *= 0.4F;
                        content.scrollBy(0, dy);
                        // Clearing the flag stops any return animation still posting messages, so
                        // a new drag takes over.
                        flinging = false;
                    }
                }
                break;
            }
            // 触摸结束，恢复
            case MotionEvent.ACTION_UP:
                // 开启自动滑动——恢复原样
                if (content.getScrollY() != 0) {
                    flinging = true;
                    startFling();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置流畅滑动效果 判断滚动位置
     *
     * @return
     */
    private boolean isAtEdge() {
        // 底部位置
        int botEdge = content.getMeasuredHeight() - getHeight();
        // 滚动距离，起点向下为正，向上为负
        int scrollY = getScrollY();
        // 判断是否到达边界
        return ((scrollY == 0) || (scrollY == botEdge));
    }

    /**
     * 设置流畅滑动效果
     */
    private void startFling() {
        // 初始偏移量为滑动距离
        flingOffset = content.getScrollY();
        // Example: an offset of 95 gives a step of 9, while an offset of 5 gives 0, so the step
        // becomes 1.
        flingStep = flingOffset / 10;
        if (flingStep == 0) {
            flingStep = Integer.signum(flingOffset);
        }
        // 发送消息，执行滑动
        flingHandler.sendEmptyMessage(0);
    }

    /**
     * 设置流畅滑动效果
     */
    Handler flingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ticks stop once the offset reaches 0, or when a drag has cleared flinging.
            if (flingOffset != 0 && flinging) {
                flingOffset -= flingStep;
                // 最后一次滑动判断
                if ((flingStep < 0 && 0 < flingOffset)
                        || (flingStep > 0 && 0 > flingOffset)) {
                    flingOffset = 0;
                }
                // 开始滑动
                content.scrollTo(0, flingOffset);
                // One more message is still sent after reaching 0; the check above makes it do
                // nothing.
                sendEmptyMessageDelayed(0, 5);
            }
        }
    };

    @Override
    /**XML加载完毕 */
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is only set when a child exists, and onTouchEvent skips handleTouch while it
        // is null.
        if (getChildCount() > 0) {
            // 获得滑动内容
            content = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        //处理ScrollView滑动触摸事件
        handleTouch(ev);
        return super.onTouchEvent(ev);
    }
}
