/*
 * Shows one toilet as a single text block built from the extras of the intent that started this
 * screen.
 */
package com.david.lu.taipeitoilet;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class DetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find the detail view; a missing string
        // extra prints as null and a missing coordinate as 0.0, the Bundle defaults.
        setContentView(R.layout.activity_detail);
        // One line each: unit, title, address, content, latitude, longitude.
        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.detail)).setText(bundle.getString("Unit") + "\n"
                + bundle.getString("Title") + "\n" + bundle.getString("Address") + "\n"
                + bundle.getString("Dep_content") + "\n" + bundle.getDouble("Lat") + "\n"
                + bundle.getDouble("Lng"));
    }
}
