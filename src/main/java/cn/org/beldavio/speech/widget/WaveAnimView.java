/*
 * FrameLayout that draws pulsing concentric rings centred on its first child. onMeasure derives
 * the ring radii from the child height and the view width. animation builds one looping
 * ValueAnimator per ring with staggered delays. dispatchDraw reads their current radii, draws the
 * rings beneath the children and keeps re-invalidating while the set runs.
 */
package cn.org.beldavio.speech.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import cn.org.beldavio.speech.R;

public class WaveAnimView extends FrameLayout {
    private int lineWidth = 2;//线宽
    private int lineColor = Color.BLUE;//颜色
    private int lineCount = 2;
    private float childBottomDistance = 0;//子视图距离底部的距离


    private float maxRadius;//最大半径
    private float minRadius;//最小半径


    /**
     * One animator per ring; null whenever no animation is running, which makes dispatchDraw skip
     * ring drawing.
     */
    private ValueAnimator[] animators;
    private Paint paint;


    private AnimatorSet animatorSet;
    private final static int duration = 3000;//动画跑完的时间

    private View childView;

    public WaveAnimView(Context context) {
        super(context);
        init(context,null);
    }

    public WaveAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public WaveAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        // Requires a child, since childView comes from onFinishInflate; integer division means a
        // 101px child gives minRadius 50.
        minRadius = this.childView.getMeasuredHeight() / 2;


        int ww = measureSize(widthMeasureSpec);
        float halfWidth = ww / 2;
        // Height fits a ring of maxRadius above the circle centre: width 400, child 100 and bottom
        // 20 give height 270 and centre y 200.
        setMeasuredDimension(ww,(int)(minRadius + halfWidth + childBottomDistance));
        maxRadius = halfWidth;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 ){
            childView = getChildAt(0);
        }
    }

    private int measureSize(int measureSpec){
        int size = 0;
        //宽度的确定
        int mode = MeasureSpec.getMode(measureSpec);
        int width = MeasureSpec.getSize(measureSpec);
        // EXACTLY and AT_MOST both take the given size; UNSPECIFIED leaves 0.
        if (mode == MeasureSpec.EXACTLY){
            size = width;
        }else if(mode == MeasureSpec.AT_MOST){
            size = width;
        }
        return size;
    }

    private void init(Context context, AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WaveAnimView);
        lineColor = array.getColor(R.styleable.WaveAnimView_line_color, Color.BLUE);
        lineWidth = array.getDimensionPixelOffset(R.styleable.WaveAnimView_line_width, 2);
        lineCount = array.getInt(R.styleable.WaveAnimView_line_count, 5);
        array.recycle();
        childBottomDistance = getResources().getDimensionPixelOffset(R.dimen.speech_btn_bottom_margin);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (animators != null) {
            int h = getHeight();
            for (int i = 0; i < animators.length; i++) {
                float radius = (Float) animators[i].getAnimatedValue();
                // Radii beyond maxRadius would spill past the view edge, so they are skipped.
                if(radius > maxRadius){
                    continue;
                }
                // Fades with size: radius 200 of 200 is transparent, and radius 50 gives alpha
                // 192.
                paint.setAlpha(255-(int)(radius/maxRadius * 255));
                // Centre sits minRadius above the bottom gap, at the child's vertical middle.
                canvas.drawCircle(getWidth()/2, h - childBottomDistance - minRadius, radius, paint);
            }
        }
        super.dispatchDraw(canvas);
        if(isRunning()){
            // Schedules redraws about every 10ms while running, since nothing else invalidates the
            // view per frame.
            postInvalidateDelayed(10);
        }
    }
    public void stopAnimation(){
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
            animators= null;
        }
        invalidate();
    }

    public void startAnimation(){
        if(isRunning()) return;
        //maxRadius 尚未测量时，等布局完成后再启动动画
        if(maxRadius == 0){
            ViewTreeObserver vto =getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    animation();
                }
            });
        }else{
            animation();
        }
    }

    private void animation(){
        // Cancels any previous set so that only one set of rings exists.
        stopAnimation();
        animatorSet = new AnimatorSet();
        animators = new ValueAnimator[lineCount];
        // Staggers ring start times evenly across one cycle: 3000ms over 5 rings gives delays of
        // 0, 600, 1200, 1800 and 2400.
        int buleDuration = duration/lineCount;
        for (int i = 0; i < lineCount; i++) {
            // Runs inward from maxRadius to minRadius, so the rings contract toward the child.
            ValueAnimator animator = ValueAnimator.ofFloat(maxRadius,minRadius);
            animator.setStartDelay(buleDuration*i);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animators[i] = animator;
        }
        // The set duration applies to every child animator, so each ring takes 3000ms per pass.
        animatorSet.setDuration(duration);
        animatorSet.playTogether(animators);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        postInvalidate();
    }

    public boolean isRunning(){
        return animatorSet != null && animatorSet.isRunning();
    }


}
