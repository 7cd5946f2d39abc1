/*
 * Lets the user pick a practice direction and a kana section for one alphabet, then opens
 * ShowHistoryActivity with those choices. onCreate reads the alphabet from the ALPHABET_TYPE
 * extra, and arrangeLayout labels the title, heading and radio buttons with it and registers this
 * activity as listener. The radio callback rewrites selectedPracticeType from the alphabet and the
 * checked direction. Each section button sets selectedKanaSection and launches history at once, so
 * the direction must be chosen before a button is pressed. Up navigation hands the alphabet back
 * to ChooseSectionActivity.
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
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class ChooseHistoryActivity extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener 
{
	RadioGroup historyType;
	Button btnAll, btnBase, btnDakuten, btnCombo;
	/**
	 * Replaced in onCreate by the ALPHABET_TYPE extra. That extra must be present, because the
	 * value is dereferenced in arrangeLayout and onCheckedChanged.
	 */
	String receivedAlphabet = "Hiragana";
	/**
	 * Matches the to-Romaji mode for Hiragana; arrangeLayout switches it to "Katakana To Romaji"
	 * when that alphabet arrives, so it is right before any radio change.
	 */
	String selectedPracticeType = "Hiragana To Romaji";
	/**
	 * Each of the four buttons overwrites this before showHistory reads it; the initial value
	 * stands only if an unlisted view id reaches onClick.
	 */
	String selectedKanaSection = "ALL";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_history);
		setupActionBar();
		
		// Get data from intent
		receivedAlphabet = getIntent().getStringExtra("com.cyleto.kana.ALPHABET_TYPE");
		
		// Must follow setContentView, because it looks up views in that layout, and must follow
		// reading the extra, because it dereferences the alphabet.
		arrangeLayout();
	}
	
	/**
	 * Set the up caret in action bar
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
		    	// Go up to the section chooser, keeping the current alphabet
		       	Intent upIntent = new Intent(this, ChooseSectionActivity.class);
		       	
		       	// ChooseSectionActivity reads ALPHABET_TYPE in onCreate and onResume, so the Up
		       	// intent must carry it again.
		       	upIntent.putExtra("com.cyleto.kana.ALPHABET_TYPE", receivedAlphabet);
		    	NavUtils.navigateUpTo(this, upIntent);
		        return true;
		        
		    default:
		        return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		switch (checkedId) 
		{
		 	case R.id.choose_history_radio_to_romaji:
		 		// The comparison is exact and case-sensitive; any alphabet other than "Hiragana"
		 		// selects the Katakana strings.
		 		if(receivedAlphabet.equals("Hiragana"))
		 			selectedPracticeType = "Hiragana To Romaji";
		 		else
		 			selectedPracticeType = "Katakana To Romaji";
		 		break;
		 	case R.id.choose_history_radio_from_romaji:
		 		if(receivedAlphabet.equals("Hiragana"))
		 			selectedPracticeType = "Romaji To Hiragana";
		 		else
		 			selectedPracticeType = "Romaji To Katakana";
		 		break;
		 	// Other ids leave the previous practice type unchanged.
		 	default:
		 		break;
		}
	}	

	@Override
	public void onClick(View selectedBtn) 
	{
		switch (selectedBtn.getId()) 
		{
			case R.id.choose_hist_btn_all:
				selectedKanaSection = "ALL";
				break;
			case R.id.choose_hist_btn_base:
				selectedKanaSection = "Base";
				break;
			case R.id.choose_hist_btn_dakuten:
				selectedKanaSection = "Dakuten";
				break;
			case R.id.choose_hist_btn_combo:
				selectedKanaSection = "Combo";
				break;
			default:
				break;
		}
		// Runs after every click, so the history screen opens immediately; an unlisted id reuses
		// the last section.
		showHistory();
	}
	
	/**
	 * Pass the infor (practice type and kana section) to 
	 * ShowHistoryActivity for showing history 
	 */
	private void showHistory()
	{
		Intent intent = new Intent(this, ShowHistoryActivity.class);
		intent.putExtra("com.cyleto.kana.KANA_SECTION", selectedKanaSection);
		// Carries whatever the radio group last set, or the default fixed in arrangeLayout if it
		// was never touched.
		intent.putExtra("com.cyleto.kana.PRACTICE_TYPE", selectedPracticeType);
		// Send parent-activity name
		intent.putExtra("com.cyleto.kana.PARENT_ACTIVITY", "com.cyleto.kana.ChooseHistoryActivity");
		
		startActivity(intent);
	}
	
	/**
	 * Arrange necessary things before use
	 */
	private void arrangeLayout()
	{
		setTitle(receivedAlphabet);

		// Set practice name
		TextView kanaSectionName = (TextView) findViewById(R.id.choose_hitsoty_title);
		kanaSectionName.setText(receivedAlphabet);
		
		// Modify the text in two radio button
		RadioButton rdToRomaji = (RadioButton)findViewById(R.id.choose_history_radio_to_romaji);
		// With "Katakana" the labels read "Katakana To Romaji" and "Romaji To Katakana", the same
		// strings onCheckedChanged stores.
		rdToRomaji.setText(receivedAlphabet.concat(" To Romaji"));
		
		RadioButton rdFromRomaji = (RadioButton)findViewById(R.id.choose_history_radio_from_romaji);
		rdFromRomaji.setText("Romaji To ".concat(receivedAlphabet));
		
		// Setup the practice type select change event
		historyType = (RadioGroup)findViewById(R.id.choose_history_radio_group);
		// Without this registration onCheckedChanged never runs and the practice type stays at its
		// default.
		historyType.setOnCheckedChangeListener(this);
		
		// Set OnClick listener
		btnAll = (Button)findViewById(R.id.choose_hist_btn_all);
		btnBase = (Button)findViewById(R.id.choose_hist_btn_base);
		btnDakuten = (Button)findViewById(R.id.choose_hist_btn_dakuten);
		btnCombo = (Button)findViewById(R.id.choose_hist_btn_combo);
		
		// All four buttons share onClick, which tells them apart by view id.
		btnAll.setOnClickListener(this);
		btnBase.setOnClickListener(this);
		btnDakuten.setOnClickListener(this);
		btnCombo.setOnClickListener(this);
		
		// Default practice type
		if(receivedAlphabet.equals("Katakana"))
			selectedPracticeType = "Katakana To Romaji";
	}
}
