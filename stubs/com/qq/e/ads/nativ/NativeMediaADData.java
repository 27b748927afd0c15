/*
 * Stand-in for the youlianghui ad SDK's NativeMediaADData (that SDK is served by no registry): a
 * native media ad, of which the project only frees what it holds.
 */
package com.qq.e.ads.nativ;

public interface NativeMediaADData {
    void destroy();
}
