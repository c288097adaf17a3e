/*
 * Base activity that plays a fade transition when created, stores the toolbar each time a layout
 * is set, and closes the screen when the Up/Home item is tapped.
 */
package com.jaltator.app.custom;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.jaltator.app.R;
import com.jaltator.app.util.MessageHelper;

public class BaseActivity extends AppCompatActivity {
    public Toolbar toolbar;

    /**
     * Points at this instance once onCreate has run and is null before that.
     */
    public BaseActivity current;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        current = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated first so the toolbar lookup can find the view. The field stays
        // null when the layout has no view with id toolbar.
        super.setContentView(layoutResID);

        // Find our toolbar
        toolbar = findViewById(R.id.toolbar);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Passes the text to MessageHelper, with this activity as the context.
     */
    public void showMessage(String msg) {
        MessageHelper.show(this, msg);
    }
}
