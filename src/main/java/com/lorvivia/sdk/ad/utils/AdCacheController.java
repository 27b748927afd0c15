/*
 * Keeps ready-to-show ads in memory per ad position and decides which cached ad may still be
 * shown. mAdCacheMap holds one list per real position id, sorted with Collections.sort after each
 * save. mIncludeMap redirects one position id to another, and every read, save and remove first
 * passes the id through getRealAdPositionIdValue. Entries are pruned on read when their daily show
 * count from AdUtils reaches showNum, or when they are older than CacheConfig.EXPIRE_TIME. A
 * showNum of 0 bypasses both checks. All state lives in the single shared instance.
 */
package com.lorvivia.sdk.ad.utils;

import android.text.TextUtils;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.ParallelStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.CacheConfig;
import unnamed.AdLogger;

public class AdCacheController {

    /**
     * Created eagerly. getInstance returns this one object, and the public maps below are shared
     * by every caller.
     */
    public static AdCacheController sInstance = new AdCacheController();

    // 缓存map
    public HashMap<String, ArrayList<AdInfo>> mAdCacheMap = new HashMap<>();

    // 广告位包含关系的map缓存
    public HashMap<String,String> mIncludeMap = new HashMap<>();

    public static AdCacheController getInstance() {
        return sInstance;
    }

    /**
     * 获取真实的广告位的广告位，另一些列复杂的广告位映射转换
     *
     * @param adPositionId 参数中的广告位id
     * @return 真实的广告位的广告位id
     */
    public String getRealAdPositionIdValue(String adPositionId) {
        String realAdPositionId = adPositionId;
        // Does a single lookup: if b maps to a and a maps to c, then b resolves to a, not c.
        // Unmapped ids are returned unchanged.
        if (mIncludeMap.containsKey(adPositionId)) {
            realAdPositionId = mIncludeMap.get(adPositionId);
        }
        return realAdPositionId;
    }

    /**
     * 从缓存中获取广告信息
     *
     * @param adPositionId 广告位id
     * @return 广告信息
     */
    public AdInfo obtainAdInfoFromCache(String adPositionId) {
        // Only the head of the sorted list is considered. A passing head is returned but left in
        // the cache, and AdUtils.showAd removes it later. A failing head is removed, and the
        // method recurses until a head passes or the list is empty. A null head or a null strategy
        // returns null without checking further.
        try {
            String realAdPositionId = AdCacheController.getInstance().getRealAdPositionIdValue(adPositionId);

            ArrayList<AdInfo> list = this.mAdCacheMap.get(realAdPositionId);
            if (list == null) return null;
            AdLogger.log("\u4ece\u7f13\u5b58\u4e2d\u83b7\u53d6\u5e7f\u544a \u7f13\u5b58\u4e2a\u6570 ->>>" + list.size());
            if (list.size() > 0) {
                AdInfo info = list.get(0);
                if (info != null) {
                    ParallelStrategy strategy = info.mParallelStrategy;
                    if (strategy != null) {
                        if (strategy.showNum == 0) return info; // 不控制展示次数的情况，直接展示
                        // Example: with showNum 3 and a count of 3 today, the head fails this
                        // check, is removed, and the next entry is checked.
                        boolean underShowLimit = AdUtils.obtainFrequencyControlCount(strategy.adId) < strategy.showNum;
                        boolean notExpired = System.currentTimeMillis() - info.mCacheBeginTime < CacheConfig.EXPIRE_TIME;
                        if (underShowLimit && notExpired) {
                            return info;
                        } else {
                            try {
                                list.remove(info);
                            } catch (Exception e) {
                                return obtainAdInfoFromCache(adPositionId);
                            } catch (Throwable throwable) {
                                return obtainAdInfoFromCache(adPositionId);
                            }
                            return obtainAdInfoFromCache(adPositionId);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Prunes the stored list in place with the same showNum and expiry rules. It then sorts and
     * returns that same list object from the map, or null when the position has no list.
     */
    public ArrayList<AdInfo> obtainAllCache(String adPositionId) {
        adPositionId = AdCacheController.getInstance().getRealAdPositionIdValue(adPositionId);
        ArrayList<AdInfo> list = this.mAdCacheMap.get(adPositionId);
        if (list == null) return null;
        try {
            if (list.size() > 0) {
                Iterator<AdInfo> iterator = list.iterator();
                synchronized (iterator) {
                    while (iterator.hasNext()) {
                        AdInfo adInfo = iterator.next();
                        ParallelStrategy strategy = adInfo.mParallelStrategy;
                        if (strategy.showNum == 0) continue; // 不控制展示次数的情况，直接展示
                        boolean underShowLimit = AdUtils.obtainFrequencyControlCount(strategy.adId) < strategy.showNum;
                        boolean notExpired = System.currentTimeMillis() - adInfo.mCacheBeginTime < CacheConfig.EXPIRE_TIME;
                        if (underShowLimit && notExpired) continue;

                        try {
                            iterator.remove();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        if (list.size() > 0) {
            Collections.sort(list);
        }
        return list;
    }

    /**
     * 清除缓存的广告信息
     *
     * @param adInfo 广告信息
     */
    public void removeAdInfoFromCache(AdInfo adInfo) {
        // Removes every entry in the position's list whose adId matches, not just the first. An
        // unknown position, or an exception such as a null strategy, leaves the cache as it is.
        try {
            String positionId = adInfo.mAdParameter.getAdPositionId();
            positionId = AdCacheController.getInstance().getRealAdPositionIdValue(positionId);
            ArrayList<AdInfo> list = this.mAdCacheMap.get(positionId);
            if (list == null) return;
            String adId = adInfo.mParallelStrategy.adId;
            Iterator<AdInfo> iterator = list.iterator();
            synchronized (iterator) {
                while (iterator.hasNext()) {
                    AdInfo adInfo1 = iterator.next();
                    if (TextUtils.equals(adId, adInfo1.mParallelStrategy.adId)) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Drops the whole list for the resolved position. The include mapping itself stays in place.
     */
    public void removeAllAdInfoFromCache(String positionId) {
        positionId = AdCacheController.getInstance().getRealAdPositionIdValue(positionId);
        this.mAdCacheMap.remove(positionId);
    }

    /**
     * 将广告数据存入缓存
     *
     * @param adPositionId 广告位id
     * @param adInfo       广告信息
     */
    public void saveAdInfoIntoCache(String adPositionId, AdInfo adInfo) {
        try {
            adPositionId = AdCacheController.getInstance().getRealAdPositionIdValue(adPositionId);
            // At most one existing entry with the same adId is replaced, because the loop stops at
            // the first match.
            ArrayList<AdInfo> dataList = this.mAdCacheMap.get(adPositionId);
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            // 移除同id的存储缓存数据，规避重复问题
            for (int i = 0; i < dataList.size(); i++) {
                if (TextUtils.equals(dataList.get(i).mParallelStrategy.adId, adInfo.mParallelStrategy.adId)) {
                    dataList.remove(i);
                    break;
                }
            }

            // This timestamp starts the expiry clock that obtainAdInfoFromCache and obtainAllCache
            // compare with EXPIRE_TIME. The put below is needed when the list was just created.
            adInfo.mCacheBeginTime = System.currentTimeMillis();
            dataList.add(adInfo);
            Collections.sort(dataList);
            this.mAdCacheMap.put(adPositionId, dataList);
        } catch (Exception e) {

        }
    }


    /**
     * 保存广告位信息关系，任意广告位都可以走最终的请求流程，数据再分发
     *
     * @param adPositionId         已缓存的广告位id，后续广告位到这里就拦截
     * @param list                 需要存储的广告位列表
     * @param realAdPositionIdTemp 存储的广告位真实数据来源
     */
    public void saveAdPositionIncludeMap(String adPositionId, List<String> list, String realAdPositionIdTemp) {
        // When list contains adPositionId, every id in list is pointed at realAdPositionIdTemp.
        // For example, ids [a, b] with real id a make b resolve to a. Otherwise only
        // adPositionId's own mapping is removed, and mappings for other ids are left unchanged.
        try {
            if (list != null && list.size() > 0) {
                if (list.contains(adPositionId)) {
                    for (String positionId : list) {
                        mIncludeMap.put(positionId, realAdPositionIdTemp);
                    }
                } else {
                    if (mIncludeMap.containsKey(adPositionId)) {
                        mIncludeMap.remove(adPositionId);
                    }
                }
            } else {
                if (mIncludeMap.containsKey(adPositionId)) {
                    mIncludeMap.remove(adPositionId);
                }
            }
        } catch (Exception e) {

        }
    }


}
