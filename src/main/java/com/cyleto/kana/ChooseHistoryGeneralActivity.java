/*
 * Lets the user pick any of four practice directions across both alphabets and opens
 * ShowHistoryActivity for the whole kana table. The radio listener set in onCreate keeps `type` in
 * step with the checked button. showHistory sends that type with the section fixed to "ALL". No
 * extras are read, so Up simply goes to the parent through navigateUpFromSameTask.
 */
package com.cyleto.kana;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

public class ChooseHistoryGeneralActivity extends Activity implements RadioGroup.OnCheckedChangeListener 
{
	RadioGroup historyType;
	String section = "ALL";
	/**
	 * Stays at this value until the radio group reports a change, so launching before any
	 * selection sends "Hiragana To Romaji".
	 */
	String type = "Hiragana To Romaji";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_history_general);
		setupActionBar();
		
		// Setup RadioGroup
		historyType = (RadioGroup)findViewById(R.id.general_choose_hist_rg_type);
		historyType.setOnCheckedChangeListener(this);
	}
	
	/**
	 * Set up the up-caret in action bar
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
		    case android.R.id.home:
		    	NavUtils.navigateUpFromSameTask(this);
		    	return true;
		        
		    default:
		        return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup rGroup, int rButton) 
	{
		// Checks the group id even though only one group registers this listener.
		if(rGroup.getId() == R.id.general_choose_hist_rg_type)
			switch (rButton) 
			{
				case R.id.general_choose_hist_radio_hr:
					type = "Hiragana To Romaji";
					break;
				case R.id.general_choose_hist_radio_rh:
					type = "Romaji To Hiragana";
					break;
				case R.id.general_choose_hist_radio_kr:
					type = "Katakana To Romaji";
					break;
				case R.id.general_choose_hist_radio_rk:
					type = "Romaji To Katakana";
					break;
				// Unlisted ids keep the previous type.
				default:
					break;
			}
	}
	
	/**
	 * Takes a View so it has the signature of an onClick handler bound from a layout.
	 */
	public void showHistory(View view)
	{
		Intent intent = new Intent(this, ShowHistoryActivity.class);
		
		// Pass infor
		intent.putExtra("com.cyleto.kana.PRACTICE_TYPE", type);
		// The section is fixed here; only ChooseHistoryActivity narrows it to Base, Dakuten or
		// Combo.
		intent.putExtra("com.cyleto.kana.KANA_SECTION", "ALL");
		intent.putExtra("com.cyleto.kana.PARENT_ACTIVITY", "com.cyleto.kana.ChooseHistoryGeneralActivity");
		
		startActivity(intent);
	}
}
