/*
 * Gives each item a key and a parent key for linking into a tree.
 */
package com.melnelor.bdf.base.common.tree;

/**
 * 可构成树结构的数据：通过key与parentKey关联父子节点
 * 
 */
public interface Treeable<KEY> {

	public KEY getKey();

	public KEY getParentKey();

}
