/* Stand-in for the MVP framework com.agile.frame: hands out the Retrofit services. */
package com.agile.frame.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
