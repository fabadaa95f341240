package zenmelia.befit.viewsCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Пользовательский класс TextView, который уменьшает размер шрифта так,
 * чтобы весь текст всегда был виден. Размер шрифта зависит от размера view
 * и количества символов в тексте.
 */
public class ShrinkingTextView extends FontFitTextView {

    public ShrinkingTextView(Context context) {
        super(context);
        initialise();
    }

    public ShrinkingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise();
    }

    @Override
    protected void refitText(String text, int textWidth) {
        if (textWidth > 0) {
            int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
            float trySize = 180;
            float hi = trySize;
            float lo = 2;
            final float threshold = 0.5f;

            mTestPaint.set(getPaint());

            // Text that already fits at the current size is left alone, so the size is only ever
            // reduced.
            if (mTestPaint.measureText(text) <= availableWidth) {
                // ничего не надо делать, места хватает
                return;
            }

            // двоичный поиск подходящего размера
            while ((hi - lo) > threshold) {
                // The binary search runs from 2 to 180 px and stops once the range is 0.5 px or
                // less, after about nine halvings. lo ends as the largest size tried that measured
                // narrower than the available width, or 2.
                trySize = (hi + lo) / 2;
                mTestPaint.setTextSize(trySize);
                if (mTestPaint.measureText(text) >= availableWidth) {
                    hi = trySize; // это слишком большой размер
                } else {
                    lo = trySize; // это слишком маленький размер
                }
            }

            // установим финальный размер
            setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
        }
    }


}
