/*
 * TextView that lowers its text size one pixel at a time until the text, measured with a copy of
 * its paint, fits the width minus the horizontal padding. It refits when the text changes and when
 * the width changes. The loop starts from the current size, so the size never grows back.
 */
package zenmelia.befit.viewsCustom;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Пользовательский класс TextView, который уменьшает размер шрифта, пока
 * текст не поместится по ширине view.
 */
public class FontFitTextView extends TextView {

    /** Наименьший размер шрифта */
    private static final float MIN_TEXT_SIZE = 2;

    /** Paint для измерения текста */
    protected Paint mTestPaint = new Paint();

    public FontFitTextView(Context context) {
        super(context);
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void initialise() {
        mTestPaint = new Paint();
        mTestPaint.set(getPaint());
    }

    protected void refitText(String text, int textWidth) {
        // Before layout the width is 0, so a text change returns early here and the fit waits for
        // onSizeChanged.
        if (textWidth <= 0) {
            return;
        }
        int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
        // getTextSize is in pixels, which matches the COMPLEX_UNIT_PX used when the result is
        // applied.
        float size = getTextSize();

        // The paint is copied again each time, so the measurement uses the view's current typeface
        // and settings.
        mTestPaint.set(getPaint());
        mTestPaint.setTextSize(size);
        // The loop stops at MIN_TEXT_SIZE even when the text is still wider than the available
        // space.
        while (size > MIN_TEXT_SIZE && mTestPaint.measureText(text) > availableWidth) {
            size--;
            mTestPaint.setTextSize(size);
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Changes in height alone do not trigger a refit.
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
