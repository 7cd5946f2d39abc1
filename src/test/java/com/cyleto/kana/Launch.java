/*
 * Starts the app the way its launcher would, under Robolectric, and prints the started activity's
 * class and title, then every shown text view, found by walking the decor view's tree depth first.
 * Only shown TextViews print, each with its simple class name, so buttons print too, since Button
 * is a TextView.
 */
package com.cyleto.kana;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test: starts the manifest's launcher activity under
 * Robolectric, the app's host here, and prints the texts that its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        Activity main = Screens.launch();
        System.out.println("Started " + main.getClass().getName() + ", titled " + main.getTitle() + ", showing:");
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown())
            System.out.println("  " + view.getClass().getSimpleName() + " " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
