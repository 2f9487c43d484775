/*
 * An observable for data binding that carries a lock flag; setLocked stores the flag and notifies
 * bound views under property id 16.
 */
package com.sylera.raf.data.model;

import androidx.databinding.BaseObservable;

public class BaseObservableWithLock extends BaseObservable {

    private boolean isLocked;

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
        notifyPropertyChanged(16);
    }
}
