package com.cyleto.kana;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cyleto.kana.view.AboutActivity;
import com.cyleto.kana.view.RateMyApp;

/**
 * Start screen. It launches the Hiragana or Katakana section chooser, the general history chooser,
 * or the About dialog.
 */
public class MainActivity extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_action_menu, menu);
		// Called here rather than in onCreate, so it runs each time the options menu is created.
		RateMyApp.app_launched(this);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// True marks the item as handled; only unmatched items go to the superclass.
		boolean returnValue = true;
		switch (item.getItemId()) 
		{
		    case android.R.id.home:
		        // This is called when the Home (Up) button is pressed in the action bar.
		        // Use NavUtils in the Support Package to ensure proper handling of Up.
		       	NavUtils.navigateUpFromSameTask(this);
		        break;
		        
		    // Only for main menu
		    case R.id.menu_main_about:
		    	showAbout();
		    	break;
		        
		    default:
		        returnValue = super.onOptionsItemSelected(item);
		        break;
		}
		
		return returnValue;
	}

	/****************************************************************
	 * Open the section choice for Hiragana
	 * @param btn
	 */
	public void onClickHiragana(View btn)
	{
		// Create an intent
		Intent intent = new Intent(this, ChooseSectionActivity.class);
		
		// Define the data to pass through next activity
		intent.putExtra("com.cyleto.kana.ALPHABET_TYPE", "Hiragana");
		
		// Start new activity
		startActivity(intent);
	}
	
	/****************************************************************
	 * Open the section choice for Katakana
	 * @param v
	 */
	public void onClickKatakana(View v)
	{
		// Create an intent
		Intent intent = new Intent(this, ChooseSectionActivity.class);
		
		// Define the data to pass through next activity
		intent.putExtra("com.cyleto.kana.ALPHABET_TYPE", "Katakana");
		
		// Start new activity
		startActivity(intent);
	}
	
	/**
	 * No extras are sent; the general chooser covers both alphabets itself.
	 */
	public void onClickHistory(View v)
	{
		Intent intent = new Intent(this, ChooseHistoryGeneralActivity.class);
		startActivity(intent);
	}
	
	public void onClickAbout(View v)
	{
		about();
	}

	/**
	 * Show the About Dialog
	 */
	private void showAbout()
	{
		// Menu item and button both go through about(), so the dialog is built in one place.
		about();
	}
	
	/**
	 * Show the about dialog
	 */
	public void about ()
	{
		DialogFragment newFragment;
		
		newFragment = new AboutActivity();
		
		// Add the fragment to the current activity
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		// Any fragment already registered under "aboutDialog" is removed in the same transaction
		// that adds the new dialog.
		Fragment prevDialog = getFragmentManager().findFragmentByTag("aboutDialog");
		
		if (prevDialog != null) {
			fragmentTransaction.remove(prevDialog);
		}
		
		// Pressing Back pops this transaction, which dismisses the dialog.
		fragmentTransaction.addToBackStack(null);
		
		// Show newFragment in a dialog
		newFragment.show(fragmentTransaction, "aboutDialog");
		
		// A theme of 0 lets DialogFragment choose its default theme for STYLE_NORMAL.
		newFragment.setStyle(DialogFragment.STYLE_NORMAL, 0);
	}
	
}
