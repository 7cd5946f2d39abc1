package com.cyleto.kana;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cyleto.kana.data.DatabaseHandler;
import com.cyleto.kana.utils.Constants;
import com.cyleto.kana.utils.GetTime;
import com.cyleto.kana.utils.InitImageNameArray;
import com.cyleto.kana.utils.RandomMaker;
import com.cyleto.kana.view.Practice;

public class PracticeActivity extends Activity implements OnClickListener {

	TextView barCorrect, barWrong, cntAll, cntCorrect, cntWrong;

	ImageView imgMain;
	ImageView[] options;

	int correctPosition = -1;

	String receivedPracticeType = "Hiragana To Romaji";
	String receivedKanaSection = "Base";
	int correctAnswers = 0;
	int allAnswers = 0;
	static String mainImageName = "";

	boolean isPausedBefore = false;

	private static final String STATE_CORRECT_ANSWERS = "correctAnswers";
	private static final String STATE_ALL_ANSWERS = "allTheAnswers";
	private static final String STATE_PAUSED_HAPPENED = "pausedHappened";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_practice);

		setupActionBar();

		// Get the previous score
		if (null != savedInstanceState) {
			allAnswers = savedInstanceState.getInt(STATE_ALL_ANSWERS);
			correctAnswers = savedInstanceState.getInt(STATE_CORRECT_ANSWERS);
			isPausedBefore = savedInstanceState
					.getBoolean(STATE_PAUSED_HAPPENED);
		}

		// Get the intent and the extra
		Intent receivedIntent = getIntent();
		receivedPracticeType = receivedIntent
				.getStringExtra("com.cyleto.kana.PRACTICE_TYPE");
		receivedKanaSection = receivedIntent
				.getStringExtra("com.cyleto.kana.KANA_SECTION");

		// What to practice and Load an image
		arrangeLayout();

		manageResultBar();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putInt(STATE_ALL_ANSWERS, allAnswers);
		savedInstanceState.putInt(STATE_CORRECT_ANSWERS, correctAnswers);
		// True once onStop has saved a row for this score, so a recreated activity updates that row
		// instead of adding a second one.
		savedInstanceState.putBoolean(STATE_PAUSED_HAPPENED, allAnswers > 0);

		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onRestart() {
		// After a stop that saved a row, the next onStop rewrites the last saved row rather than
		// inserting a new one.
		isPausedBefore = allAnswers > 0;
		super.onRestart();
	}

	@Override
	protected void onStop() {
		// Each stop persists the score. The first save of a session adds a row, and later saves
		// update it.
		saveTheResult();
		super.onStop();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {

		// Show the Up button in the action bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.practice_action_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_practice_action_hint:
			showHint();
			return true;
		case R.id.menu_practice_action_next:
			goToNext();
			return true;
		case R.id.menu_practice_action_restart:
			restartScore();
			return true;
		case android.R.id.home:
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown.
			Intent upIntent = new Intent(this, ChooseSectionActivity.class);
			// Both "Hiragana To Romaji" and "Romaji To Hiragana" contain a capital H. The Katakana
			// types do not.
			if (receivedPracticeType.contains("H"))
				upIntent.putExtra("com.cyleto.kana.ALPHABET_TYPE",
						"Hiragana");
			else
				upIntent.putExtra("com.cyleto.kana.ALPHABET_TYPE",
						"Katakana");
			NavUtils.navigateUpTo(this, upIntent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// Set an animation for a clicked button gone
		AlphaAnimation disappearAnim = new AlphaAnimation(1F, .5F);
		disappearAnim.setDuration(1000);
		disappearAnim.setFillAfter(true);
		// Both tags hold bare image names set in arrangeLayout.
		String tag = v.getTag().toString();
		String mainImgTag = imgMain.getTag().toString();
		if (mainImgTag.equals(tag)) {
			correctAnswers++;
			allAnswers++;
			v.setBackgroundColor(Constants.greenBtn);
			// A correct answer moves straight on to a new question.
			arrangeLayout();
		} else {
			allAnswers++;
			Drawable red = getResources().getDrawable(R.drawable.red_option_btn);
			manageBackground(v, red);
			v.setAnimation(disappearAnim);
			// The wrong option is faded to half alpha and disabled, so it cannot be counted twice
			// for this question.
			v.setClickable(false);
		}

		manageResultBar();
	}

	private void arrangeLayout() {
		try {
			String mainSuffix = "_h", optionSuffix = "_r";
			AlphaAnimation appearAnim = new AlphaAnimation(.5F, 1F);
			// With zero duration and fill-after, this sets alpha back to full at once, undoing the
			// half fade left on wrongly chosen options.
			appearAnim.setDuration(0);
			appearAnim.setFillAfter(true);

			String[] imageNames = null;
			int totalSize = 0;

			if (receivedKanaSection.equals("Base")) {
				imageNames = InitImageNameArray.getBaseArray();
				totalSize = 45;
			} else if (receivedKanaSection
					.equals("Dakuten")) {
				imageNames = InitImageNameArray.getDakutenArray();
				totalSize = 24;
			} else {
				imageNames = InitImageNameArray.getComboArray();
				totalSize = 35;
			}

			// Set the practice type
			if (receivedPracticeType
					.equals("Hiragana To Romaji")) {
				mainSuffix = "_h";
				optionSuffix = "_r";
				setTitle("Hiragana");
			} else if (receivedPracticeType
					.equals("Romaji To Hiragana")) {
				mainSuffix = "_r";
				optionSuffix = "_h";
				setTitle("Hiragana");
			} else if (receivedPracticeType
					.equals("Katakana To Romaji")) {
				mainSuffix = "_k";
				optionSuffix = "_r";
				setTitle("Katakana");
			} else if (receivedPracticeType
					.equals("Romaji To Katakana")) {
				mainSuffix = "_r";
				optionSuffix = "_k";
				setTitle("Katakana");
			}

			// Choose a random position for the correct answer
			correctPosition = RandomMaker.getPosition() - 1;

			// random[0] picks the question. random[1] to random[3] fill the wrong options, so
			// every index drawn must be below the length of imageNames.
			int[] random = RandomMaker.getRandom(0, totalSize);

			while (mainImageName == imageNames[random[0]])
				random = RandomMaker.getRandom(0, totalSize);

			mainImageName = imageNames[random[0]];

			// Locate the buttons
			options = new ImageView[4];
			options[0] = (ImageView) findViewById(R.id.practice_img_option1);
			options[1] = (ImageView) findViewById(R.id.practice_img_option2);
			options[2] = (ImageView) findViewById(R.id.practice_img_option3);
			options[3] = (ImageView) findViewById(R.id.practice_img_option4);

			// Locate the main image
			imgMain = (ImageView) findViewById(R.id.practice_img_main);
			// The main image takes mainSuffix and the options take optionSuffix. With
			// "Hiragana To Romaji", the main image is name + "_h" and the options are name + "_r".
			imgMain.setImageResource(getResources().getIdentifier(
					imageNames[random[0]] + mainSuffix, "drawable",
					getPackageName()));

			// Set a tag for main image
			imgMain.setTag(imageNames[random[0]]);

			// Starts at 1 because random[0] is reserved for the correct option.
			int nextWrong = 1;
			// Select the interested ones
			for (int i = 0; i < options.length; i++) {
				if (i == correctPosition) {
					options[i].setImageResource(getResources().getIdentifier(
							imageNames[random[0]] + optionSuffix, "drawable",
							getPackageName()));

					// Set a tag for correct images
					options[i].setTag(imageNames[random[0]]);
				} else {
					options[i].setImageResource(getResources().getIdentifier(
							imageNames[random[nextWrong]] + optionSuffix, "drawable",
							getPackageName()));

					// Set a tag for wrong images
					options[i].setTag(imageNames[random[nextWrong]]);
					nextWrong++;
				}

				// Set them back to clickable and visible
				Drawable gray = getResources().getDrawable(R.drawable.gray_option_btn);
				manageBackground(options[i], gray);
				options[i].setClickable(true);
				options[i].setAnimation(appearAnim);
				options[i].setOnClickListener(this);
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	private void manageResultBar() {
		barCorrect = (TextView) findViewById(R.id.practice_txt_bar_correct);
		barWrong = (TextView) findViewById(R.id.practice_txt_bar_wrong);
		cntAll = (TextView) findViewById(R.id.practice_txt_cnt_all);
		cntCorrect = (TextView) findViewById(R.id.practice_txt_cnt_correct);
		cntWrong = (TextView) findViewById(R.id.practice_txt_cnt_wrong);

		cntAll.setText(String.valueOf(allAnswers));
		cntCorrect.setText(String.valueOf(correctAnswers));
		cntWrong.setText(String.valueOf(allAnswers - correctAnswers));

		if (allAnswers == 0) {
			// Make the bars disappear
			barCorrect.setVisibility(View.GONE);
			barWrong.setVisibility(View.GONE);
		} else {
			// Cannot divide by zero here because allAnswers is at least 1. Example: 3 correct of 4
			// gives correctPercent 0.75 and wrongPercent 0.25.
			float correctPercent = (float) correctAnswers / allAnswers;
			float wrongPercent = 1 - correctPercent;

			// Set a layout with percent
			barCorrect
					.setLayoutParams(new TableLayout.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, wrongPercent));
			barWrong.setLayoutParams(new TableLayout.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, correctPercent));

			barCorrect.setVisibility(View.VISIBLE);
			// Bars stay GONE while allAnswers is 0 and are shown again only from here, after the
			// first answer.
			barWrong.setVisibility(View.VISIBLE);

			Drawable greenBar = null, redBar = null;
			// Does somebody answer all correctly or not?
			if (correctAnswers == 0 || correctAnswers == allAnswers) {
				greenBar = getResources().getDrawable(R.drawable.practice_green_txt_bar_all_correct);
				redBar = getResources().getDrawable(R.drawable.practice_red_txt_bar_all_wrong);
			} else {
				switch (getResources().getConfiguration().orientation) {
				case Configuration.ORIENTATION_LANDSCAPE: {
					greenBar = getResources().getDrawable(R.drawable.practice_green_txt_bar_landscape);
					redBar = getResources().getDrawable(R.drawable.practice_red_txt_bar_landscape);

					break;
				}
				case Configuration.ORIENTATION_PORTRAIT: {
					greenBar = getResources().getDrawable(R.drawable.practice_green_txt_bar_portrait);
					redBar = getResources().getDrawable(R.drawable.practice_red_txt_bar_portrait);

					break;
				}
				// Any other orientation leaves both drawables null, so the bars lose their
				// background.
				default:
					break;
				}
			}

			manageBackground(barCorrect, greenBar);
			manageBackground(barWrong, redBar);
		}

	}

	@SuppressLint("NewApi")
	private void manageBackground(View view, Drawable background) {
		// setBackground exists from API 16. Older devices use setBackgroundDrawable.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
			view.setBackground(background);
		else
			view.setBackgroundDrawable(background);
	}

	private void saveTheResult() {
		// An empty session (no answers) writes nothing.
		if (allAnswers > 0) {
			Practice p = new Practice();
			p.setPracticeDate(GetTime.getTime());
			p.setCorrectAnswers(correctAnswers);
			p.setAllAnswers(allAnswers);
			p.setPracticeType(receivedPracticeType);
			p.setKanaSection(receivedKanaSection);

			DatabaseHandler dbHandler = new DatabaseHandler(this);
			if (isPausedBefore)
				dbHandler.updateTheLastOne(p);
			else
				dbHandler.addPractice(p);
		}

	}

	private void restartScore() {
		// The old score is stored before the reset. Clearing the flag makes the next save add a
		// new row.
		saveTheResult();
		isPausedBefore = false;

		correctAnswers = 0;
		allAnswers = 0;
		arrangeLayout();
		manageResultBar();
	}

	private void showHint() {
		ImageView correctOption = null;

		// This only highlights the correct option. The score is not changed.
		switch (correctPosition) {
		case 0:
			correctOption = (ImageView) findViewById(R.id.practice_img_option1);
			break;
		case 1:
			correctOption = (ImageView) findViewById(R.id.practice_img_option2);
			break;
		case 2:
			correctOption = (ImageView) findViewById(R.id.practice_img_option3);
			break;
		case 3:
			correctOption = (ImageView) findViewById(R.id.practice_img_option4);
			break;
		}

		Drawable green = getResources().getDrawable(R.drawable.green_option_btn);
		manageBackground(correctOption, green);
	}

	private void goToNext() {
		arrangeLayout();
	}

}
