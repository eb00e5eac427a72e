/*
 * Clips an image view to a shape with one curved edge. Before the image is drawn, a closed Path
 * that follows the view's edges, with a quadratic curve on the chosen side, is set as the canvas
 * clip. The curve depth and side come from the arc_height and direction XML attributes, which are
 * read once in the constructor.
 */
package com.nornedex.mediaedit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.nornedex.mediaedit.R;

/**
 * 功能描述: 弧度矢量图
 */
public class ArcImageView extends AppCompatImageView {
    private static final String TAG = "ArcImageView";

    //圆弧高度
    private int mArcHeight;
    //圆弧朝向
    private int direction;

    public ArcImageView(Context context) {
        this(context, null);
    }

    public ArcImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //1.获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcImageView);
        // Depth is in pixels. With the default 0, both curve ends and the control point sit on the
        // same edge, so the clip is the full rectangle.
        mArcHeight = typedArray.getDimensionPixelSize(R.styleable.ArcImageView_arc_height, 0);
        // 0 is top, 1 bottom, 2 left and 3 right, as the switch handles them. Any other value adds
        // no segments, which leaves the path empty.
        direction = typedArray.getInt(R.styleable.ArcImageView_direction, 0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 使用try-catch，防止出现crash
        try {
            //2.创建Path对象
            Path path = new Path();
            //3.按圆弧朝向绘制路径
            switch (direction) {
                // The curve runs from (0, arc) to (width, arc) with its control point at the top
                // centre, so the edge bulges upward. With an arc of 40, the corners are cut down
                // to y 40 and the curve's midpoint reaches y 20, half the depth.
                case 0:
                    //上弧
                    //移动到左下角的点
                    path.moveTo(0, getHeight());
                    //线到左上角圆弧开始的点
                    path.lineTo(0, mArcHeight);
                    //拐弯：x1 y1 x2 y2 x1 y1为控制点，x2 y2为终点
                    path.quadTo(getWidth() / 2, 0, getWidth(), mArcHeight);
                    //线到右下角的点
                    path.lineTo(getWidth(), getHeight());
                    break;
                case 1:
                    //下弧
                    //移动到左上角的点
                    path.moveTo(0, 0);
                    //线到左下角圆弧开始的点
                    path.lineTo(0, getHeight() - mArcHeight);
                    //拐弯：x1 y1 x2 y2 x1 y1为控制点，x2 y2为终点
                    path.quadTo(getWidth() / 2, getHeight(), getWidth(), getHeight() - mArcHeight);
                    //线到右上角的点
                    path.lineTo(getWidth(), 0);
                    break;
                case 2:
                    //左弧
                    //移动到右上角的点
                    path.moveTo(getWidth(), 0);
                    //线到左上角圆弧开始的点
                    path.lineTo(mArcHeight, 0);
                    //拐弯：x1 y1 x2 y2 x1 y1为控制点，x2 y2为终点
                    path.quadTo(0, getHeight() / 2, mArcHeight, getHeight());
                    //线到右下角的点
                    path.lineTo(getWidth(), getHeight());
                    break;
                case 3:
                    //右弧
                    //移动到左上角的点
                    path.moveTo(0, 0);
                    //线到右上角圆弧开始的点
                    path.lineTo(getWidth() - mArcHeight, 0);
                    //拐弯：x1 y1 x2 y2 x1 y1为控制点，x2 y2为终点
                    path.quadTo(getWidth(), getHeight() / 2, getWidth() - mArcHeight, getHeight());
                    //线到左下角的点
                    path.lineTo(0, getHeight());
            }
            //4.闭合Path
            path.close();
            //5.使用Path的剪切功能
            canvas.clipPath(path);
            // The image is painted only after clipPath, so only pixels inside the path appear;
            // drawing super first would show the full rectangle.
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
