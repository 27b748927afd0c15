/*
 * Stand-in for the MVP framework com.agile.frame (not served by any registry): the view side of a
 * contract, with the members the project's views implement.
 */
package com.agile.frame.mvp;

import androidx.annotation.NonNull;

public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(@NonNull String message);

    void killMyself();
}
