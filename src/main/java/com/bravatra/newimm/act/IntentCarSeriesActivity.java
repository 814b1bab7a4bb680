/*
 * Shows the activity_intent_car_series layout when created and adds no other behaviour.
 */
package com.bravatra.newimm.act;

import android.app.Activity;
import android.os.Bundle;

import com.bravatra.newimm.R;

public class IntentCarSeriesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_car_series);
    }
}
