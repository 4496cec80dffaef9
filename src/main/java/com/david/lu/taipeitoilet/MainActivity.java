/*
 * Builds the searchable toilet list. It parses the bundled CSV into Toilet objects once in
 * onCreate and hands them to MyListViewAdapter for the list view. It then passes the search box's
 * text to the adapter's filter after each edit.
 */
package com.david.lu.taipeitoilet;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The whole file is read synchronously here, before the adapter is attached.
        final MyListViewAdapter adapter = new MyListViewAdapter(this, readToilets());
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the full current text, not just the edited part, so clearing the box passes
                // an empty query.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Each line of res/raw/toilets.csv is unit,title,address,dep_content,lat,lng.
    private ArrayList<Toilet> readToilets() {
        ArrayList<Toilet> toilets = new ArrayList<Toilet>();
        // Try-with-resources closes the reader and the raw resource stream even when parsing
        // throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.toilets), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The split is on every comma with no quoting, so a field containing a comma
                // shifts later columns. A line with fewer than six fields throws
                // ArrayIndexOutOfBoundsException.
                String[] f = line.split(",");
                toilets.add(new Toilet(f[0], f[1], f[2], f[3],
                        Double.parseDouble(f[4]), Double.parseDouble(f[5])));
            }
        } catch (IOException e) {
            // Rethrown unchecked, so onCreate fails instead of showing a partial list.
            throw new RuntimeException(e);
        }
        return toilets;
    }
}
