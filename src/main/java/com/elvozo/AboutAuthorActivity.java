/*
 * Shows the author page with the action bar laid over its header. The bar gets a green background
 * whose alpha starts at 0, and the hosted fragment reaches the helper through
 * getFadingActionBarHelper to raise that alpha as the list scrolls. The up arrow closes the
 * screen.
 */
package com.elvozo;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.WindowCompat;
import android.support.v7.app.ActionBarActivity;

import com.elvozo.fragments.AuthorFragmentHigherVersion;
import com.elvozo.headertoactionbar.FadingActionBarHelper;

/**
 * Author page whose action bar lies over the header and starts transparent;
 * AuthorFragmentHigherVersion fades it in as the header scrolls away.
 */
public class AboutAuthorActivity extends ActionBarActivity {

    private FadingActionBarHelper fadingActionBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before the first getSupportActionBar call, since the window's features must be
        // set before its action bar is built.
        supportRequestWindowFeature(WindowCompat.FEATURE_ACTION_BAR_OVERLAY);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fadingActionBarHelper = new FadingActionBarHelper(getSupportActionBar(),
                new ColorDrawable(getResources().getColor(R.color.theme_green_500)));
        fadingActionBarHelper.setActionBarAlpha(0);
        // On recreation the fragment manager brings the fragment back itself, so adding it here
        // too would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new AuthorFragmentHigherVersion()).commit();
        }
    }

    public FadingActionBarHelper getFadingActionBarHelper() {
        return fadingActionBarHelper;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
