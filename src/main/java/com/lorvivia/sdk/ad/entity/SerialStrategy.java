/*
 * One serial layer: its order label and its list of parallel ad sources.
 */
package com.lorvivia.sdk.ad.entity;

import java.util.ArrayList;

/**
 * 串行策略：一层并行的广告源
 */
public class SerialStrategy {
    public String requestOrder;// 层级
    public ArrayList<ParallelStrategy> adList;// 本层的广告源
}
