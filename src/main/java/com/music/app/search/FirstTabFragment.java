package com.music.app.search;

import app.search.OtherSearchFragment;

/**
 * The first tab: the finder's jamendo source.
 */
public class FirstTabFragment extends OtherSearchFragment {
    public FirstTabFragment() {
        type = "jamendo";
    }
}
