/*
 * Scans the page text with a regex for h3 elements with the story-title id, turns each inner HTML
 * into trimmed plain text and keeps the non-empty ones in page order. onResponse inflates one tag
 * per title into the activity's flow layout. A tap fills the search field and fires the search
 * editor action. Errors are only printed.
 */
package com.music.app;

import android.text.Html;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alnora.alnora.MainActivity;
import com.alnora.alnora.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads the song titles of the chart page and adds one tag per title to the activity's flow
 * layout. Tapping a tag searches its title, as the keyboard's search key does.
 */
public class HotChartCallback extends Callback<List<String>> {

    /**
     * DOTALL lets a title span line breaks, and the lazy group stops at the first closing h3.
     */
    private static final Pattern TITLE = Pattern.compile("<h3 id=\"title-of-a-story\"[^>]*>(.*?)</h3>", Pattern.DOTALL);

    public final MainActivity activity;

    public HotChartCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<String> parseNetworkResponse(Response response, int id) throws Exception {
        List<String> titles = new ArrayList<>();
        Matcher matcher = TITLE.matcher(response.body().string());
        while (matcher.find()) {
            // fromHtml decodes entities and drops inner tags, so "A &amp; B" becomes "A & B".
            String title = Html.fromHtml(matcher.group(1)).toString().trim();
            if (!title.isEmpty()) {
                titles.add(title);
            }
        }
        return titles;
    }

    @Override
    public void onResponse(List<String> titles, int id) {
        // Each loop pass has its own final title, so every click listener searches the text of its
        // own tag.
        for (final String title : titles) {
            // Passing the parent with attachToRoot false gives the tag the flow layout's params
            // without adding it. addView adds it below.
            TextView tag = (TextView) activity.inflater.inflate(R.layout.item_hot_tag, activity.flowLayout, false);
            tag.setText(title);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.searchEditText.setText(title);
                    activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                }
            });
            activity.flowLayout.addView(tag);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
    }
}
