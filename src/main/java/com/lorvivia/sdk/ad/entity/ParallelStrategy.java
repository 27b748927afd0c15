package com.lorvivia.sdk.ad.entity;

/**
 * 并行策略：串行层中的一个广告源
 */
public class ParallelStrategy implements Comparable<ParallelStrategy> {
    /**
     * One ad source within a serial layer, with its network, ids, weight and daily show limit;
     * sorting orders sources by descending weight.
     */
    public String adUnion;// 广告联盟，见Constants
    public String adId;// 联盟的广告位id
    public String appId;// 联盟的应用id
    public int weight;// 权重
    public int showNum;// 每日展示上限，0为不限

    /**
     * 权重高的排在前面
     */
    @Override
    public int compareTo(ParallelStrategy o) {
        // The reversed arguments give descending order, so weights 5 and 3 sort as 5, then 3.
        return Integer.compare(o.weight, weight);
    }
}
