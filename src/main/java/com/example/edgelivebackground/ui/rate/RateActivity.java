/*
 * Shows the rating fragment inside rateContainer.
 */
package com.example.edgelivebackground.ui.rate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.carot.edgelivebackground.R;
import com.example.spfeedback.ui.RatingFragment;

/**
 * Hosts the rating page.
 */
public class RateActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        // After recreation, the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.rateContainer, new RatingFragment()).commit();
        }
    }
}
