/*
 * Finds a link tag starting at a given index and reports its span, link target and inner text.
 */
package com.garnorio.ccpay.helper.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本中的链接标签 &lt;a href="动作"&gt;显示文字&lt;/a&gt;
 */
public final class ActionTag {

    private static final Pattern TAG = Pattern.compile(
            "<a\\s+href\\s*=\\s*[\"']([^\"']*)[\"']\\s*>(.*?)</a>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * 标签在文本中的起止位置
     */
    public int start;
    public int end;
    /**
     * 替换标签显示的文字
     */
    public String replacement;
    /**
     * 标签指向的动作
     */
    public String action;

    /**
     * 查找从index开始的标签，没有则返回null
     */
    public static ActionTag find(String text, int index) {
        Matcher matcher = TAG.matcher(text);
        matcher.region(index, text.length());
        // lookingAt anchors the match at the region start, so a tag that begins later than index
        // is not found and null is returned.
        if (!matcher.lookingAt()) {
            return null;
        }
        ActionTag tag = new ActionTag();
        // For "ab<a href='x'>go</a>" with index 2, the result is start 2, end 20, action x and
        // replacement go.
        tag.start = index;
        tag.end = matcher.end();
        tag.action = matcher.group(1);
        tag.replacement = matcher.group(2);
        return tag;
    }
}
