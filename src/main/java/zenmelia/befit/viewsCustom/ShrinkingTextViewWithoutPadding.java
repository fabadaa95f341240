package zenmelia.befit.viewsCustom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Пользовательский класс TextView, который уменьшает размер шрифта так,
 * чтобы весь текст всегда был виден. Размер шрифта зависит от размера view
 * и количества символов в тексте.
 * Так-же устанавливает высоту компонента равную size.
 */
public class ShrinkingTextViewWithoutPadding extends FontFitTextView {

    public ShrinkingTextViewWithoutPadding(Context context) {
        super(context);
        initialise();
    }

    public ShrinkingTextViewWithoutPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise();
    }

    @Override
    protected void refitText(String text, int textWidth) {
        super.refitText(text, textWidth);
        // Runs after the fit so the final size is used. The view becomes exactly as tall in pixels
        // as the font, e.g. 24 px for 24 px text.
        setHeight((int) getTextSize());
    }
}
