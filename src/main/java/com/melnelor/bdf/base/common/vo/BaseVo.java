/*
 * Generic base letting each subclass fill itself from entity type E.
 */
package com.melnelor.bdf.base.common.vo;

/**
 * @Description: 所有的vo都需要实现从实体中copy属性的方法,声明为抽象方法
 */
public abstract class BaseVo<E> {

    /**
     * Declared return type is BaseVo, so callers may need a cast.
     */
    public abstract BaseVo<E> copyProperties(E entity);
}
