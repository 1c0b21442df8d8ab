/*
 * Measures elapsed wall-clock milliseconds between start and stop.
 */
package com.syterio.companyshow.spzp.downappmanager.util;

/**
 * 用来统计一组操作所花的时间
 */
public class StopWatch {
    
    private boolean isRunning = false;
    private long startTime;
    private long spendTime;
    
    public StopWatch() {
        
    }
    
    /**
     * Calling start again while running restarts the measurement from now.
     */
    public void start() {
        startTime = System.currentTimeMillis();
        isRunning = true;
    }
    
    /**
     * Only the first stop after a start records a new duration; further calls return that same
     * value, and before any start it is 0.
     */
    public long stop() {
        if(isRunning) {
            isRunning = false;
            spendTime = System.currentTimeMillis() - startTime;
        }
        return spendTime;
    }
    
    public void reset() {
        isRunning = false;
        startTime = 0;
        spendTime = 0;
    }
    
    public boolean isRunning() {
        return isRunning;
    }

}
