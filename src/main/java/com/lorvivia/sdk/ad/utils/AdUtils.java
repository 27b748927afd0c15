/*
 * Shared helpers for choosing, counting and showing ads across several ad networks. A per-day show
 * count for each adId lives in KeyValueStore under a date-prefixed key.
 * fixFrequencyWithParallelStrategy and AdCacheController compare that count with showNum, and
 * CSJProxy's self-render path increases it. pickAdRequestManager and showAd both branch on
 * ParallelStrategy.adUnion with the same six network strings. The first creates a request manager,
 * and the second hands the loaded ad to that network's proxy.
 */
package com.lorvivia.sdk.ad.utils;

import android.text.TextUtils;

import com.lorvivia.sdk.ad.bd.BdRequestManager;
import com.lorvivia.sdk.ad.bd.utils.BdTechProxy;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.entity.ParallelStrategy;
import com.lorvivia.sdk.ad.entity.SerialStrategy;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.listener.IAdRequestManager;
import com.lorvivia.sdk.ad.mgt.MGTRequestManager;
import com.lorvivia.sdk.ad.mgt.utils.MGTProxy;
import com.lorvivia.sdk.ad.mobtech.MobTechRequestManager;
import com.lorvivia.sdk.ad.mobtech.utils.MobTechProxy;
import com.lorvivia.sdk.ad.ms.MSRequestManager;
import com.lorvivia.sdk.ad.ms.utils.MSProxy;
import com.lorvivia.sdk.ad.scj.CSJRequestManager;
import com.lorvivia.sdk.ad.scj.utils.CSJProxy;
import com.lorvivia.sdk.ad.ylh.YLHRequestManager;
import com.lorvivia.sdk.ad.ylh.utils.YLHProxy;
import com.lorvivia.sdk.config.AdParameter;

import adsdk.core.ads.impl.callback.DefaultAdCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AdErrorCode;
import unnamed.AdLogger;
import unnamed.KeyValueStore;

public class AdUtils {


    public static AbsAdCallBack buildAbsAdCallBack(){
        return new DefaultAdCallBack();
    }



    /**
     * 将并联策略按照频控过滤，控制广告的调用
     * @param parallelList 广告并联策略
     */
    public static synchronized void fixFrequencyWithParallelStrategy(ArrayList<ParallelStrategy> parallelList){
        // Removes, in place, the strategies whose count for today has reached showNum. A showNum
        // of 0 means unlimited, so those strategies are kept. Unlike the cache checks, no expiry
        // applies here. Example: showNum 2 with a count of 2 removes the strategy, while a count
        // of 1 keeps it.
        if (parallelList == null) return;
        try {
            if (parallelList.size() == 0) return;
            Iterator<ParallelStrategy> iterator = parallelList.iterator();
            synchronized (iterator){
                while (iterator.hasNext()){
                    ParallelStrategy strategy = iterator.next();
                    if (strategy.showNum == 0)continue;
                    boolean underShowLimit = AdUtils.obtainFrequencyControlCount(strategy.adId) < strategy.showNum;
                    if (underShowLimit){
                        continue;
                    }else {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {

        }
    }




    /**
     * 生成频控缓存的key
     * @return 频控缓存的key
     */
    public static String generateFrequencyControlKey(String adId){
        try {
            // The key is the current date in yyyy-MM-dd form in the default time zone, an
            // underscore, then adId. Each calendar day therefore gets a fresh key, and counts
            // restart at zero.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return dateFormat.format(new Date())+"_"+adId;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 获取频控次数
     * @return 频控次数
     */
    public static int obtainFrequencyControlCount(String adId){
        // A missing key reads as 0, the default passed here.
        return KeyValueStore.get(generateFrequencyControlKey(adId),0);
    }

    /**
     * 增加频控次数
     */
    public static void increaseFrequencyControlCount(String adId){
        // Reads the count, adds one and writes it back under today's key. The first call on a new
        // day starts from 0.
        int count = obtainFrequencyControlCount(adId);
        count += 1;
        KeyValueStore.put(generateFrequencyControlKey(adId),count);
    }



    /**
     * 找出广告聚合类型 0：没有需要聚合的广告，1：整个广告位都是并联策略，2：部分广告位可以聚合
     * @param serialStrategyList 串联策略 数据列表
     * @return 聚合类型
     */
    public static int getUnitRequestType(List<SerialStrategy> serialStrategyList){
        // Counts the serial entries whose adList has more than one parallel strategy. Example:
        // with three entries, two multi-strategy lists give 2, all three give 1, and none give 0.
        // An empty input also returns 1, because sum and size are both 0 and that test comes
        // first.
        int sum = 0;
        int serialSize = serialStrategyList.size();
        for (SerialStrategy serialStrategy : serialStrategyList) {
            ArrayList<ParallelStrategy> list = serialStrategy.adList;
            if (list != null && list.size() > 1){
                sum++;
            }
        }
        return sum==serialSize ? 1: (sum==0?0:2);
    }



    /**
     * 根据 union 选择指定的 广告请求接口
     * @param parallelStrategy 并联策略
     * @return 广告请求接口
     */
    public static IAdRequestManager pickAdRequestManager(ParallelStrategy parallelStrategy){
        // Returns a new manager on each call. It returns null for a null strategy, an empty union,
        // or a union string not listed below.
        IAdRequestManager requestManager = null;
        if (parallelStrategy!=null && !TextUtils.isEmpty(parallelStrategy.adUnion)){
            switch (parallelStrategy.adUnion){
                case "chuanshanjia":
                    requestManager = new CSJRequestManager();
                    break;
                case "youlianghui":
                    requestManager = new YLHRequestManager();
                    break;
                case "MGT":
                    requestManager = new MGTRequestManager();
                    break;
                case "meishu":
                    requestManager = new MSRequestManager();
                    break;
                case "mobtech":
                    requestManager = new MobTechRequestManager();
                    break;
                case "baiqingteng":
                    requestManager = new BdRequestManager();
                    break;
            }
        }
       return requestManager;
    }

    /**
     * 获取到广告后的调用展示
     */
    public static void showAd(AdInfo adInfo, AbsAdCallBack callBack){
        // onReadyToShow fires and the entry is removed from the cache before validation. An ad
        // that then fails the checks is still gone from the cache, and the caller receives both
        // onReadyToShow and onAdError.
        callBack.onReadyToShow(adInfo);
        AdLogger.log("will to show ad or callback data");
        // 移除缓存中的原始数据
        AdCacheController.getInstance().removeAdInfoFromCache(adInfo);
        AdParameter adParameter = adInfo.mAdParameter;
        ParallelStrategy parallelStrategy = adInfo.mParallelStrategy;
        if (adInfo.mCacheObject == null || adParameter == null || adParameter.getActivity() == null || parallelStrategy == null) {
            callBack.onAdError(adInfo, AdErrorCode.AD_SHOW_FAILED.code,AdErrorCode.AD_SHOW_FAILED.message);
            return;
        }
        // Listeners of type CommonListenerIntercept are handed this adInfo and callBack before the
        // ad is shown.
        if (adInfo.mCacheListener!=null && adInfo.mCacheListener instanceof CommonListenerIntercept){
            ((CommonListenerIntercept) adInfo.mCacheListener).setAbsAdCallBack(adInfo,callBack);
        }
        // 按广告联盟分发到对应的展示实现
        String adUnion = parallelStrategy.adUnion;
        // A union that matches no case falls to the empty default, so nothing is shown and no
        // error callback is made.
        switch (adUnion){
            case "chuanshanjia":
                CSJProxy.showAd(adInfo,callBack);
                break;
            case "youlianghui":
                YLHProxy.showAd(adInfo,callBack);
                break;
            case "MGT":
                MGTProxy.showAd(adInfo,callBack);
                break;
            case "meishu":
                MSProxy.showAd(adInfo,callBack);
                break;
            case "mobtech":
                MobTechProxy.showAd(adInfo,callBack);
                break;
            case "baiqingteng":
                BdTechProxy.showAd(adInfo,callBack);
                break;
            default:

        }
    }



}
