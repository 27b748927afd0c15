/*
 * Stand-in for the youlianghui ad SDK's ContentAdData (that SDK is served by no registry): one item
 * of a content ad. The project only passes it along, so it has no members here.
 */
package com.qq.e.ads.contentad;

public interface ContentAdData {
}
