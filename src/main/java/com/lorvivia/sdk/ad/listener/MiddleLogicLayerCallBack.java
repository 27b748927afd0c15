package com.lorvivia.sdk.ad.listener;

/**
 * 中间逻辑层回调：联盟的加载和展示结果先到策略层，再由策略层回调业务方
 */
public abstract class MiddleLogicLayerCallBack extends AbsAdCallBack {
}
