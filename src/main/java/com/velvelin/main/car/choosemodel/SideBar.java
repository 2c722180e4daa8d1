/*
 * A vertical letter index that draws 27 labels in equal-height cells and maps the touch y position
 * to a cell. Each newly touched letter goes to the listener and appears in the optional TextView.
 * The shared state is choose: onTouchEvent sets it and onDraw highlights that cell. Both
 * collaborators are optional and are set through their setters.
 */
package com.velvelin.main.car.choosemodel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velvelin.R;

/**
 * 品牌列表右侧的字母索引：A-Z和#。
 * Touching a letter shows it in the given TextView (hidden again on release) and tells the
 * listener.
 */
public class SideBar extends View {
    /**
     * Drawing and the touch mapping both divide by LETTERS.length, so adding an entry changes both
     * consistently.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float singleHeight = getHeight() / (float) LETTERS.length;
        // The text size is 70% of the smaller of cell height and view width; for example, a height
        // of 810 gives cells of 30 and text of 21 unless the width is under 30.
        paint.setTextSize(Math.min(singleHeight * 0.7f, width * 0.7f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.black_343c60 : R.color.gray_8a96a5));
            paint.setFakeBoldText(i == choose);
            // Centres the label horizontally by subtracting half its measured width.
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // Centres the glyph vertically in its cell.
            float y = singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, a height of 810 and y of 95 give 95 / 810 × 27 = 3.17, which becomes 3, or
        // D. A touch slightly above the top (y −10 gives −0.33) truncates to 0, so A; values of 27
        // or more are rejected below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                invalidate();
                break;
            // Covers DOWN, MOVE and any other action except UP and CANCEL, shading the background
            // while the finger is down.
            default:
                setBackgroundColor(0x22000000);
                // The listener fires only when the cell changes, so moving within one letter
                // reports it once.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Always claims the event so that the whole gesture keeps arriving.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
