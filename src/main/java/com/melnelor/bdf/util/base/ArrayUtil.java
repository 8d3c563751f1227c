package com.melnelor.bdf.util.base;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 数组工具，交由commons-lang3的ArrayUtils实现
 * 
 */
public class ArrayUtil extends ArrayUtils {
}
