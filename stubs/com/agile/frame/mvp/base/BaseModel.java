/* Stand-in for the MVP framework com.agile.frame: a model that reaches the server through the repository manager. */
package com.agile.frame.mvp.base;

import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.IModel;

public class BaseModel implements IModel {
    public IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
