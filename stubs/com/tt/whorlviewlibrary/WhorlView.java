// Stand-in for the whorlviewlibrary's WhorlView (not served): an arc that start() sets turning and
// stop() halts.
package com.tt.whorlviewlibrary;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WhorlView extends View {

    private final ObjectAnimator turn = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WhorlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        turn.setDuration(1000);
        turn.setRepeatCount(ValueAnimator.INFINITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.BLUE);
    }

    public void start() {
        turn.start();
    }

    public void stop() {
        turn.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(8, 8, getWidth() - 8, getHeight() - 8, 0, 270, false, paint);
    }
}
