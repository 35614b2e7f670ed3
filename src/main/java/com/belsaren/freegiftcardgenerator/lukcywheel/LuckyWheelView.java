package com.belsaren.freegiftcardgenerator.lukcywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.belsaren.freegiftcardgenerator.model.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * A prize wheel: one sector per item, filled with Item.color (ARGB) and labelled with
 * Item.text. Sector 0 is centred under the pointer at the top when the wheel is at rest, the
 * others follow clockwise. A spin turns the whole view clockwise for the set number of rounds and
 * stops with the chosen sector under the pointer.
 */
public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        /** index is 1-based. */
        void onLuckyRoundItemSelected(int index);
    }

    private static final long SPIN_DURATION = 4000;

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<Item> items = new ArrayList<>();
    private int round = 5;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setShadowLayer(3f, 0f, 0f, Color.BLACK);
    }

    public void setData(List<Item> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startSpin(final int index) {
        if (items.isEmpty()) {
            return;
        }
        float sweep = 360f / items.size();
        setRotation(getRotation() % 360f);
        // Turning clockwise by (360 - index * sweep) brings sector index from its rest place to
        // the top.
        float target = 360f * round + (360f - index * sweep) % 360f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ROTATION, getRotation(), target);
        animator.setDuration(SPIN_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onLuckyRoundItemSelected(index + 1);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setTextSize(radius / 7f);
        float sweep = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            // Canvas angles start at three o'clock; 270 is the top.
            float middle = 270f + i * sweep;
            sectorPaint.setColor(items.get(i).color);
            canvas.drawArc(bounds, middle - sweep / 2f, sweep, true, sectorPaint);
            double radians = Math.toRadians(middle);
            float x = cx + (float) (Math.cos(radians) * radius * 0.65);
            float y = cy + (float) (Math.sin(radians) * radius * 0.65) + textPaint.getTextSize() / 3f;
            canvas.drawText(items.get(i).text, x, y, textPaint);
        }
    }
}
