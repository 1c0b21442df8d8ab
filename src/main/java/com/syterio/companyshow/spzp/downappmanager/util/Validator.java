/*
 * Checks arguments: the validate methods throw IllegalArgumentException on failure, while
 * isStrBlankOrNull just answers true or false.
 */
package com.syterio.companyshow.spzp.downappmanager.util;

/**
 * 校验工具类，用来校验传入参数是否初始化或是字符串和数组是否存在内容
 */
public class Validator {
    
    /**
     * One instance is created up front and thrown by every failed validate call.
     */
    private static final IllegalArgumentException ILLEGAL_ARGUMENT_EXCEPTION = new IllegalArgumentException();
    private static final NullPointerException NULL_POINTER_EXCEPTION = new NullPointerException();
    
    /**
     * 判断字符串是否为null或空串
     * @param string
     */
    public static void validateString(String string) {
        // Only null or "" fail here; a whitespace-only string such as "  " passes, unlike
        // isStrBlankOrNull.
        if (string == null || string.equals("")) {
            throw ILLEGAL_ARGUMENT_EXCEPTION;
        }
    }
    
    /**
     * 判断数组是否为null或没有元素
     * @param array
     */
    public static void validateArray(Object[] array) {
        if (array == null || array.length <= 0) {
            throw ILLEGAL_ARGUMENT_EXCEPTION;
        }
    }
    
    /**
     * 判断参数对象是否传入
     * @param object 
     */
    public static void validateObjectNotNull(Object object) {
        // A null object raises IllegalArgumentException, the same as the other checks.
        if (object == null) {
            throw ILLEGAL_ARGUMENT_EXCEPTION;
        }
    }
    
    /**
     * 判断字符串是否为null或空白
     * @param str
     */
    public static boolean isStrBlankOrNull(String str) {
    	boolean res = false;
    	// Trimming makes "  " count as blank, so this returns true for it.
    	if (str == null || str.trim().equals("")) {
    		res = true;
    	}
    	return res;
    }
}
