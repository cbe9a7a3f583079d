/*
 * Holds one tab's search text and results as observable values, plus the section number that the
 * fragment sets from its arguments.
 */
package app.music.core;

import androidx.lifecycle.MutableLiveData;

/**
 * Per-tab state kept by each search fragment.
 */
public class SearchViewModel {
    public MutableLiveData<String> searchText = new MutableLiveData<>();
    public MutableLiveData<String> results = new MutableLiveData<>();
    public int sectionNumber;

    public void setSectionNumber(int sectionNumber) {
        this.sectionNumber = sectionNumber;
    }
}
