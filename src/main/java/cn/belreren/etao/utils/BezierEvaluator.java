/*
 * Moves a PointF along a cubic Bézier curve from start to end for a value animator. A given
 * control point serves as the first control point, and the second sits two thirds of the way from
 * start to end in x, at the start's y.
 */
package cn.belreren.etao.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {

    private PointF control1;
    private PointF control2;

    private float controlX;
    private float controlY;

    public BezierEvaluator(float controlX, float controlY) {
        this.controlX = controlX;
        this.controlY = controlY;
    }

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        // After the flip the start weighs (1-f)^3 and the end f^3, so fraction 0 yields the start
        // and 1 the end; at 0.5 the four weights are 1/8, 3/8, 3/8 and 1/8.
        t = 1 - t;
        PointF point = new PointF();//结果
        PointF value0 = (PointF) startValue;//起点
        PointF value3 = (PointF) endValue;//终点
        PointF value1, value2;

        // -1 means no explicit control point was given
        if (controlX != -1) {
            value1 = new PointF();
            value1.set(controlX, controlY);

            PointF middle = new PointF();
            // For example, start (0, 100) and end (300, 0) give (200, 100).
            middle.set(value0.x + (value3.x - value0.x) * 2 / 3, value0.y);
            value2 = middle;
        } else {
            // Fields never assigned in this class; when null, the start and end points stand in.
            value1 = control1 != null ? control1 : value0;
            value2 = control2 != null ? control2 : value3;
        }
        point.x = value0.x * t*t*t + (value1.x * 3 * t*t* (1 - t)) + (value2.x * 3 * t * (1 - t)
                * (1 - t)) + value3.x * (1 - t)*(1 - t)*(1 - t);
        point.y = value0.y * t*t*t + (value1.y * 3 * t*t* (1 - t)) + (value2.y * 3 * t * (1 - t)
                * (1 - t)) + value3.y * (1 - t)*(1 - t)*(1 - t);
        return point;
    }

}
