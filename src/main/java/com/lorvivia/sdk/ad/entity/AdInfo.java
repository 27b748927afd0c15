/*
 * Carries one ad request, or one ad source's result, through loading and showing. It holds the
 * request parameters, the ad type string, the current source and its parallel layer, and the ad
 * objects and listener cached after a load. Instances sort by their current ParallelStrategy,
 * which puts higher weight first.
 */
package com.lorvivia.sdk.ad.entity;

import com.lorvivia.sdk.config.AdParameter;

import java.util.ArrayList;

/**
 * 一次广告请求（或一个广告源的结果）的全部信息
 */
public class AdInfo implements Comparable<AdInfo> {

    /**
     * 统计公共属性，一次广告位请求的所有广告源共用
     */
    public static class StatisticBaseProperties {
        public String priorityS = "";// 串行层级

        public void setPriorityS(String priorityS) {
            this.priorityS = priorityS;
        }
    }

    public AdParameter mAdParameter;// 请求参数
    public String mAdType;// 广告类型，见AdType
    public ParallelStrategy mParallelStrategy;// 当前广告源
    public ArrayList<ParallelStrategy> mParallelList;// 当前层的并行广告源
    public Object mCacheObject;// 加载成功的广告对象
    public Object mCacheListener;// 广告对象的监听
    public Object mExtraCacheObject;// 额外的广告对象
    public long mCacheBeginTime;// 存入缓存的时间
    public float mViewWidth;// 模板广告宽度 dp
    public float mViewHeight;// 模板广告高度 dp
    public boolean isAskMode;// 是否为询问模式
    public StatisticBaseProperties statisticBaseProperties = new StatisticBaseProperties();

    public AdParameter getAdParameter() {
        return mAdParameter;
    }

    /**
     * 权重高的排在前面
     */
    @Override
    public int compareTo(AdInfo o) {
        // Both this and o must have mParallelStrategy set, or this throws NullPointerException.
        return mParallelStrategy.compareTo(o.mParallelStrategy);
    }
}
