/* Stand-in for the MVP framework com.agile.frame: the model side of a contract. */
package com.agile.frame.mvp;

public interface IModel {
    void onDestroy();
}
