/*
 * Shows the author's name and description on a screen with an Up button. Each string resource goes
 * through TamilUtil.convertToTamil and is drawn with the FontUtils.TAMIL typeface.
 */
package com.elvozo;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.elvozo.utils.FontUtils;
import com.elvozo.utils.TamilUtil;

public class AboutAuthorBelowVersionActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_athour_below_versions);
		
		// Up is shown in the action bar, and pressing it reaches onOptionsItemSelected as
		// android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		FontUtils fontUtils = FontUtils.getInstance(this);
		
		TextView txtDescription = (TextView) findViewById(R.id.txtDescription);
		String bamini = TamilUtil.convertToTamil(0, getResources().getString(R.string.author_description));
		txtDescription.setText(bamini);
		fontUtils.setFont(txtDescription, FontUtils.TAMIL);
		
		TextView txtTitle = (TextView) findViewById(R.id.title);
		bamini = TamilUtil.convertToTamil(0, getResources().getString(R.string.author_name));
		txtTitle.setText(bamini);
		fontUtils.setFont(txtTitle, FontUtils.TAMIL);
	}
	
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case calls finish and then falls through to default's break, so the superclass
        // handler still runs and its result is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
