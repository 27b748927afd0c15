package com.pelvivel.jk.weather.modules.bean;

/** 实时天气: the cached real-time weather of the current city (JSON through Gson). */
public class RealTimeWeatherBean {

    /**
     * Filled by Gson; a field missing from the JSON stays null, or 0 for temperature.
     */
    public String cityName;
    private double temperature;
    private String weatherDesc;

    public double getTemperature() {
        return temperature;
    }

    public String getWeatherDesc() {
        return weatherDesc;
    }
}
