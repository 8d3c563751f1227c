/*
 * Field-based bean helpers built on Spring's ReflectionUtils: they copy same-named fields between
 * objects, pull one field's value from each list element, and look up fields through the class
 * hierarchy. Both copy methods find fields with getField and call makeAccessible before reading or
 * writing, so non-public fields are handled too.
 */
package com.melnelor.bdf.util.base;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

/**
 * 基于字段的Bean工具，字段的查找与访问交由Spring的ReflectionUtils实现
 * 
 */
public abstract class BeanUtil extends ReflectionUtils {

	/**
	 * 将源对象中同名字段的值复制到目标对象中（含父类字段，不含static与final字段，类型不符的值不复制）
	 * 
	 * @param source 源对象
	 * @param target 目标对象
	 * @param includeProperties 包含属性列表，为空时复制所有同名字段
	 * @return 目标对象
	 */
	public static Object copyProperties(final Object source, final Object target, String... includeProperties) {
		// A null or empty include list becomes null, which the check below reads as "copy every
		// matching field".
		final List<String> includes = ArrayUtil.isEmpty(includeProperties) ? null : Arrays.asList(includeProperties);
		// Visits each target field, inherited ones included. COPYABLE_FIELDS leaves out static and
		// final fields.
		doWithFields(target.getClass(), field -> {
			// Searches the source class and its superclasses by the target field's name. Null
			// means the source has no such field, and it is skipped.
			Field sourceField = getField(source.getClass(), field.getName());
			if (sourceField != null && (includes == null || includes.contains(field.getName()))) {
				makeAccessible(sourceField);
				Object value = sourceField.get(source);
				// Skips values that don't fit the target type. For example, a null Integer is not
				// written into an int field, which keeps its default 0.
				if (ClassUtils.isAssignableValue(field.getType(), value)) {
					makeAccessible(field);
					field.set(target, value);
				}
			}
		}, COPYABLE_FIELDS);
		return target;
	}

	/**
	 * 依次取出各对象中指定属性的值
	 * 
	 * @param objects 源对象列表
	 * @param targetClass 属性值类型
	 * @param propertyName 源对象属性名
	 * @return 属性值列表
	 */
	public static <S, T> List<T> copyPropertyToList(List<S> objects, Class<T> targetClass, String propertyName)
			throws IllegalAccessException {
		List<T> list = new ArrayList<T>();
		// A null list yields an empty list.
		if (objects != null) {
			for (S object : objects) {
				// propertyName must name a field on each element's class. A null value passes
				// through cast as null.
				Field field = getField(object.getClass(), propertyName);
				makeAccessible(field);
				list.add(targetClass.cast(field.get(object)));
			}
		}
		return list;
	}

	/**
	 * @return 类或其父类中名为name的字段，不存在时返回null
	 */
	public static Field getField(Class<?> clazz, String name) {
		return findField(clazz, name);
	}

	/**
	 * @return 类及其父类的所有字段
	 */
	public static Set<Field> getAllFields(Class<?> clazz) {
		Set<Field> fields = new LinkedHashSet<Field>();
		// The LinkedHashSet keeps the order doWithFields visits fields in: the class's own fields
		// first, then its superclasses'.
		doWithFields(clazz, fields::add);
		return fields;
	}

}
