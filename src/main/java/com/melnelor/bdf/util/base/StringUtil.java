package com.melnelor.bdf.util.base;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具，交由commons-lang3的StringUtils实现
 * 
 */
public class StringUtil extends StringUtils {
}
