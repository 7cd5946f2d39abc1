/*
 * Builds the About dialog's view by inflating the about layout, titling the dialog from a string
 * resource and filling four text views, each with the full UTF-8 content of one raw resource.
 */
package com.cyleto.kana.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyleto.kana.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The About dialog: the app icon and the texts of the raw resources.
 */
public class AboutActivity extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_about, container, false);
        getDialog().setTitle(R.string.title_activity_about);

        setRawText(v, R.id.about_txt_info, R.raw.info);
        setRawText(v, R.id.about_txt_desc, R.raw.description);
        setRawText(v, R.id.about_txt_desc_rate, R.raw.description_rate);
        setRawText(v, R.id.about_txt_legal, R.raw.legal);

        return v;
    }

    private void setRawText(View v, int textId, int rawId) {
        // The "\\A" delimiter matches only at the start of input, so the single token is the whole
        // stream; an empty resource has no token and the view gets "".
        try (InputStream in = getResources().openRawResource(rawId); Scanner s = new Scanner(in, "UTF-8")) {
            ((TextView) v.findViewById(textId)).setText(s.useDelimiter("\\A").hasNext() ? s.next() : "");
        } catch (IOException e) {
            // Only closing the stream can throw IOException here, which happens after the text is
            // set, so the view keeps its text.
            e.printStackTrace();
        }
    }
}
