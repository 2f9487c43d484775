package com.sylera.raf.data.model.eventbus;

/**
 * Posted when the selected bottom tab is tapped again; the tab's screens scroll back to the top.
 */
public class BottomNavigationViewReClick {

    private final int fragmentType;

    public BottomNavigationViewReClick(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    public int getFragmentType() {
        return fragmentType;
    }
}
