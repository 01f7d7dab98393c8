/*
 * Fills a list with the names of the given filter words, in the same order, so a tapped row's
 * position picks the matching FilterWord. The picked word goes to the listener if one is set, and
 * the dialog then dismisses itself in every case.
 */
package com.fenretec.games.CSJAd;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.fenretec.game.hcxbs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom dislike dialog: lists the ad's filter words; a pick is handed to OnDislikeItemClick and
 * closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * The list is stored as given. onCreate reads it, so it must not be null when the dialog is
     * first shown.
     */
    private final List<FilterWord> m_words;
    private OnDislikeItemClick m_onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        m_words = words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_dislike_custom);
        // Row i shows the name of m_words.get(i), and the click handler relies on that match.
        List<String> names = new ArrayList<>();
        for (FilterWord word : m_words) {
            names.add(word.getName());
        }
        ListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a pick only closes the dialog.
                if (m_onDislikeItemClick != null) {
                    m_onDislikeItemClick.onItemClick(m_words.get(position));
                }
                dismiss();
            }
        });
    }

    /**
     * The handler reads this field when a row is clicked, so it can be set after the dialog is
     * shown.
     */
    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        m_onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
