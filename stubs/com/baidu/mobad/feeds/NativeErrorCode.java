/*
 * Stand-in for the baiqingteng ad SDK's NativeErrorCode (that SDK is served by no registry): why a
 * feed load failed.
 */
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    /** The request named no ad place. */
    CONFIG_ERROR
}
