/*
 * Applies a horizontal gradient shader to a Button's text paint, sized to the measured width of
 * the label and shifted to the button's horizontal center.
 */
package app.ui;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.widget.Button;

// Paints the button's label with a horizontal gradient centered on the text.
public class ShaderTextRunnable implements Runnable {

    public Button button;
    public int[] gradientColors;

    public ShaderTextRunnable(Button button, int[] gradientColors) {
        this.button = button;
        this.gradientColors = gradientColors;
    }

    @Override
    public void run() {
        LinearGradient linearGradient;
        Rect rect = new Rect();
        TextPaint paint = button.getPaint();
        if (paint != null) {
            // If the paint is null, rect stays empty and the gradient has zero width.
            paint.getTextBounds(button.getText().toString(), 0, button.getText().length(), rect);
        }
        // REPEAT tiles the colors beyond the text width; null positions spread the colors evenly.
        linearGradient = new LinearGradient(0, 0, rect.width(), 0, gradientColors, null, Shader.TileMode.REPEAT);
        Matrix matrix = new Matrix();
        // Needs a laid-out button: with width 300 and text width 100, the gradient starts at x 100
        // and spans the text; before layout getWidth() is 0 and the shift becomes -50.
        matrix.setTranslate(button.getWidth() / 2f - rect.width() / 2f, 0);
        linearGradient.setLocalMatrix(matrix);
        button.getPaint().setShader(linearGradient);
        // Forces a redraw so the new shader appears without waiting for another change.
        button.invalidate();
    }
}
