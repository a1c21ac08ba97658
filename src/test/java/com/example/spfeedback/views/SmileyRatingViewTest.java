/*
 * Builds a SmileyRatingView from a context alone, measures and lays it out at exactly 300 by 150
 * pixels, draws it onto a bitmap canvas, and then checks the face rectangle and colour it holds.
 */
package com.example.spfeedback.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmileyRatingViewTest {

    @Test
    public void aSmileyMadeInCodeMeasuresAndDrawsItsFace() {
        SmileyRatingView smiley = new SmileyRatingView(RuntimeEnvironment.getApplication());
        smiley.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        smiley.layout(0, 0, 300, 150);
        smiley.draw(new Canvas(Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888)));
        // The expected face is 400 wide and 300 tall, centred at x 150 and y 0, so it overhangs
        // both sides of the 300 by 150 view and its centre sits on the top edge.
        assertEquals(new RectF(-50, -150, 350, 150), smiley.faceRect);
        assertEquals(Color.parseColor("#FFC107"), smiley.faceColor);
    }
}
