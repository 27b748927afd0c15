/* Stand-in for the MVP framework com.agile.frame: what a screen holds as its presenter. */
package com.agile.frame.mvp;

public interface IPresenter {
    void onDestroy();
}
