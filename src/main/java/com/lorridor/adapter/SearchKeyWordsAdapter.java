/*
 * Backs a list view of suggestion words: setKeyWords supplies the rows and setKey the typed text.
 * getView builds each row's text as a span that colors the first occurrence of that text. Neither
 * setter calls notifyDataSetChanged, so the shown rows change only when the list view next asks
 * for them.
 */
package com.lorridor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorridor.R;

import java.util.List;

/**
 * Search suggestions, one keyword per row, with the typed text highlighted where it occurs.
 */
public class SearchKeyWordsAdapter extends BaseAdapter {
    private Context context;
    private String key;
    private List<String> keyWords;

    public SearchKeyWordsAdapter(Context context) {
        this.context = context;
    }

    /**
     * The text currently typed.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyWords(List<String> keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view can be attached before any words arrive.
        return keyWords == null ? 0 : keyWords.size();
    }

    @Override
    public Object getItem(int position) {
        return keyWords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused as is; only its text is replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_key_word, parent, false);
        }
        String word = keyWords.get(position);
        SpannableString text = new SpannableString(word);
        // Only the first match is marked, and an empty or null key skips the search. For the word
        // "phone case" and the key "case", start is 6 and the span covers 6 to 10.
        int start = TextUtils.isEmpty(key) ? -1 : word.indexOf(key);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4d4d")), start, start + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) convertView.findViewById(R.id.tv_search_key_word)).setText(text);
        return convertView;
    }
}
