package com.syterio.companyshow.spzp.application.pub;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.syterio.companyshow.spzp.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通过正则表达式分析和匹配文本信息，解决输入的本文中有问候语图标的显示。
 */
public class HelloParser {
    
	
    // Initialised from resources later in ctor
    private static String[] mHelloTexts;
    // Initialised from resources later in ctor
    private static String[] mHelloNames;
    
    private final int HELLO_ICON_SIZE = 36;
    
	private final Context mContext;
    private final Pattern mPattern;
    private final HashMap<String, Integer> mHelloToRes;
    private static int[] mHelloIcons;
    private static HelloParser sInstance;

    // Resource ID's associated to Hellos.
    // When building the pattern and map these must appear in the same order as mHelloTexts
    private static final int[] helloResIds = {
            R.drawable.cyx ,R.drawable.wgs,R.drawable.wx,
            R.drawable.jy,R.drawable.pmy,R.drawable.yb,
            R.drawable.fw,R.drawable.nyy,
            R.drawable.gyq,R.drawable.dyx,R.drawable.yw,R.drawable.ppjb,R.drawable.yyk
    };
    
    public static final int NULL = 0;
 	public static final int CYX = 1;
 	public static final int WGS = 2;
 	public static final int WX = 3;
 	public static final int JY = 4;
 	public static final int PMY = 5;
 	public static final int YB = 6;
 	public static final int FW = 7;
 	public static final int NYY = 8;
 	public static final int GYQ = 9;
 	public static final int DYX = 10;
 	public static final int YW = 11;
 	public static final int PPJB = 12;
 	public static final int YYK = 13;


    
    /**
     * Returns null until init(Context) has run. Each init call replaces the instance and the
     * static text and name arrays.
     */
    public static HelloParser getInstance() {
        return sInstance;
    }

    public static void init(Context context) {
        sInstance = new HelloParser(context);
    }

    public static String[] getHelloTexts() {
        return mHelloTexts;
    }

    public static String[] getHelloNames() {
        return mHelloNames;
    }

    public static int[] getHelloIcons() {
        return mHelloIcons;
    }

    private HelloParser(Context context) {
        
        mContext = context;

        mHelloTexts = mContext.getResources().getStringArray(
                R.array.hell_icon_texts);
        mHelloNames = mContext.getResources().getStringArray(
                R.array.hell_icon_names);
        mHelloIcons = helloResIds;

        // Build the Hello to resource ID map
        mHelloToRes = buildHelloToRes();

        // Build the Hello pattern
        mPattern = buildPattern();
    }

    private HashMap<String, Integer> buildHelloToRes() {
        // This catches only a count mismatch. A reordered resource array still passes and pairs
        // texts with the wrong icons.
        if (helloResIds.length != mHelloTexts.length) {
            // Every hello text needs exactly one icon resource.
            throw new IllegalStateException("Hello resource ID/text mismatch");
        }

        HashMap<String, Integer> helloToRes = new HashMap<String, Integer>(
                helloResIds.length);
        for (int i = 0; i < helloResIds.length; i++) {
            // If two texts are equal, the later index overwrites the earlier one's icon.
            helloToRes.put(mHelloTexts[i], helloResIds[i]);
        }

        return helloToRes;
    }

    private Pattern buildPattern() {
        // Build a regex that alternates all hello texts, quoting each one
        // so they will be interpreted literally by the regex matcher.
        StringBuilder patternString = new StringBuilder(
                mHelloTexts.length * 3);
        patternString.append('(');
        // Alternation tries texts in array order. If an earlier text is a prefix of a later one,
        // the shorter text wins at that position. For texts "a" and "b" the result is
        // (\Qa\E|\Qb\E).
        for (String s : mHelloTexts) {
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Replace the extra '|' with a ')'
        patternString.replace(patternString.length() - 1, patternString.length(), ")");

        return Pattern.compile(patternString.toString());
    }

    /**
     * Adds ImageSpans to a CharSequence that replace hello texts
     * with their graphical version.
     * 
     * @param text A CharSequence possibly containing hello texts
     * @return A CharSequence annotated with ImageSpans covering any recognized
     *         hello texts.
     */
    public CharSequence addHelloSpans(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // Match offsets apply to builder because setting spans never changes its length.
        Matcher matcher = mPattern.matcher(text);
        
        while (matcher.find()) {
        	// Every match is one of mHelloTexts, so the lookup finds an entry. Unboxing a missing
        	// key would throw NullPointerException.
        	int resId = mHelloToRes.get(matcher.group());
            builder.setSpan(new ImageSpan(mContext, resId),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }
}
