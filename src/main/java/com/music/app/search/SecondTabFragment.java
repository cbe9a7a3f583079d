package com.music.app.search;

import app.search.OtherSearchFragment;

/**
 * The second tab: the finder's archive source.
 */
public class SecondTabFragment extends OtherSearchFragment {
    public SecondTabFragment() {
        type = "archive";
    }
}
