/*
 * Draws an upgrade-progress animation in which bitmap balls fly from a band just outside the view
 * toward its center while fading out, behind a centered background image, a rotating image and a
 * text label. A Timer posts message 1 to the view's Handler every 10 ms, and the handler runs
 * updateBalls. updateBalls moves and fades each ball, drops fully faded ones and calls invalidate.
 * onDraw then refills the list to maxBalls and paints the balls, the center images and the label,
 * in that order. onMeasure must run before spawning, because it sets the size and center that the
 * spawn math uses.
 */
package com.nd.truck.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.truck.R;

import app.util.DpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class RandomBitmapBallView extends View {
    /**
     * Center of the measured size, set in onMeasure; every ball steers toward this point.
     */
    public int centerX;
    public int centerY;
    /**
     * Label drawn in the middle; showUpgradeSuccess and showUpgradeFailure replace it.
     */
    public String text = "正在升级…";
    /**
     * updateBalls only advances balls while the list holds exactly this many, and spawnBalls
     * always refills to it.
     */
    public int maxBalls = 20;//小球的最大数量

    public int viewWidth;//视图宽度
    public int viewHeight;//视图高度

    public Paint ballPaint;
    public Paint rotatePaint;
    public Paint textPaint;
    public List<Bitmap> ballBitmaps;//小球的图片
    public Bitmap centerBitmap;
    public Bitmap rotateBitmap;

    //记录小球的信息
    public List<BallInfo> balls;

    //每个小球信息的内部类
    public class BallInfo {
        public float x;//小球的X坐标
        public float y;//小球的Y坐标
        public float startSpeedX;//小球的移动速度X
        public float startSpeedY;//小球的移动速度Y
        /**
         * Starts at twice the ball's tick count and drops by alphaCalc (2) per tick, so it reaches
         * exactly 0 when the ball arrives at the center.
         */
        public int alpha;//小球的透明度值，255不透明
        public int alphaCalc;//小球的透明度计算值
        public int bitmapId;//使用的图片ID

        public BallInfo(float x, float y, float startSpeedX, float startSpeedY, int alpha, int alphaCalc, int bitmapId) {
            this.x = x;
            this.y = y;
            this.startSpeedX = startSpeedX;
            this.startSpeedY = startSpeedY;
            this.alpha = alpha;
            this.alphaCalc = alphaCalc;
            this.bitmapId = bitmapId;
        }
    }

    /**
     * Must equal the number of bitmaps loadBitmaps adds, because bitmapId is taken modulo this
     * value and used as an index into ballBitmaps.
     */
    public int bitmapKinds = 5;//小球有多少种图片

    /**
     * Angle in degrees, decremented on every draw, so the image turns one degree per frame.
     */
    public int rotation = 0;
    public Timer timer;
    public TimerTask timerTask;

    /**
     * Bound to the looper of the thread that constructs the view, so ball updates and invalidate
     * run there rather than on the Timer thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                updateBalls();
            }
        }
    };

    public RandomBitmapBallView(@NonNull Context context) {
        super(context);
        init();
    }

    public RandomBitmapBallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        //创建Paint
        ballPaint = new Paint();
        ballPaint.setStrokeWidth(3);
        rotatePaint = new Paint();
        rotatePaint.setStrokeWidth(3);
        rotatePaint.setAlpha(255);
        textPaint = new Paint();
        textPaint.setStrokeWidth(3);
        textPaint.setColor(Color.rgb(0xFF, 0x65, 0x42));
        textPaint.setTextSize(DpUtils.dpToPx(getContext(), 20));
        textPaint.setTextAlign(Paint.Align.LEFT);
        //创建列表
        balls = new ArrayList<>(maxBalls);

        loadBitmaps();
    }

    public final void loadBitmaps() {
        ballBitmaps = new ArrayList<>(bitmapKinds);
        //将图片加入到列表中
        ballBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.firework_1));
        ballBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.firework_2));
        ballBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.firework_3));
        ballBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.firework_4));
        ballBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.firework_5));

        centerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.center_bg);
        rotateBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.original);
    }

    /**
     * 启动计数器(10毫秒，触发一次)
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
        }
        //每10毫秒触发一次，1*1000/10=100
        timer.schedule(timerTask, 10, 10);
    }

    /**
     * 停止计数器(10毫秒，触发一次)
     */
    public void stopTimer() {
        // Both are cleared so that a later startTimer builds a fresh Timer and task.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }


    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tops the list back up after updateBalls removed faded balls, so the next tick again
        // finds a full list.
        spawnBalls();
        for (BallInfo ball : balls) {
            ballPaint.setAlpha(ball.alpha);//设置透明度
            //画出图片，x,y指定的是图片的左上角坐标
            Bitmap bitmap = ballBitmaps.get(ball.bitmapId);
            canvas.drawBitmap(bitmap, ball.x, ball.y, ballPaint);
        }
        // 在中间画透明背景图和旋转图
        drawCenterImages(canvas);
        // 在中间区域绘制文字
        drawLabel(canvas);
    }


    /**
     * 根据以下规则创建新的小球
     * <ol>
     * <li>在边框外围区域随机产生</li>
     * <li>X,Y轴移动速度均随机生成</li>
     * <li>移动速度与x，y轴距离成比例移动</li>
     * <li>总数维持在maxBalls</li>
     * <li>透明度逐渐下降，产生淡出效果</li>
     * <li>随机选用小球图片</li>
     * </ol>
     */
    public final void spawnBalls() {
        while (balls.size() < maxBalls) {
            Random random = new Random();
            boolean tag1 = random.nextBoolean();
            boolean tag2 = random.nextBoolean();
            boolean tag3 = random.nextBoolean();

            float x;//限制范围
            float y;//限制范围
            if (tag1) {
                // Example with viewWidth 450: offset is 0..89, x lands at 450..539 or -89..0, and
                // y = nextInt(630) - 90 spans -90..539, so the ball starts just outside the left
                // or right edge; the else branch does the same for top or bottom. nextInt needs a
                // positive bound, so both sizes must be at least 5.
                int offset = random.nextInt(viewWidth / 5);
                x = tag2 ? (viewWidth + offset) : (0 - offset);
                y = random.nextInt(viewHeight * 7 / 5) - viewHeight / 5f;
            } else {
                int offset = random.nextInt(viewHeight / 5);
                y = tag3 ? (viewHeight + offset) : (0 - offset);
                x = random.nextInt(viewWidth * 7 / 5) - viewWidth / 5f;
            }

            // Number of ticks the trip takes, 75..124.
            int countTime = random.nextInt(50) + 75;

            //移动速度,X轴速度
            float speedX = Math.abs(centerX - x) / 1f;
            //移动速度,Y轴速度
            float speedY = Math.abs(centerY - y) / 1f;

            //得出次数,移动的次数
            speedX = speedX / countTime;
            // Example: a ball 300 px from the center on x with countTime 100 moves 3 px per tick
            // and arrives after 100 ticks, about 1 s at the 10 ms rate.
            speedY = speedY / countTime;
            //随机生成0-99
            int random2 = random.nextInt(100);
            // With countTime 100, alpha starts at 200 and falls by 2 per tick; random2 % 5 gives a
            // bitmap index of 0..4.
            BallInfo ballInfo = new BallInfo(x, y, speedX, speedY, countTime * 2, 2,
                    random2 % bitmapKinds);
            balls.add(ballInfo);
        }
    }

    // 核心方法：在屏幕中间专门筛一块区域，把透明背景图和旋转图画上去

    /**
     * 画出中间的透明背景图和旋转图
     *
     * @param canvas 画板
     */
    public final void drawCenterImages(Canvas canvas) {
        // 区域宽高
        int areaW = centerBitmap.getWidth();
        int areaH = centerBitmap.getHeight();

        // 把透明背景贴在区域左上角
        float bgLeft = (viewWidth - areaW) / 2f;
        float bgTop = (viewHeight - areaH) / 2f;
        // The rotating bitmap shares this top-left corner, so its center matches the background's
        // only when both bitmaps have the same size; --rotation lowers the angle by 1 on each
        // draw.
        canvas.drawBitmap(centerBitmap, bgLeft, bgTop, rotatePaint);

        // 绘制旋转图
        drawRotatedBitmap(canvas,
                rotatePaint,
                rotateBitmap,
                --rotation,//转动的角度值
                bgLeft,
                bgTop);
    }

    /**
     * 绘制以图片中心旋转的旋转效果
     *
     * @param canvas  画板
     * @param paint   画笔
     * @param bitmap  图片
     * @param degrees 旋转角度
     * @param left    要贴到区域的左上角的偏移left
     * @param top     要贴到区域的左上角的偏移top
     */
    public final void drawRotatedBitmap(Canvas canvas, Paint paint, Bitmap bitmap, float degrees, float left, float top) {
        // The post calls apply in order: move the bitmap center to the origin, rotate about it,
        // then move that center to (left+halfW, top+halfH), so the image spins in place rather
        // than around its corner.
        Matrix matrix = new Matrix();
        int halfW = bitmap.getWidth() / 2;
        int halfH = bitmap.getHeight() / 2;

        matrix.postTranslate(-halfW, -halfH);  // 先回到原点
        matrix.postRotate(degrees);            // 再旋转
        matrix.postTranslate(left + halfW, top + halfH); // 最后放到中间

        canvas.drawBitmap(bitmap, matrix, paint);
    }


    /**
     * 更新小球的位置
     * <ol>
     * <li>每个小球根据自己的速度移动</li>
     * <li>小球的透明度逐渐消失</li>
     * </ol>
     */
    public final synchronized void updateBalls() {
        // 移除的球的列表
        List<BallInfo> ballInfos = new ArrayList<>();
        // Nothing moves unless the list is full, which onMeasure and onDraw ensure by spawning;
        // invalidate still runs in either case.
        if (balls != null && balls.size() == maxBalls) {
            for (BallInfo ball : balls) {
                //小球最新的x坐标
                float newX = ball.x;
                //小球最新的y坐标
                float newY = ball.y;
                // Each axis steps toward the center at its own speed; a ball exactly on a center
                // line stays put on that axis.
                if (ball.x < centerX) {//小球x坐标小于中心
                    //逐渐接近中心
                    newX += ball.startSpeedX;
                } else if (ball.x > centerX) {
                    //逐渐接近中心
                    newX -= ball.startSpeedX;
                }
                if (ball.y < centerY) {
                    newY += ball.startSpeedY;
                } else if (ball.y > centerY) {
                    newY -= ball.startSpeedY;
                }
                //设置小球的坐标值
                ball.x = newX;
                ball.y = newY;

                ball.alpha -= ball.alphaCalc;//逐步透明化
                //如果透明值为0就删除小球
                if (ball.alpha == 0 && balls.size() > maxBalls / 2) {
                    //加入删除列表
                    ballInfos.add(ball);
                }
            }
            // Removal is collected during the loop and done afterwards, since removing inside the
            // for-each would throw ConcurrentModificationException.
            balls.removeAll(ballInfos);
        }
        // 重新绘制
        invalidate();
    }

    // 在布局中央画文字
    public final void drawLabel(Canvas canvas) {
        Rect bounds = new Rect();

        // 1. 测量文字宽度 + 高度
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Width comes from the glyph bounds, while height comes from the font metrics, so it does
        // not vary with the characters.
        int textW = bounds.right - bounds.left;   // 实时宽度
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        int textH = fm.bottom - fm.top;           // 实时高度

        // 2. 居中：中心点 - 实时宽/高 的一半
        int x = (getWidth() - textW) / 2;
        // fm.top is negative, so subtracting it moves the baseline down by the ascent; with height
        // 450, textH 60 and top -50, the baseline is 195 + 50 = 245.
        int y = (getHeight() - textH) / 2 - fm.top;

        canvas.drawText(text, x, y, textPaint);
    }

    // 升级成功
    public void showUpgradeSuccess() {
        // Stopping first freezes the balls; the single message then runs one updateBalls step,
        // whose invalidate redraws with the new text.
        stopTimer();

        text = "升级完成";
        // 在界面上显示
        handler.sendEmptyMessage(1);
    }

    // 升级失败
    public void showUpgradeFailure() {
        // Same sequence as showUpgradeSuccess, with the failure text.
        stopTimer();
        text = "升级失败";
        // 在界面上显示
        handler.sendEmptyMessage(1);
    }

    /**
     * 设置程序宽高
     *
     * @param measureSpec widthMeasureSpec
     * @return 测量值
     */
    public final int measureDimension(int measureSpec) {
        int result;
        //获取测量模式
        int specMode = MeasureSpec.getMode(measureSpec);
        //获取测量的尺寸大小
        int specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY keeps the given size, AT_MOST caps it at 450 px (a limit of 300 gives 300), and
        // UNSPECIFIED falls back to 450 px.
        if (specMode != MeasureSpec.EXACTLY) {
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(450, specSize);
            } else {
                result = 450;
            }
        } else {
            result = specSize;
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These sizes replace whatever super.onMeasure set.
        viewWidth = measureDimension(widthMeasureSpec);
        viewHeight = measureDimension(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // Fills the list once sizes are known, so the first timer tick finds maxBalls balls and
        // starts moving them.
        spawnBalls();
    }
}
