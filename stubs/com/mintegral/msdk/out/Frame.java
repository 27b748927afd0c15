/*
 * Stand-in for the MGT (mintegral) ad SDK's Frame (that SDK is served by no registry): a group of
 * ads a frame load delivers. The stand-in loads no frames, so it has no members.
 */
package com.mintegral.msdk.out;

public class Frame {
}
